// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, its background image and slots.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T f_97732_;
    protected final Inventory playerInventory;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97729_ = 6;
    protected int f_97731_;
    protected int leftPos;
    protected int topPos;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.playerInventory = inventory;
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    public T getMenu() {
        return f_97732_;
    }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - f_97726_) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** The background first, then each slot's item, then the labels that lie inside the image. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        for (Slot slot : f_97732_.f_38839_) {
            if (slot.m_6657_()) graphics.drawString("item:" + slot.m_7993_(), leftPos + slot.x, topPos + slot.y);
        }
        // Labels at or past the image height are skipped here, while Minecraft's renderLabels
        // always draws both.
        if (f_97729_ < f_97727_) graphics.drawString(title.getString(), leftPos + 8, topPos + f_97729_);
        if (f_97731_ < f_97727_) graphics.drawString("Inventory", leftPos + 8, topPos + f_97731_);
    }

    /** The tooltip of the item under the mouse, if any. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = leftPos + slot.x;
            int y = topPos + slot.y;
            // The hover test uses the slot's own 16-pixel box here, and unlike Minecraft it does
            // not require an empty carried stack.
            if (slot.m_6657_() && mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                graphics.drawString("tooltip:" + slot.m_7993_().m_41720_(), mouseX, mouseY);
            }
        }
    }
}
