/*
 * Defines client pose layers for the blazepack tvtrix ability, each a stateless PalladiumAnimation
 * reached through its static INSTANCE. Every animate call reads an animation timer of the ability
 * for the partial tick and returns early when the progress is zero or below. Otherwise it eases
 * the left arm toward a target pose, with separate targets for first and third person. Activation
 * and the two spin layers each read their own timer. Transform, TransformSlam and TransformSlam2
 * share the "transform" timer over tick windows 1-7, 1-11 and 7-12, so their effects overlap
 * during one transformation.
 */
package net.lanlemex.blazepack.client.animation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.client.model.animation.AnimationUtil;
import net.threetag.palladium.client.model.animation.PalladiumAnimation;
import net.threetag.palladium.util.Easing;

public class TvtrixAnimations {

    /**
     * Ability id passed to every timer lookup below.
     */
    private static final ResourceLocation ABILITY = new ResourceLocation("blazepack", "tvtrix");

    public static class Activation extends PalladiumAnimation {
        public static final Activation INSTANCE = new Activation();

        public Activation() {
            super(200);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            // Activation progress keyed by "activate", blended with the partial tick pt so the arm
            // moves smoothly between ticks.
            float v = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "activate", pt);
            if (v <= 0) {
                return;
            }
            if (!ctx.firstPerson()) {
                // The third-person target is -180 degrees on X with a Y offset of 3, eased by
                // OUTBACK, which overshoots slightly before settling.
                b.get(PlayerModelPart.LEFT_ARM).setXRotDegrees(-180).setY(3).animate(Easing.OUTBACK, v);
                // When p.m_6047_() is true, Y is set again to 8 after the eased chain. This setY
                // is not followed by animate, so it applies at full value and replaces the 3 used
                // above at any nonzero progress; it must stay after that chain.
                if (p.m_6047_()) {
                    b.get(PlayerModelPart.LEFT_ARM).setY(8);
                }
            } else {
                // First person uses its own complete target, giving rotation and position on all
                // three axes.
                b.get(PlayerModelPart.LEFT_ARM).setXRotDegrees(-100).setYRotDegrees(-50).setZRotDegrees(37).setX(9).setY(2).setZ(-3.5f).animate(Easing.OUTBACK, v);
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
            float v = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "spin_left", pt);
            if (v <= 0) {
                return;
            }
            if (!ctx.firstPerson()) {
                // Third person adds 12 degrees to the arm's current X angle, the same nudge as the
                // rismutrix spin layer.
                b.get(PlayerModelPart.LEFT_ARM).rotateXDegrees(12).animate(Easing.INOUTCUBIC, v);
            } else {
                // First person instead sets an absolute X angle of -80, while SpinRight uses -130,
                // giving two distinct arm heights. At halfway progress on a symmetric in-out
                // curve, the arm sits halfway from its starting angle to -80.
                b.get(PlayerModelPart.LEFT_ARM).setXRotDegrees(-80).animate(Easing.INOUTCUBIC, v);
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
            float v = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "spin_right", pt);
            if (v <= 0) {
                return;
            }
            if (!ctx.firstPerson()) {
                b.get(PlayerModelPart.LEFT_ARM).rotateXDegrees(-12).animate(Easing.INOUTCUBIC, v);
            } else {
                b.get(PlayerModelPart.LEFT_ARM).setXRotDegrees(-130).animate(Easing.INOUTCUBIC, v);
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
            // Reads ticks 1 to 7 of the transform timer, ending where TransformSlam2's window
            // starts.
            float v = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "transform", pt, 1, 7);
            if (v <= 0) {
                return;
            }
            if (!ctx.firstPerson()) {
                // INOUTEXPO stays close to either end for much of the window and changes quickly
                // in the middle.
                b.get(PlayerModelPart.LEFT_ARM).setZRotDegrees(25).animate(Easing.INOUTEXPO, v);
            } else {
                // This first-person target keeps Activation's position offsets (9, 2, -3.5) but
                // uses Y rotation -72 and Z rotation 52 instead of -50 and 37.
                b.get(PlayerModelPart.LEFT_ARM).setXRotDegrees(-100).setYRotDegrees(-72).setZRotDegrees(52).setX(9).setY(2).setZ(-3.5f).animate(Easing.INOUTEXPO, v);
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
            // The window overlaps both other transform layers: from tick 1 to 7 this layer runs
            // with Transform, and from tick 7 to 11 it runs with TransformSlam2.
            float v = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "transform", pt, 1, 11);
            if (v <= 0) {
                return;
            }
            if (!ctx.firstPerson()) {
                b.get(PlayerModelPart.LEFT_ARM).setZRotDegrees(33).animate(Easing.INOUTSINE, v);
            } else {
                // First person eases with INBACK, which dips backward before moving forward,
                // instead of the INOUTSINE used in third person.
                b.get(PlayerModelPart.LEFT_ARM).setYRotDegrees(-72).setZRotDegrees(62).animate(Easing.INBACK, v);
            }
        }
    }

    public static class TransformSlam2 extends PalladiumAnimation {
        public static final TransformSlam2 INSTANCE = new TransformSlam2();

        public TransformSlam2() {
            super(200);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer p, HumanoidModel<?> m, FirstPersonContext ctx, float pt) {
            float v = AnimationUtil.getAnimationTimerAbilityValue(p, ABILITY, "transform", pt, 7, 12);
            if (v <= 0) {
                return;
            }
            if (!ctx.firstPerson()) {
                // Returns the third-person Z rotation to 0, against the 25 and 33 degrees set by
                // the earlier transform layers.
                b.get(PlayerModelPart.LEFT_ARM).setZRotDegrees(0).animate(Easing.INOUTSINE, v);
            } else {
                // First-person target of -40 on Y and 37 on Z; the 37 matches Activation's
                // first-person Z angle.
                b.get(PlayerModelPart.LEFT_ARM).setYRotDegrees(-40).setZRotDegrees(37).animate(Easing.INOUTSINE, v);
            }
        }
    }

}
