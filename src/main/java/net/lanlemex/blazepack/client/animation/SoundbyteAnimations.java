/*
 * Defines three pose layers for the blazepack soundbyte ability. Unlike timer-driven layers, they
 * switch on and off through AbilityUtil.isEnabled checks and apply their changes at full strength
 * with no easing. Limbs and SlowerSwing share the soundbyte_loop flag but split by view: Limbs
 * acts only in first person and SlowerSwing only outside it. FlightSafeLimbs instead requires both
 * anim_loop and a true p.m_6047_().
 */
package net.lanlemex.blazepack.client.animation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.client.model.animation.PalladiumAnimation;
import net.threetag.palladium.power.ability.AbilityUtil;

public class SoundbyteAnimations {

    private static final ResourceLocation ABILITY = new ResourceLocation("blazepack", "soundbyte");

    public static class Limbs extends PalladiumAnimation {
        public static final Limbs INSTANCE = new Limbs();

        public Limbs() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            if (!AbilityUtil.isEnabled(p, ABILITY, "soundbyte_loop")) {
                return;
            }
            if (ctx.firstPerson()) {
                // Shifts each arm by 2 on X and Y and scales it by 1.3 on every axis. The left arm
                // moves +2 on X and the right arm -2, keeping the pair symmetric.
                b.get(PlayerModelPart.LEFT_ARM).setX(2).setY(2).scaleX(1.3f).scaleY(1.3f).scaleZ(1.3f);
                b.get(PlayerModelPart.RIGHT_ARM).setX(-2).setY(2).scaleX(1.3f).scaleY(1.3f).scaleZ(1.3f);
            }
        }
    }

    public static class FlightSafeLimbs extends PalladiumAnimation {
        public static final FlightSafeLimbs INSTANCE = new FlightSafeLimbs();

        public FlightSafeLimbs() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            if (!AbilityUtil.isEnabled(p, ABILITY, "anim_loop")) {
                return;
            }
            // Both conditions must hold; when p.m_6047_() is false the model is left untouched
            // even with anim_loop enabled.
            if (!p.m_6047_()) {
                return;
            }
            // These move offsets apply in both first and third person, since this layer never
            // checks ctx.
            b.get(PlayerModelPart.HEAD).moveZ(-2);
            b.get(PlayerModelPart.BODY).moveY(2);
            b.get(PlayerModelPart.LEFT_LEG).moveZ(-2);
            b.get(PlayerModelPart.RIGHT_LEG).moveZ(-2);
        }
    }

    public static class SlowerSwing extends PalladiumAnimation {
        public static final SlowerSwing INSTANCE = new SlowerSwing();

        public SlowerSwing() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            if (!AbilityUtil.isEnabled(p, ABILITY, "soundbyte_loop")) {
                return;
            }
            if (ctx.firstPerson()) {
                return;
            }
            // Each limb's X rotation gets a multiple of the f_104203_ value of the matching part
            // of the HumanoidModel passed in. Arms use -0.4, so a value of 1.0 adds -0.4 radians.
            // Legs use -0.6, so the same value adds -0.6.
            b.get(PlayerModelPart.LEFT_ARM).rotateX(-0.4f * m.f_102812_.f_104203_);
            b.get(PlayerModelPart.RIGHT_ARM).rotateX(-0.4f * m.f_102811_.f_104203_);
            b.get(PlayerModelPart.LEFT_LEG).rotateX(-0.6f * m.f_102814_.f_104203_);
            b.get(PlayerModelPart.RIGHT_LEG).rotateX(-0.6f * m.f_102813_.f_104203_);
        }
    }

}
