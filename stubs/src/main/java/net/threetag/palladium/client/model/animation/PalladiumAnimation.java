// Stand-in for Palladium's PalladiumAnimation: code animations that pose a humanoid model's parts and the whole player, run by priority.
package net.threetag.palladium.client.model.animation;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.threetag.palladium.event.PalladiumClientEvents;
import net.threetag.palladium.util.Easing;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class PalladiumAnimation {

    private final int priority;

    public PalladiumAnimation(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }

    public abstract void animate(Builder builder, AbstractClientPlayer player, HumanoidModel<?> model, FirstPersonContext firstPerson, float partialTicks);

    /**
     * Runs every registered animation, lower priority first (ties in registration order), on one Builder; after each
     * animation its part changes are written into the model (BODY into the whole player's pose), so later animations
     * see them. Returns the builder, which keeps the accumulated translations.
     */
    public static Builder applyAll(HumanoidModel<?> model, ModelPart playerPose, AbstractClientPlayer player, boolean firstPerson, float partialTicks) {
        List<PalladiumAnimation> animations = new ArrayList<>(PalladiumClientEvents.getAnimations().values());
        animations.sort(Comparator.comparingInt(PalladiumAnimation::getPriority));
        Builder builder = new Builder();
        FirstPersonContext context = new FirstPersonContext(firstPerson);
        for (PalladiumAnimation animation : animations) {
            animation.animate(builder, player, model, context, partialTicks);
            builder.applyTo(model, playerPose);
        }
        return builder;
    }

    public enum PlayerModelPart {
        HEAD, CHEST, BODY, RIGHT_ARM, LEFT_ARM, RIGHT_LEG, LEFT_LEG
    }

    public record FirstPersonContext(boolean firstPerson) {
    }

    public static class Builder {

        private final Map<PlayerModelPart, PartAnimationData> pending = new EnumMap<>(PlayerModelPart.class);
        private final Map<PlayerModelPart, float[]> translations = new EnumMap<>(PlayerModelPart.class);

        /** The part's changes since the builder was last applied: the same object for each call until then. */
        public PartAnimationData get(PlayerModelPart part) {
            return this.pending.computeIfAbsent(part, PartAnimationData::new);
        }

        /** Writes the changes recorded since the last call into the model's parts and BODY's into the player's pose. */
        public void applyTo(HumanoidModel<?> model, ModelPart playerPose) {
            for (PartAnimationData data : this.pending.values()) {
                data.applyTo(getModelPart(model, playerPose, data.part), this.translations.computeIfAbsent(data.part, p -> new float[3]));
            }
            this.pending.clear();
        }

        /** The translation (x, y, z) accumulated for the part. */
        public float[] getTranslation(PlayerModelPart part) {
            float[] translation = this.translations.get(part);
            return translation == null ? new float[3] : translation.clone();
        }

        /** What a part poses: CHEST the model's body part, BODY the whole player's pose. */
        public static ModelPart getModelPart(HumanoidModel<?> model, ModelPart playerPose, PlayerModelPart part) {
            return switch (part) {
                case HEAD -> model.f_102808_;
                case CHEST -> model.f_102810_;
                case BODY -> playerPose;
                case RIGHT_ARM -> model.f_102811_;
                case LEFT_ARM -> model.f_102812_;
                case RIGHT_LEG -> model.f_102813_;
                case LEFT_LEG -> model.f_102814_;
            };
        }
    }

    /**
     * Changes to one part. Per channel, a set replaces the value (dropping earlier adds) and move/rotate add to it;
     * the target is the set value (or the model's value) plus the adds. With animate(easing, progress) the model value
     * is blended toward the target by easing.apply(progress), otherwise it is set to the target.
     */
    public static class PartAnimationData {

        private static final int X = 0, Y = 1, Z = 2, X_ROT = 3, Y_ROT = 4, Z_ROT = 5;

        private final PlayerModelPart part;
        private final Float[] set = new Float[6];
        private final float[] add = new float[6];
        private final boolean[] changed = new boolean[6];
        private final float[] scale = {1F, 1F, 1F};
        private final float[] translate = new float[3];
        private Easing easing;
        private float progress = 1F;

        PartAnimationData(PlayerModelPart part) {
            this.part = part;
        }

        public PlayerModelPart getPart() {
            return this.part;
        }

        private PartAnimationData set(int channel, float value) {
            this.set[channel] = value;
            this.add[channel] = 0F;
            this.changed[channel] = true;
            return this;
        }

        private PartAnimationData add(int channel, float value) {
            this.add[channel] += value;
            this.changed[channel] = true;
            return this;
        }

        public PartAnimationData setX(float value) {
            return set(X, value);
        }

        public PartAnimationData setY(float value) {
            return set(Y, value);
        }

        public PartAnimationData setZ(float value) {
            return set(Z, value);
        }

        public PartAnimationData setXRot(float radians) {
            return set(X_ROT, radians);
        }

        public PartAnimationData setYRot(float radians) {
            return set(Y_ROT, radians);
        }

        public PartAnimationData setZRot(float radians) {
            return set(Z_ROT, radians);
        }

        public PartAnimationData setXRotDegrees(float degrees) {
            return set(X_ROT, (float) Math.toRadians(degrees));
        }

        public PartAnimationData setYRotDegrees(float degrees) {
            return set(Y_ROT, (float) Math.toRadians(degrees));
        }

        public PartAnimationData setZRotDegrees(float degrees) {
            return set(Z_ROT, (float) Math.toRadians(degrees));
        }

        public PartAnimationData moveX(float value) {
            return add(X, value);
        }

        public PartAnimationData moveY(float value) {
            return add(Y, value);
        }

        public PartAnimationData moveZ(float value) {
            return add(Z, value);
        }

        public PartAnimationData rotateX(float radians) {
            return add(X_ROT, radians);
        }

        public PartAnimationData rotateZ(float radians) {
            return add(Z_ROT, radians);
        }

        public PartAnimationData rotateXDegrees(float degrees) {
            return add(X_ROT, (float) Math.toRadians(degrees));
        }

        public PartAnimationData rotateYDegrees(float degrees) {
            return add(Y_ROT, (float) Math.toRadians(degrees));
        }

        public PartAnimationData translateX(float value) {
            this.translate[0] += value;
            return this;
        }

        public PartAnimationData translateY(float value) {
            this.translate[1] += value;
            return this;
        }

        public PartAnimationData translateZ(float value) {
            this.translate[2] += value;
            return this;
        }

        /** Multiplies the part's scale on that axis. */
        public PartAnimationData scaleX(float factor) {
            this.scale[0] *= factor;
            return this;
        }

        public PartAnimationData scaleY(float factor) {
            this.scale[1] *= factor;
            return this;
        }

        public PartAnimationData scaleZ(float factor) {
            this.scale[2] *= factor;
            return this;
        }

        public PartAnimationData animate(Easing easing, float progress) {
            this.easing = easing;
            this.progress = progress;
            return this;
        }

        void applyTo(ModelPart modelPart, float[] translation) {
            float f = this.easing == null ? 1F : this.easing.apply(this.progress);
            for (int channel = 0; channel < 6; channel++) {
                if (this.changed[channel]) {
                    float current = read(modelPart, channel);
                    float target = (this.set[channel] != null ? this.set[channel] : current) + this.add[channel];
                    write(modelPart, channel, current + (target - current) * f);
                }
            }
            modelPart.xScale += (modelPart.xScale * this.scale[0] - modelPart.xScale) * f;
            modelPart.yScale += (modelPart.yScale * this.scale[1] - modelPart.yScale) * f;
            modelPart.zScale += (modelPart.zScale * this.scale[2] - modelPart.zScale) * f;
            for (int axis = 0; axis < 3; axis++) {
                translation[axis] += this.translate[axis] * f;
            }
        }

        private static float read(ModelPart part, int channel) {
            return switch (channel) {
                case X -> part.x;
                case Y -> part.f_104201_;
                case Z -> part.f_104202_;
                case X_ROT -> part.f_104203_;
                case Y_ROT -> part.f_104204_;
                default -> part.f_104205_;
            };
        }

        private static void write(ModelPart part, int channel, float value) {
            switch (channel) {
                case X -> part.x = value;
                case Y -> part.f_104201_ = value;
                case Z -> part.f_104202_ = value;
                case X_ROT -> part.f_104203_ = value;
                case Y_ROT -> part.f_104204_ = value;
                default -> part.f_104205_ = value;
            }
        }
    }
}
