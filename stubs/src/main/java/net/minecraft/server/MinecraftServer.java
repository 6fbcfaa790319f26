// Stand-in for Minecraft's MinecraftServer: one level, players, a scoreboard, commands and the game tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelContents;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    /** What the game does for each living entity every tick besides its own tick (Palladium's powers). */
    public static final List<Consumer<LivingEntity>> LIVING_TICK_HANDLERS = new ArrayList<>();
    private final LevelContents contents = new LevelContents();
    private final ServerLevel overworld = new ServerLevel(this, contents);
    private final PlayerList playerList = new PlayerList();
    private final ServerScoreboard scoreboard = new ServerScoreboard();
    private final Commands commands;
    private int tickCount;

    /** Starting the server posts RegisterCommandsEvent, as the game does when it builds its commands. */
    public MinecraftServer() {
        this.commands = new Commands();
    }

    public LevelContents getContents() {
        return contents;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerScoreboard m_129896_() {
        return scoreboard;
    }

    public int m_129921_() {
        return tickCount;
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerPlayer addPlayer(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(this, overworld, name, permissionLevel);
        playerList.m_11314_().add(player);
        overworld.m_7967_(player);
        return player;
    }

    /**
     * A dead player comes back as a new player object; PlayerEvent.Clone lets mods carry data over. The client
     * playing the old player now plays the new one, so what it sends reaches that one.
     */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer fresh = new ServerPlayer(this, overworld, old.getName(), old.getPermissionLevel());
        fresh.setUUID(old.m_20148_());
        int index = playerList.m_11314_().indexOf(old);
        playerList.m_11314_().set(index, fresh);
        overworld.removeEntity(old);
        overworld.m_7967_(fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, old.isDead()));
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.getServerPlayer() == old) client.setServerPlayer(fresh);
        return fresh;
    }

    /**
     * One game tick, in the game's order: the level first (every entity but the players, with their powers, what
     * rides a player among them, then the block entities), then each player's own tick from its connection.
     */
    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : overworld.getAllEntities()) {
            if (entity instanceof ServerPlayer || entity.isRemoved()) continue;
            entity.tick();
            if (entity instanceof LivingEntity living) LIVING_TICK_HANDLERS.forEach(handler -> handler.accept(living));
        }
        overworld.tickBlockEntities();
        for (ServerPlayer player : new ArrayList<>(playerList.m_11314_())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.tick();
            LIVING_TICK_HANDLERS.forEach(handler -> handler.accept(player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
