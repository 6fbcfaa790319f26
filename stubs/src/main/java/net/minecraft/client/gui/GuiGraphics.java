// Stand-in for Minecraft's GuiGraphics: draws nothing, but keeps what a screen drew (texture, position, region).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Drawn(String what, ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add(new Drawn("blit", texture, x, y, u, v, width, height));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        // The color is dropped here, while Minecraft's fill paints the rectangle in it.
        drawn.add(new Drawn("fill", null, x1, y1, 0, 0, x2 - x1, y2 - y1));
    }

    public void drawString(String text, int x, int y) {
        drawn.add(new Drawn("text:" + text, null, x, y, 0, 0, 0, 0));
    }
}
