/*
 * Defines two pose layers for the blazepack yoshmu ability. Limbs repositions both arms at full
 * strength in first person whenever yoshmu_loop is enabled. TailSpin acts only in third person,
 * only while tail_spin is enabled and its timer shows progress above zero. It then eases the
 * chest, head, arms and legs to new offsets and turns the body through two full rotations.
 */
package net.lanlemex.blazepack.client.animation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.client.model.animation.AnimationUtil;
import net.threetag.palladium.client.model.animation.PalladiumAnimation;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladium.util.Easing;

public class YoshmuAnimations {

    private static final ResourceLocation ABILITY = new ResourceLocation("blazepack", "yoshmu");

    public static class Limbs extends PalladiumAnimation {
        public static final Limbs INSTANCE = new Limbs();

        public Limbs() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            if (!AbilityUtil.isEnabled(p, ABILITY, "yoshmu_loop")) {
                return;
            }
            if (!ctx.firstPerson()) {
                return;
            }
            // These fixed offsets have no animate call, so they apply at full value as soon as the
            // loop is enabled. The left arm moves by (12, 9, 5) and the right arm by (-5, -7).
            b.get(PlayerModelPart.LEFT_ARM).setX(12).setY(9).setZ(5);
            b.get(PlayerModelPart.RIGHT_ARM).setX(-5).setY(-7);
        }
    }

    public static class TailSpin extends PalladiumAnimation {
        public static final TailSpin INSTANCE = new TailSpin();

        public TailSpin() {
            super(200);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            // The enabled flag and the timer progress are both checked, so the pose is skipped
            // when the ability is disabled even if its timer still reports progress.
            if (!AbilityUtil.isEnabled(p, ABILITY, "tail_spin")) {
                return;
            }
            final var progress = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "tail_spin", pt);
            if (progress <= 0) {
                return;
            }
            if (!ctx.firstPerson()) {
                // The chest gets two separate chains, a 40 degree X tilt and a Y offset of 5, each
                // eased by OUTCUBIC with the same progress.
                b.get(PlayerModelPart.CHEST).rotateXDegrees(40).animate(Easing.OUTCUBIC, progress);
                b.get(PlayerModelPart.CHEST).setY(5).animate(Easing.OUTCUBIC, progress);
                b.get(PlayerModelPart.HEAD).setY(8).animate(Easing.OUTCUBIC, progress);
                b.get(PlayerModelPart.RIGHT_ARM).setY(5).animate(Easing.OUTCUBIC, progress);
                b.get(PlayerModelPart.LEFT_ARM).setY(5).animate(Easing.OUTCUBIC, progress);
                // The legs move on Z, while the head and arms move on Y.
                b.get(PlayerModelPart.RIGHT_LEG).setZ(5).animate(Easing.OUTCUBIC, progress);
                b.get(PlayerModelPart.LEFT_LEG).setZ(5).animate(Easing.OUTCUBIC, progress);
                // -720 degrees is two full turns on Y. The body uses INOUTCUBIC instead of
                // OUTCUBIC, so the turn starts slowly, and at halfway progress it has covered one
                // full turn, -360 degrees.
                b.get(PlayerModelPart.BODY).rotateYDegrees(-720).animate(Easing.INOUTCUBIC, progress);
            }
        }
    }

}
