/*
 * Pose animations for the "blazepack:flux" power. Liquify, Guard and Splat are identical apart
 * from their timer key. Each one, when its timer is above zero and player.m_6047_() is true, sets
 * the body's position and tilt with linear easing. PunchLock reads no timer; it checks whether the
 * "punch" ability is enabled and, if so, zeroes the rotations of six parts at once.
 */
package net.lanlemex.blazepack.client.animation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.client.model.animation.AnimationUtil;
import net.threetag.palladium.client.model.animation.PalladiumAnimation;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladium.util.Easing;

public class FluxAnimations {

    /**
     * Every class here reads its timer or ability state under this one id.
     */
    private static final ResourceLocation ABILITY = new ResourceLocation("blazepack", "flux");

    public static class Liquify extends PalladiumAnimation {

        public static final Liquify INSTANCE = new Liquify();

        public Liquify() {
            super(10);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            // With LINEAR easing below, progress equals the timer value, so 0.5 puts the body
            // halfway to its targets.
            float liquify = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "liquify_anim", ticks);

            if (liquify <= 0F) {
                return;
            }

            // When player.m_6047_() is false nothing changes, even while the timer runs.
            if (player.m_6047_()) {
                builder.get(PalladiumAnimation.PlayerModelPart.BODY).setY(7.5F).setZ(-9F).setXRotDegrees(28.5F).animate(Easing.LINEAR, liquify);
            }
        }
    }

    /**
     * Identical to Liquify except that it reads "guard_anim".
     */
    public static class Guard extends PalladiumAnimation {

        public static final Guard INSTANCE = new Guard();

        public Guard() {
            super(10);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            float guard = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "guard_anim", ticks);

            if (guard <= 0F) {
                return;
            }

            if (player.m_6047_()) {
                builder.get(PalladiumAnimation.PlayerModelPart.BODY).setY(7.5F).setZ(-9F).setXRotDegrees(28.5F).animate(Easing.LINEAR, guard);
            }
        }
    }

    /**
     * Identical to Liquify except that it reads "splat_anim".
     */
    public static class Splat extends PalladiumAnimation {

        public static final Splat INSTANCE = new Splat();

        public Splat() {
            super(10);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            float splat = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "splat_anim", ticks);

            if (splat <= 0F) {
                return;
            }

            if (player.m_6047_()) {
                builder.get(PalladiumAnimation.PlayerModelPart.BODY).setY(7.5F).setZ(-9F).setXRotDegrees(28.5F).animate(Easing.LINEAR, splat);
            }
        }
    }

    /**
     * Works as all-or-nothing: with no timer and no animate call, the rotations snap to zero
     * whenever "punch" is enabled.
     */
    public static class PunchLock extends PalladiumAnimation {

        public static final PunchLock INSTANCE = new PunchLock();

        public PunchLock() {
            super(10);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            if (!AbilityUtil.isEnabled(player, ABILITY, "punch")) {
                return;
            }

            // Head, body, both arms and both legs are zeroed in both views; the chest is left
            // alone and positions are unchanged.
            builder.get(PalladiumAnimation.PlayerModelPart.HEAD).setXRotDegrees(0F).setYRotDegrees(0F).setZRotDegrees(0F);
            builder.get(PalladiumAnimation.PlayerModelPart.BODY).setXRotDegrees(0F).setYRotDegrees(0F).setZRotDegrees(0F);
            builder.get(PalladiumAnimation.PlayerModelPart.LEFT_ARM).setXRotDegrees(0F).setYRotDegrees(0F).setZRotDegrees(0F);
            builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_ARM).setXRotDegrees(0F).setYRotDegrees(0F).setZRotDegrees(0F);
            builder.get(PalladiumAnimation.PlayerModelPart.LEFT_LEG).setXRotDegrees(0F).setYRotDegrees(0F).setZRotDegrees(0F);
            builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_LEG).setXRotDegrees(0F).setYRotDegrees(0F).setZRotDegrees(0F);
        }
    }
}
