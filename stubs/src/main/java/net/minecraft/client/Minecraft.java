// Stand-in for Minecraft's client: the local player in its client level, options, the open screen, the
// client tick and a frame. The server player of the local player is the one its packets come from.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.util.property.EntityPropertyHandler;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public LocalPlayer f_91074_;
    public Screen screen;
    public final PlayerRenderer playerRenderer = new PlayerRenderer();
    /** Whether the last frame drew the burning overlay. */
    public boolean fireOverlayDrawn;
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

    public void setServerPlayer(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    /**
     * One client tick: first what the server sent (the local player's synced properties), then ClientTickEvent START,
     * the local player's powers following and ticking on the client, and ClientTickEvent END.
     */
    public void tick() {
        boolean joined = f_91074_ != null && serverPlayer != null;
        if (joined) EntityPropertyHandler.of(f_91074_).copySyncedFrom(EntityPropertyHandler.of(serverPlayer));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (joined) PowerManager.tickClient(f_91074_, serverPlayer);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One frame: the player renderer poses the local player's model, in first person when the camera is; in first
     * person a burning player gets the fire overlay unless a RenderBlockScreenEffectEvent listener cancels it.
     */
    public void render(float partialTicks) {
        if (f_91074_ == null) return;
        boolean firstPerson = f_91066_.m_92176_().m_90612_();
        playerRenderer.render(f_91074_, firstPerson, partialTicks);
        fireOverlayDrawn = firstPerson && f_91074_.m_6060_() && !MinecraftForge.EVENT_BUS.post(
                new RenderBlockScreenEffectEvent(f_91074_, RenderBlockScreenEffectEvent.OverlayType.FIRE));
    }
}
