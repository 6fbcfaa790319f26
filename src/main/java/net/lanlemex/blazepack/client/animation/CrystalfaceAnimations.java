/*
 * Client-side pose changes for the abilities of the "blazepack:crystalface" power. Each nested
 * class is a PalladiumAnimation with one shared instance and no state of its own. Its animate
 * reads one animation-timer value from that power for the current partial tick and returns at once
 * when the value is at or below zero. Otherwise it writes part transforms into the Builder. Limbs
 * applies its offsets at full strength, while the other classes ease their target pose by the
 * timer value. Several classes pick a different pose for first-person and third-person views.
 */
package net.lanlemex.blazepack.client.animation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.client.model.animation.AnimationUtil;
import net.threetag.palladium.client.model.animation.PalladiumAnimation;
import net.threetag.palladium.util.Easing;

public class CrystalfaceAnimations {

    /**
     * Shared by all five classes, each of which reads a different timer key under it, so changing
     * this id affects every animation here.
     */
    private static final ResourceLocation ABILITY = new ResourceLocation("blazepack", "crystalface");

    /**
     * Exaggerates the model's existing limb swing while the crystalface_loop timer runs, and
     * crouches the torso when player.m_6047_() is true.
     */
    public static class Limbs extends PalladiumAnimation {

        /**
         * The class keeps no fields, because animate works only from its arguments, so this one
         * object can serve every player.
         */
        public static final Limbs INSTANCE = new Limbs();

        public Limbs() {
            super(15);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            // Sampled at the partial tick ticks, so the value moves smoothly between game ticks.
            float loop = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "crystalface_loop", ticks);

            // A value at or below zero means the loop is not running; returning here leaves the
            // builder exactly as other animations left it.
            if (loop <= 0F) {
                return;
            }

            // Only the third-person view is changed; in first person nothing further happens.
            if (!firstPerson.firstPerson()) {
                // The offset is -0.2 times the model's current f_104203_ of the matching part, so
                // a value of 0.5 adds -0.1. It is not passed through animate, so it applies in
                // full whenever loop is above zero, whatever its size.
                builder.get(PalladiumAnimation.PlayerModelPart.LEFT_ARM).rotateX(model.f_102812_.f_104203_ * -0.2F); // monkey run time
                builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_ARM).rotateX(model.f_102811_.f_104203_ * -0.2F);
                builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_LEG).rotateX(model.f_102813_.f_104203_ * -0.2F);
                builder.get(PalladiumAnimation.PlayerModelPart.LEFT_LEG).rotateX(model.f_102814_.f_104203_ * -0.2F);

