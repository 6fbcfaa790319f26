// Stand-in for Minecraft's PlayerRenderer: poses a player and its humanoid model for a frame (the standing pose, then the
// registered Palladium animations, in first person for the arms or third person for the body); nothing is drawn.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.threetag.palladium.client.model.animation.PalladiumAnimation;

public class PlayerRenderer {
    private final HumanoidModel<AbstractClientPlayer> model = new HumanoidModel<>();
    private final ModelPart playerPose = new ModelPart();

    /** The model as the last frame posed it. */
    public HumanoidModel<AbstractClientPlayer> getModel() {
        return model;
    }

    /** The whole player's offset, rotation and scale (Palladium's BODY) as the last frame set it; the model is drawn within it. */
    public ModelPart getPlayerPose() {
        return playerPose;
    }

    public HumanoidModel<AbstractClientPlayer> render(AbstractClientPlayer player, boolean firstPerson, float partialTicks) {
        model.resetPose();
        playerPose.resetPose();
        PalladiumAnimation.applyAll(model, playerPose, player, firstPerson, partialTicks);
        return model;
    }
}
