/*
 * Defines client-side pose layers for the blazepack rismutrix ability. Each is a
 * PalladiumAnimation subclass with a shared static INSTANCE that reads one animation timer of that
 * ability and moves the player model's left arm toward a target pose. Every animate call first
 * fetches a progress value for the current partial tick and returns without touching the model
 * when that value is zero or below, so a layer only acts while its timer runs. Activation,
 * SpinLeft and SpinRight each read their own timer key. Transform, TransformSlam and
 * TransformSlam2 all read the "transform" timer over different tick windows, so their effects can
 * overlap during one transformation.
 */
package net.lanlemex.blazepack.client.animation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.client.model.animation.AnimationUtil;
import net.threetag.palladium.client.model.animation.PalladiumAnimation;
import net.threetag.palladium.util.Easing;

public class RismutrixAnimations {

    /**
     * Single ability id passed to every timer lookup in the nested classes, so changing it here
     * retargets all six layers at once.
     */
    private static final ResourceLocation ABILITY = new ResourceLocation("blazepack", "rismutrix");

    public static class Activation extends PalladiumAnimation {
        /**
         * One shared object can serve every player because the class keeps no per-player state;
         * everything animate needs arrives as arguments.
         */
        public static final Activation INSTANCE = new Activation();

        public Activation() {
            // Passes 200 to the PalladiumAnimation constructor, the same value as every other
            // layer in this file.
            super(200);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            // Progress of the rismu_activate timer, blended with the partial tick pt so the pose
            // moves smoothly between game ticks instead of jumping once per tick.
            float activation = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "rismu_activate", pt);
            if (activation <= 0) {
                return;
            }
            if (!ctx.firstPerson()) {
                // The set calls give absolute angles and offsets for the left arm, and animate
                // eases toward them by the activation progress; the OUTBACK curve overshoots
                // slightly before settling, which gives the raise a small bounce at the end.
                b.get(PlayerModelPart.LEFT_ARM).setXRotDegrees(-70).setYRotDegrees(15).setZRotDegrees(3).setX(5).setY(3).animate(Easing.OUTBACK, activation);
            } else {
                b.get(PlayerModelPart.LEFT_ARM).setXRotDegrees(-70).setYRotDegrees(15).setZRotDegrees(3).setX(5).setY(3).animate(Easing.OUTBACK, activation);
            }
        }
    }

    public static class SpinLeft extends PalladiumAnimation {
        public static final SpinLeft INSTANCE = new SpinLeft();

        public SpinLeft() {
            super(200);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            // Reads the spin_left timer; SpinRight reads spin_right with mirrored angles, so the
            // two can run independently.
            float spin = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "spin_left", pt);
            if (spin <= 0) {
                return;
            }
            if (!ctx.firstPerson()) {
                // rotateXDegrees adds 12 degrees to the arm's current angle rather than replacing
                // it. With a symmetric in-out curve, halfway progress gives 6 degrees.
                b.get(PlayerModelPart.LEFT_ARM).rotateXDegrees(12).animate(Easing.INOUTCUBIC, spin);
            } else {
                // In first person the same 12 degrees goes to the Y axis instead of X.
                b.get(PlayerModelPart.LEFT_ARM).rotateYDegrees(12).animate(Easing.INOUTCUBIC, spin);
            }
        }
    }

    public static class SpinRight extends PalladiumAnimation {
        public static final SpinRight INSTANCE = new SpinRight();

        public SpinRight() {
            super(200);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            float spin = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "spin_right", pt);
            if (spin <= 0) {
                return;
            }
            if (!ctx.firstPerson()) {
                // Negative 12 degrees turns the arm the opposite way to SpinLeft.
                b.get(PlayerModelPart.LEFT_ARM).rotateXDegrees(-12).animate(Easing.INOUTCUBIC, spin);
            } else {
                b.get(PlayerModelPart.LEFT_ARM).rotateYDegrees(-12).animate(Easing.INOUTCUBIC, spin);
            }
        }
    }

    public static class Transform extends PalladiumAnimation {
        public static final Transform INSTANCE = new Transform();

        public Transform() {
            super(200);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            // The two trailing arguments limit the transform reading to ticks 1 to 7, so this
            // layer finishes while the other layers on the same timer continue.
            float transform = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "transform", pt, 1, 7);
            if (transform <= 0) {
                return;
            }
            if (!ctx.firstPerson()) {
                b.get(PlayerModelPart.LEFT_ARM).animate(Easing.INOUTEXPO, transform);
            }
        }
    }

    public static class TransformSlam extends PalladiumAnimation {
        public static final TransformSlam INSTANCE = new TransformSlam();

        public TransformSlam() {
            super(200);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            // The window of ticks 1 to 11 overlaps both Transform and TransformSlam2, so from tick
            // 7 to 11 this layer and TransformSlam2 both drive the left arm.
            float transform = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "transform", pt, 1, 11);
            if (transform <= 0) {
                return;
            }
            // Applied in both views, unlike the spin layers, which branch on ctx.firstPerson().
            b.get(PlayerModelPart.LEFT_ARM).setYRotDegrees(-25).setZRotDegrees(25).setX(6).animate(Easing.INOUTSINE, transform);
        }
    }

    public static class TransformSlam2 extends PalladiumAnimation {
        public static final TransformSlam2 INSTANCE = new TransformSlam2();

        public TransformSlam2() {
            super(200);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            // Starts at tick 7, where Transform's window ends, and runs to tick 12.
            float transform = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "transform", pt, 7, 12);
            if (transform <= 0) {
                return;
            }
            // Eases the arm to -90 degrees on X and 70 on Y with an X offset of 6.25, using the
            // sine in-out curve.
            b.get(PlayerModelPart.LEFT_ARM).setXRotDegrees(-90).setYRotDegrees(70).setZRotDegrees(0).setX(6.25f).animate(Easing.INOUTSINE, transform);
        }
    }

}
