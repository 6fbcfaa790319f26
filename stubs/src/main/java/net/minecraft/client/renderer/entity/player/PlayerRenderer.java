// Stand-in for Minecraft's PlayerRenderer: poses a player's humanoid model for a frame (the standing pose, then the
// registered Palladium animations, in first person for the arms or third person for the body); nothing is drawn.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.threetag.palladium.client.model.animation.PalladiumAnimation;

public class PlayerRenderer {
    private final HumanoidModel<AbstractClientPlayer> model = new HumanoidModel<>();

    /** The model as the last frame posed it. */
    public HumanoidModel<AbstractClientPlayer> getModel() {
        return model;
    }

    public HumanoidModel<AbstractClientPlayer> render(AbstractClientPlayer player, boolean firstPerson, float partialTicks) {
        model.resetPose();
        PalladiumAnimation.applyAll(model, player, firstPerson, partialTicks);
        return model;
    }
}
