/*
 * Poses the player model for the blazefoot ability's moves: skating, a kick dash, running along
 * and down walls, and four barrage punches. Each nested class is a PalladiumAnimation with a
 * shared INSTANCE. Its animate reads a per-player value for the ability and returns at once when
 * that value is zero or below, or when the ability entry is disabled, so inactive moves leave the
 * model untouched. Timer-driven classes pass the timer value to animate with an easing, blending
 * the pose in, while the barrage classes set their pose directly. Every class except the barrages
 * changes nothing in first person.
 */
package net.lanlemex.blazepack.client.animation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.client.model.animation.AnimationUtil;
import net.threetag.palladium.client.model.animation.PalladiumAnimation;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladium.util.Easing;

public class BlazefootAnimations {

    /**
     * Ability id whose animation timers (skate, kick_dash_anim, on_wall_anim, wall_run_1,
     * wall_run_2, on_wall_down) drive the timer-based classes below; the barrage classes build an
     * equal id inline instead of using this field.
     */
    private static final ResourceLocation ABILITY = new ResourceLocation("blazepack", "blazefoot");

    /**
     * Leans the body forward and drives each leg's pitch from that leg's swing in the parent
     * model, so the stride keeps time with the base pose.
     */
    public static class Skate extends PalladiumAnimation {

        /**
         * Shared instance; the constructor is still public, so further instances can be created.
         */
        public static final Skate INSTANCE = new Skate();

        public Skate() {
            // Skate passes 200 to the base constructor; every other class here passes 15.
            super(200);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer player, HumanoidModel<?> parentModel, FirstPersonContext context, float partialTicks) {
            float Pi = (float) Math.PI;
            float skate = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "skate", partialTicks);
            // A timer value of zero or below means the move is inactive; returning here leaves the
            // parent pose as it is.
            if (skate <= 0) return;

            // Leg swing of the base model, normalised to [-1, 1]
            double leftLegSwing = parentModel.f_102814_.f_104203_ / Pi;
            // Math.asin below expects these values within [-1, 1], so the parent angle is taken to
            // lie within plus or minus pi.
            double rightLegSwing = parentModel.f_102813_.f_104203_ / Pi;