                // This branch is nested inside the third-person check, so it never affects first
                // person.
                if (player.m_6047_()) {
                    builder.get(PalladiumAnimation.PlayerModelPart.BODY).setY(2F);
                    builder.get(PalladiumAnimation.PlayerModelPart.CHEST).setXRotDegrees(15F);
                    // The legs take the model's current f_104201_ plus 2, so they shift by the
                    // same 2 units the body is set to, instead of jumping to a fixed height.
                    builder.get(PalladiumAnimation.PlayerModelPart.LEFT_LEG).setY(model.f_102814_.f_104201_ + 2F);
                    builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_LEG).setY(model.f_102813_.f_104201_ + 2F);
                }
            }
        }
    }


    /**
     * Drives the "diamond_pillar_anim" timer. It shares its body, head, chest and leg pose with
     * Spikes and differs only in the arms.
     */
    public static class Pillar extends PalladiumAnimation {

        public static final Pillar INSTANCE = new Pillar();

        public Pillar() {
            super(200);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            // The timer value doubles as animation progress: every part below passes it to animate
            // with in-out cubic easing.
            float diamondPillar = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "diamond_pillar_anim", ticks);
            if (diamondPillar <= 0F) {
                return;
            }

            // moveY shifts the body relative to its current place, while the other parts use set
            // calls that give absolute targets.
            builder.get(PalladiumAnimation.PlayerModelPart.BODY).moveY(-8).animate(Easing.INOUTCUBIC, diamondPillar);
            // The in-out cubic curve is symmetric, so a timer value of 0.5 also eases to 0.5 and
            // the parts sit halfway toward these targets.
            builder.get(PalladiumAnimation.PlayerModelPart.HEAD).setX(0).setY(2.25F).setZ(-3).rotateXDegrees(10).animate(Easing.INOUTCUBIC, diamondPillar);
            builder.get(PalladiumAnimation.PlayerModelPart.CHEST).setX(0).setY(2).setZ(-3).setXRotDegrees(20).animate(Easing.INOUTCUBIC, diamondPillar);
            // The two arms mirror each other: X of -5 against 5, Y rotation of -23 against 23, and
            // Z rotation of 19 against -19.
            builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_ARM).setX(-5).setY(5).setZ(-3).setXRotDegrees(-25).setYRotDegrees(-23).setZRotDegrees(19).animate(Easing.INOUTCUBIC, diamondPillar);
            builder.get(PalladiumAnimation.PlayerModelPart.LEFT_ARM).setX(5).setY(5).setZ(-3).setXRotDegrees(-25).setYRotDegrees(23).setZRotDegrees(-19).animate(Easing.INOUTCUBIC, diamondPillar);
            // The legs are deliberately unequal: the right is set to 75 degrees and moved to Y 12,
            // the left to 10 degrees and Y 7.
            builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_LEG).setX(-1.9F).setY(12).setZ(-4).setXRotDegrees(75).animate(Easing.INOUTCUBIC, diamondPillar);
            builder.get(PalladiumAnimation.PlayerModelPart.LEFT_LEG).setX(1.9F).setY(7).setZ(-3).setXRotDegrees(10).animate(Easing.INOUTCUBIC, diamondPillar);

            // These calls come after the general arm settings, so in first person their set values
            // replace the earlier ones, and the translate offsets are added on top.
            if (firstPerson.firstPerson()) {
                builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_ARM).setX(+15).setY(10).setZ(15).setXRotDegrees(0).setYRotDegrees(-15).setZRotDegrees(-15).translateX(30).translateY(-2).translateZ(20).animate(Easing.INOUTCUBIC, diamondPillar);
                builder.get(PalladiumAnimation.PlayerModelPart.LEFT_ARM).setX(-15).setY(10).setZ(15).setXRotDegrees(0).setYRotDegrees(15).setZRotDegrees(+15).translateX(-30).translateY(-2).translateZ(20).animate(Easing.INOUTCUBIC, diamondPillar);
            }
        }
    }

    /**
     * Drives the "diamond_spikes_anim" timer with the same pose as Pillar, except for the arms.
     */
    public static class Spikes extends PalladiumAnimation {

        public static final Spikes INSTANCE = new Spikes();

        public Spikes() {
            super(200);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            float diamondSpikes = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "diamond_spikes_anim", ticks);
            if (diamondSpikes <= 0F) {
                return;
            }

            builder.get(PalladiumAnimation.PlayerModelPart.BODY).moveY(-8).animate(Easing.INOUTCUBIC, diamondSpikes);
            builder.get(PalladiumAnimation.PlayerModelPart.HEAD).setX(0).setY(2.25F).setZ(-3).rotateXDegrees(10).animate(Easing.INOUTCUBIC, diamondSpikes);
            builder.get(PalladiumAnimation.PlayerModelPart.CHEST).setX(0).setY(2).setZ(-3).setXRotDegrees(20).animate(Easing.INOUTCUBIC, diamondSpikes);
            // Only the Y rotation is angled, to -77.5 degrees, with X and Z rotation zeroed.
            builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_ARM).setX(-5).setY(5).setZ(-3).setXRotDegrees(0).setYRotDegrees(-77.5F).setZRotDegrees(0).animate(Easing.INOUTCUBIC, diamondSpikes);
            // Only rotations are set on the left arm, so it keeps the model's own position.
            builder.get(PalladiumAnimation.PlayerModelPart.LEFT_ARM).setXRotDegrees(54).setYRotDegrees(-12).setZRotDegrees(-16).animate(Easing.INOUTCUBIC, diamondSpikes);
            builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_LEG).setX(-1.9F).setY(12).setZ(-4).setXRotDegrees(75).animate(Easing.INOUTCUBIC, diamondSpikes);
            builder.get(PalladiumAnimation.PlayerModelPart.LEFT_LEG).setX(1.9F).setY(7).setZ(-3).setXRotDegrees(10).animate(Easing.INOUTCUBIC, diamondSpikes);

            if (firstPerson.firstPerson()) {
                builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_ARM).setX(+15).setY(10).setZ(15).setXRotDegrees(0).setYRotDegrees(-15).setZRotDegrees(-15).translateX(30).translateY(-2).translateZ(20).animate(Easing.INOUTCUBIC, diamondSpikes);
                builder.get(PalladiumAnimation.PlayerModelPart.LEFT_ARM).setX(-15).setY(10).setZ(15).setXRotDegrees(0).setYRotDegrees(15).setZRotDegrees(+15).translateX(-30).translateY(-2).translateZ(20).animate(Easing.INOUTCUBIC, diamondSpikes);
            }
        }
    }

    /**
     * Raises the left arm while "shield_activate" runs, with separate targets for each view.
     */
    public static class Shield extends PalladiumAnimation {

        public static final Shield INSTANCE = new Shield();

        public Shield() {
            super(17);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            // The value is used as progress for OUTSINE easing, which moves fastest near the
            // start.
            float shieldAnim = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "shield_activate", ticks);

            if (shieldAnim <= 0F) {
                return;
            }

            if (!firstPerson.firstPerson()) {
                // The Z offset depends on the model's current f_104202_ of f_102812_ plus 1.5;
                // when that value is 0, the arm moves 1.5.
                builder.get(PalladiumAnimation.PlayerModelPart.LEFT_ARM).setXRotDegrees(-75F).setYRotDegrees(65F).setZRotDegrees(-10F).moveX(2F).moveZ(model.f_102812_.f_104202_+ 1.5F).animate(Easing.OUTSINE, shieldAnim);
            } else {
                // In first person, absolute X, Y and Z replace the relative moves used in third
                // person.
                builder.get(PalladiumAnimation.PlayerModelPart.LEFT_ARM).setXRotDegrees(-55F).setYRotDegrees(-20F).setZRotDegrees(120F).setX(20F).setY(-3F).setZ(-2F).animate(Easing.OUTSINE, shieldAnim);
            }
        }
    }

    /**
     * Poses the whole body for the "hover_board" timer: a leaning stance in third person, a single
     * body shift in first person.
     */
    public static class Hover extends PalladiumAnimation {

        public static final Hover INSTANCE = new Hover();

        public Hover() {
            super(16);
        }

        @Override
        public void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float ticks) {
            float hoverAnim = AnimationUtil.getAnimationTimerAbilityValue(player, ABILITY, "hover_board", ticks);

            if (hoverAnim <= 0F) {
                return;
            }

            if (!firstPerson.firstPerson()) {
                builder.get(PalladiumAnimation.PlayerModelPart.BODY).moveY(2).animate(Easing.OUTSINE, hoverAnim);
                // The chest and head share the same moves (Y 2, Z -7), so the head follows the
                // tilted chest.
                builder.get(PalladiumAnimation.PlayerModelPart.CHEST).setXRotDegrees(22.5F).setYRotDegrees(0).setZRotDegrees(0).moveY(2F).moveZ(-7F).animate(Easing.OUTSINE, hoverAnim);
                builder.get(PalladiumAnimation.PlayerModelPart.HEAD).moveY(2F).moveZ(-7F).animate(Easing.OUTSINE, hoverAnim);
                builder.get(PalladiumAnimation.PlayerModelPart.LEFT_ARM).setXRotDegrees(25F).setYRotDegrees(15F).setZRotDegrees(-10F).moveY(1F).moveZ(-5F).animate(Easing.OUTSINE, hoverAnim);
                // The X rotation is zeroed first and then rotateX adds 5.5 times the body's
                // f_104204_ plus 0.43. A zero value therefore leaves 0.43, and the order matters
                // because the add would be wiped if it came first. The Z rotation likewise adds
                // 3.5 times f_104205_ after being set to 10 degrees.
                builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_ARM).setXRotDegrees(0F).rotateX(model.f_102810_.f_104204_ * 5.5F + 0.43F).setYRotDegrees(-15F).setZRotDegrees(10F).rotateZ(model.f_102810_.f_104205_ * 3.5F).moveY(0.5F).moveZ(-5F).animate(Easing.OUTSINE, hoverAnim);
                builder.get(PalladiumAnimation.PlayerModelPart.LEFT_LEG).moveZ(-4F).moveY(-1F).setXRotDegrees(0).animate(Easing.OUTSINE, hoverAnim);
                builder.get(PalladiumAnimation.PlayerModelPart.RIGHT_LEG).setXRotDegrees(40F).moveY(-1F).moveZ(-2F).animate(Easing.OUTSINE, hoverAnim);
            } else {
                // In first person only the body's Y is set, to 20, eased the same way.
                builder.get(PalladiumAnimation.PlayerModelPart.BODY).setY(20).animate(Easing.OUTSINE, hoverAnim);
            }
        }
    }
}
