// Stand-in for Minecraft's ModelPart: a model part's position, rotation (radians) and scale; no cubes, no rendering.
package net.minecraft.client.model.geom;

public class ModelPart {

    public float x;
    /** y */
    public float f_104201_;
    /** z */
    public float f_104202_;
    /** xRot */
    public float f_104203_;
    /** yRot */
    public float f_104204_;
    /** zRot */
    public float f_104205_;
    public float xScale = 1F;
    public float yScale = 1F;
    public float zScale = 1F;

    private final float initialX;
    private final float initialY;
    private final float initialZ;

    public ModelPart() {
        this(0F, 0F, 0F);
    }

    public ModelPart(float x, float y, float z) {
        this.x = x;
        this.f_104201_ = y;
        this.f_104202_ = z;
        this.initialX = x;
        this.initialY = y;
        this.initialZ = z;
    }

    /** Back to the starting position, no rotation, scale 1. */
    public void resetPose() {
        this.x = this.initialX;
        this.f_104201_ = this.initialY;
        this.f_104202_ = this.initialZ;
        this.f_104203_ = 0F;
        this.f_104204_ = 0F;
        this.f_104205_ = 0F;
        this.xScale = 1F;
        this.yScale = 1F;
        this.zScale = 1F;
    }

    @Override
    public String toString() {
        return "ModelPart[pos=" + this.x + "," + this.f_104201_ + "," + this.f_104202_
                + " rot=" + this.f_104203_ + "," + this.f_104204_ + "," + this.f_104205_
                + " scale=" + this.xScale + "," + this.yScale + "," + this.zScale + "]";
    }
}
