// Stand-in for Minecraft's client: the local player in its client level, options, the open screen and the
// client tick. The server player of the local player is the one its packets come from.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public LocalPlayer f_91074_;
    public Screen screen;
    private ServerPlayer serverPlayer;
    private final int guiWidth = 427;
    private final int guiHeight = 240;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** Joins the client to a level as the given server player's local counterpart. */
    public void join(ClientLevel level, LocalPlayer player, ServerPlayer serverPlayer) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.serverPlayer = serverPlayer;
        level.m_7967_(player);
    }

    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    /** One client tick: ClientTickEvent at its start and end. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
