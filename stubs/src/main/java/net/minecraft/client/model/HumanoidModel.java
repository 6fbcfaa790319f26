// Stand-in for Minecraft's HumanoidModel: the six posable parts of a humanoid at their standard positions; no rendering.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {

    /** head */
    public final ModelPart f_102808_;
    /** body */
    public final ModelPart f_102810_;
    /** rightArm */
    public final ModelPart f_102811_;
    /** leftArm */
    public final ModelPart f_102812_;
    /** rightLeg */
    public final ModelPart f_102813_;
    /** leftLeg */
    public final ModelPart f_102814_;

    public HumanoidModel() {
        this.f_102808_ = new ModelPart(0F, 0F, 0F);
        this.f_102810_ = new ModelPart(0F, 0F, 0F);
        this.f_102811_ = new ModelPart(-5F, 2F, 0F);
        this.f_102812_ = new ModelPart(5F, 2F, 0F);
        this.f_102813_ = new ModelPart(-1.9F, 12F, 0F);
        this.f_102814_ = new ModelPart(1.9F, 12F, 0F);
    }

    /** Puts every part back to its standing pose. */
    public void resetPose() {
        this.f_102808_.resetPose();
        this.f_102810_.resetPose();
        this.f_102811_.resetPose();
        this.f_102812_.resetPose();
        this.f_102813_.resetPose();
        this.f_102814_.resetPose();
    }
}