            // In first person nothing is posed, so the view keeps its base arms and legs.
            if (!context.firstPerson()) {
                // The forward lean and both leg poses blend in with the same OUTQUAD-eased timer
                // value.
                b.get(PlayerModelPart.BODY)
                        .rotateX(-0.2f)
                        .animate(Easing.OUTQUAD, skate);
                // Zeroes the leg's pitch first so that rotateX adds to 0 rather than to the base
                // swing. The result then depends only on leftLegSwing or rightLegSwing.
                b.get(PlayerModelPart.LEFT_LEG)
                        .setXRotDegrees(0)
                        .rotateX((float) (1.15 * Math.sin(Math.max(-0.4, Math.min(0.6 * Math.tanh(4.0 * Math.asin(leftLegSwing)), 4.0)))))
                        .animate(Easing.OUTQUAD, skate);
                // Same curve as the left leg. Worked: swing 0.1 gives asin 0.1002, times 4 is
                // 0.4007, tanh 0.3805, times 0.6 is 0.2283, which passes both clamps, sin 0.2263,
                // times 1.15 is about 0.260. Since 0.6 times tanh stays inside (-0.6, 0.6), the
                // min with 4.0 never changes the value; only the -0.4 floor does, so the result
                // runs from about -0.448 to 0.649.
                b.get(PlayerModelPart.RIGHT_LEG)
                        .setXRotDegrees(0)
                        .rotateX((float) (1.15 * Math.sin(Math.max(-0.4, Math.min(0.6 * Math.tanh(4.0 * Math.asin(rightLegSwing)), 4.0)))))
                        .animate(Easing.OUTQUAD, skate);
            }
        }
    }

    /**
     * Sets a fixed kick pose on body, head, chest, both arms and both legs, blended in by the
     * kick_dash_anim timer with OUTSINE easing.
     */
    public static class KickDash extends PalladiumAnimation {

        public static final KickDash INSTANCE = new KickDash();

        public KickDash() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer player, HumanoidModel<?> parentModel, FirstPersonContext context, float partialTicks) {

            float kick = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "kick_dash_anim", partialTicks);
            if (kick <= 0) return;

            if (!context.firstPerson()) {
                b.get(PlayerModelPart.BODY).setXRotDegrees(57.5F).animate(Easing.OUTSINE, kick);
                b.get(PlayerModelPart.HEAD).setXRotDegrees(57.5F).setYRotDegrees(0.0F).setZRotDegrees(0F).animate(Easing.OUTSINE, kick);
                b.get(PlayerModelPart.CHEST).setXRotDegrees(7F).setYRotDegrees(-17F).setZRotDegrees(1F).animate(Easing.OUTSINE, kick);
                b.get(PlayerModelPart.LEFT_ARM).setXRotDegrees(59F).setYRotDegrees(-24F).setZRotDegrees(-43F).animate(Easing.OUTSINE, kick);
                b.get(PlayerModelPart.RIGHT_ARM).setXRotDegrees(-11F).setYRotDegrees(-73F).setZRotDegrees(5F).animate(Easing.OUTSINE, kick);
                b.get(PlayerModelPart.LEFT_LEG).setX(0.0F).setY(11.0F).setZ(1.0F).setXRotDegrees(19F).setYRotDegrees(-38F).setZRotDegrees(-8F).animate(Easing.OUTSINE, kick);
                // Only the left leg has its Y offset set; the right leg keeps its Y and gets X and
                // Z offsets only.
                b.get(PlayerModelPart.RIGHT_LEG).setX(-4.5F).setZ(-2.4F).setXRotDegrees(21F).setYRotDegrees(-75F).setZRotDegrees(-26F).animate(Easing.OUTSINE, kick);
            }

        }
    }

    /**
     * Pitches the body 40 degrees with a Y and Z offset and sets the head pitch to 0, blended by
     * the on_wall_anim timer with INOUTCUBIC easing.
     */
    public static class WallRun extends PalladiumAnimation {

        public static final WallRun INSTANCE = new WallRun();

        public WallRun() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer player, HumanoidModel<?> parentModel, FirstPersonContext context, float partialTicks) {
            float run = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "on_wall_anim", partialTicks);
            if (run <= 0) return;

            if (!context.firstPerson()) {
                b.get(PlayerModelPart.BODY).setY(5.0F).setZ(-1.0F).setXRotDegrees(40.0F).setYRotDegrees(0.0F).setZRotDegrees(0f).animate(Easing.INOUTCUBIC, run);
                b.get(PlayerModelPart.HEAD).setXRotDegrees(0f).animate(Easing.INOUTCUBIC, run);
            }
        }
    }

    /**
     * One stride of the wall run: arms at plus or minus 85 degrees and legs at plus or minus 95
     * degrees of pitch. WallRun2 uses the same magnitudes with every sign flipped, so switching
     * between the wall_run_1 and wall_run_2 timers swaps the limbs.
     */
    public static class WallRun1 extends PalladiumAnimation {

        public static final WallRun1 INSTANCE = new WallRun1();

        public WallRun1() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer player, HumanoidModel<?> parentModel, FirstPersonContext context, float partialTicks) {
            float run1 = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "wall_run_1", partialTicks);
            if (run1 <= 0) return;

            if (!context.firstPerson()) {
                b.get(PlayerModelPart.RIGHT_ARM).setXRotDegrees(85.0F).animate(Easing.INOUTSINE, run1);
                b.get(PlayerModelPart.LEFT_ARM).setXRotDegrees(-85.0F).animate(Easing.INOUTSINE, run1);
                b.get(PlayerModelPart.RIGHT_LEG).setXRotDegrees(-95F).animate(Easing.INOUTSINE, run1);
                b.get(PlayerModelPart.LEFT_LEG).setXRotDegrees(95f).animate(Easing.INOUTSINE, run1);
            }
        }
    }

    /**
     * Mirror of WallRun1: same angles with the signs reversed, driven by the wall_run_2 timer.
     */
    public static class WallRun2 extends PalladiumAnimation {

        public static final WallRun2 INSTANCE = new WallRun2();

        public WallRun2() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer player, HumanoidModel<?> parentModel, FirstPersonContext context, float partialTicks) {
            float run2 = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "wall_run_2", partialTicks);
            if (run2 <= 0) return;

            if (!context.firstPerson()) {
                b.get(PlayerModelPart.RIGHT_ARM).setXRotDegrees(-85.0F).animate(Easing.INOUTSINE, run2);
                b.get(PlayerModelPart.LEFT_ARM).setXRotDegrees(85.0F).animate(Easing.INOUTSINE, run2);
                b.get(PlayerModelPart.RIGHT_LEG).setXRotDegrees(95F).animate(Easing.INOUTSINE, run2);
                b.get(PlayerModelPart.LEFT_LEG).setXRotDegrees(-95f).animate(Easing.INOUTSINE, run2);
            }
        }
    }

    /**
     * Pitches the body -80 degrees and turns it 180 degrees about Y with a Y and Z offset, and
     * sets the head pitch to 0, blended by the on_wall_down timer with INOUTCUBIC easing.
     */
    public static class WallRunDown extends PalladiumAnimation {

        public static final WallRunDown INSTANCE = new WallRunDown();

        public WallRunDown() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer player, HumanoidModel<?> parentModel, FirstPersonContext context, float partialTicks) {
            float down = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "on_wall_down", partialTicks);
            if (down <= 0) return;

            if (!context.firstPerson()) {
                b.get(PlayerModelPart.BODY).setX(0.0F).setY(5.0F).setZ(-5.0F).setXRotDegrees(-80.0F).setYRotDegrees(180.0F).setZRotDegrees(0f).animate(Easing.INOUTCUBIC, down);
                b.get(PlayerModelPart.HEAD).setXRotDegrees(0f).animate(Easing.INOUTCUBIC, down);
            }
        }
    }

    /**
     * Punch pose gated only by whether the barrage_1 entry of the ability is enabled. There is no
     * timer value, and no animate call or easing is made, unlike the timer-driven classes.
     */
    public static class Barrage1 extends PalladiumAnimation {

        public static final Barrage1 INSTANCE = new Barrage1();

        public Barrage1() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer player, HumanoidModel<?> parentModel, FirstPersonContext context, float partialTicks) {
            // The id built here equals ABILITY.
            if (!AbilityUtil.isEnabled(player, new ResourceLocation("blazepack:blazefoot"), "barrage_1")) {
                return;
            }
            if (!context.firstPerson()) {
                // Each arm angle is a fixed offset plus the matching angle read from
                // parentModel.f_102808_, so both arms follow that part's rotation; moveZ goes +1
                // on the left arm and -1 on the right.
                b.get(PlayerModelPart.LEFT_ARM).setXRot(0.52F + parentModel.f_102808_.f_104203_).setYRot(0.09F + parentModel.f_102808_.f_104204_).setZRot(-0.0F + parentModel.f_102808_.f_104205_).moveZ(1f);
                b.get(PlayerModelPart.RIGHT_ARM).setXRot(-1.22F + parentModel.f_102808_.f_104203_).setYRot(-0.44F + parentModel.f_102808_.f_104204_).setZRot(0.35F + parentModel.f_102808_.f_104205_).moveZ(-1f);

            } else {
                // First person uses fixed values only, without the parentModel.f_102808_ offsets,
                // so here the arms do not follow that part.
                b.get(PlayerModelPart.RIGHT_ARM).setYRotDegrees(-32.5F).setZ(4f);
                b.get(PlayerModelPart.LEFT_ARM).setY(-2f);
            }
        }
    }

    /**
     * Mirror of Barrage1 for barrage_2: the arm roles swap sides and the Y and Z angle offsets
     * change sign, in both views.
     */
    public static class Barrage2 extends PalladiumAnimation {

        public static final Barrage2 INSTANCE = new Barrage2();

        public Barrage2() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer player, HumanoidModel<?> parentModel, FirstPersonContext context, float partialTicks) {
            if (!AbilityUtil.isEnabled(player, new ResourceLocation("blazepack:blazefoot"), "barrage_2")) {
                return;
            }
            if (!context.firstPerson()) {
                b.get(PlayerModelPart.LEFT_ARM).setXRot(-1.22F + parentModel.f_102808_.f_104203_).setYRot(0.44F + parentModel.f_102808_.f_104204_).setZRot(-0.35F + parentModel.f_102808_.f_104205_).moveZ(-1f);
                b.get(PlayerModelPart.RIGHT_ARM).setXRot(0.52F + parentModel.f_102808_.f_104203_).setYRot(-0.09F + parentModel.f_102808_.f_104204_).setZRot(0.0F + parentModel.f_102808_.f_104205_).moveZ(1f);

            } else {
                b.get(PlayerModelPart.RIGHT_ARM).setY(-2f);
                b.get(PlayerModelPart.LEFT_ARM).setYRotDegrees(32.5F).setZ(4f);
            }

        }
    }

    /**
     * Identical to Barrage1 except that it checks barrage_3.
     */
    public static class Barrage3 extends PalladiumAnimation {

        public static final Barrage3 INSTANCE = new Barrage3();

        public Barrage3() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer player, HumanoidModel<?> parentModel, FirstPersonContext context, float partialTicks) {
            if (!AbilityUtil.isEnabled(player, new ResourceLocation("blazepack:blazefoot"), "barrage_3")) {
                return;
            }
            if (!context.firstPerson()) {
                b.get(PlayerModelPart.LEFT_ARM).setXRot(0.52F + parentModel.f_102808_.f_104203_).setYRot(0.09F + parentModel.f_102808_.f_104204_).setZRot(-0.0F + parentModel.f_102808_.f_104205_).moveZ(1f);
                b.get(PlayerModelPart.RIGHT_ARM).setXRot(-1.22F + parentModel.f_102808_.f_104203_).setYRot(-0.44F + parentModel.f_102808_.f_104204_).setZRot(0.35F + parentModel.f_102808_.f_104205_).moveZ(-1f);

            } else {
                b.get(PlayerModelPart.RIGHT_ARM).setYRotDegrees(-32.5F).setZ(4f);
                b.get(PlayerModelPart.LEFT_ARM).setY(-2f);
            }

        }
    }

    /**
     * Identical to Barrage2 except that it checks barrage_4.
     */
    public static class Barrage4 extends PalladiumAnimation {

        public static final Barrage4 INSTANCE = new Barrage4();

        public Barrage4() {
            super(15);
        }

        @Override
        public void animate(Builder b, AbstractClientPlayer player, HumanoidModel<?> parentModel, FirstPersonContext context, float partialTicks) {
            if (!AbilityUtil.isEnabled(player, new ResourceLocation("blazepack:blazefoot"), "barrage_4")) {
                return;
            }
            if (!context.firstPerson()) {
                b.get(PlayerModelPart.LEFT_ARM).setXRot(-1.22F + parentModel.f_102808_.f_104203_).setYRot(0.44F + parentModel.f_102808_.f_104204_).setZRot(-0.35F + parentModel.f_102808_.f_104205_).moveZ(-1f);
                b.get(PlayerModelPart.RIGHT_ARM).setXRot(0.52F + parentModel.f_102808_.f_104203_).setYRot(-0.09F + parentModel.f_102808_.f_104204_).setZRot(0.0F + parentModel.f_102808_.f_104205_).moveZ(1f);

            } else {
                // First person matches Barrage2: the right arm gets Y -2, and the left arm gets
                // the 32.5 degree turn with Z 4.
                b.get(PlayerModelPart.RIGHT_ARM).setY(-2f);
                b.get(PlayerModelPart.LEFT_ARM).setYRotDegrees(32.5F).setZ(4f);
            }

        }
    }
}
