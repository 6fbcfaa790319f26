/*
 * Draws the Omnitrix resequencer's GUI on the client: a centered background texture plus a
 * progress arrow whose width comes from the menu's synced progress values. The base screen renders
 * slots and items on top of that background.
 */
package net.lanlemex.blazepack.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class OmnitrixResequencerScreen extends AbstractContainerScreen<OmnitrixResequencerMenu> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("blazepack", "textures/gui/omnitrix_resequencer_gui.png");

    public OmnitrixResequencerScreen(OmnitrixResequencerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97726_ = 186;
        this.f_97727_ = 168;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97731_ = 10000;
        this.f_97729_ = 10000;
    }
    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Centers the 186 by 168 image. For example, an available width of 400 gives x = (400 -
        // 186) / 2 = 107.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);

        renderProgressArrow(guiGraphics, x, y);
    }

    private void renderProgressArrow(GuiGraphics guiGraphics, int x, int y) {
        // The arrow appears only while the menu reports progress above zero.
        if(f_97732_.isCrafting()) {
            // The arrow is cut from the texture starting at row 168, just below the background
            // area, with a width of up to 31 pixels. For example, progress 50 of 100 gives 50 * 31
            // / 100 = 15 pixels.
            guiGraphics.m_280218_(TEXTURE, x + 98, y + 37, 0, 168, f_97732_.getScaledProgress(), 16);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Order matters here: this call runs before the base render, and the call after super runs
        // last, so its output is layered over the slots.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);

        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
