/*
 * Pose animations for the "blazepack:normal_watch" power. Activation lifts the left arm on the
 * "activate" timer. Funny and Slam2 both read the "funny" timer with the windows 1–7 and 7–12, so
 * they pose the right arm in two consecutive phases. Every class uses a different target for first
 * and third person, and each returns early when its value is at or below zero.
 */
package net.lanlemex.blazepack.client.animation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.client.model.animation.AnimationUtil;
import net.threetag.palladium.client.model.animation.PalladiumAnimation;
import net.threetag.palladium.util.Easing;

public class NormalWatchAnimations {

    private static final ResourceLocation ABILITY = new ResourceLocation("blazepack", "normal_watch");

    public static class Activation extends PalladiumAnimation {

        public static final Activation INSTANCE = new Activation();

        public Activation() {
            super(200);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            // OUTBACK easing overshoots past the target before settling, so the arm swings
            // slightly beyond these angles.
            float activation = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "activate", ticks);

            if (activation <= 0F) {
                return;
            }

            if (!firstPerson.firstPerson()) {
                builder.get(PalladiumAnimation.PlayerModelPart.LEFT_ARM).setXRotDegrees(-110).setYRotDegrees(22).setZRotDegrees(-115).setX(6F).setY(4F).setZ(1.5F).animate(Easing.OUTBACK, activation);
            } else {
                builder.get(PalladiumAnimation.PlayerModelPart.LEFT_ARM).setXRotDegrees(-119F).setYRotDegrees(40F).setZRotDegrees(-55F).setX(13F).setY(11F).setZ(7F).animate(Easing.OUTBACK, activation);
            }
        }
    }

    public static class Funny extends PalladiumAnimation {

        public static final Funny INSTANCE = new Funny();

        public Funny() {
            super(200);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            // The extra bounds 1 and 7 make the call produce progress only within that window of
            // the "funny" timer.
            float funny = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "funny", ticks, 1, 7);

            if (funny <= 0F) {
                return;
            }

            if (!firstPerson.firstPerson()) {
                builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_ARM).setXRotDegrees(-110).setYRotDegrees(15).setZRotDegrees(33).setX(-5.2F).setY(3.1F).setZ(1.2F).animate(Easing.OUTBACK, funny);
            } else {
                builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_ARM).setXRotDegrees(-71).setYRotDegrees(18).setZRotDegrees(-5).animate(Easing.OUTBACK, funny);
            }
        }
    }

    public static class Slam2 extends PalladiumAnimation {

        public static final Slam2 INSTANCE = new Slam2();

        public Slam2() {
            super(200);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            // The window 7 to 12 starts where Funny's ends, so Slam2 takes over the right arm as
            // Funny's phase finishes, and it switches to INOUTSINE easing.
            float funny = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "funny", ticks, 7, 12);

            if (funny <= 0F) {
                return;
            }

            if (!firstPerson.firstPerson()) {
                builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_ARM).setXRotDegrees(-118F).setYRotDegrees(-83F).setZRotDegrees(64F).setX(-5F).setY(2.1F).setZ(-2.3F).animate(Easing.INOUTSINE, funny);
            } else {
                // In first person only the Y and Z rotations and the Z position are set; the X
                // rotation and the X and Y position stay as they were.
                builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_ARM).setYRotDegrees(-11F).setZRotDegrees(-11.7F).setZ(-11.7F).animate(Easing.INOUTSINE, funny);
            }
        }
    }
}
