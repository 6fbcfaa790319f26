// Stand-in for Minecraft's ClientLevel: the client's view of the level; blocks, block entities and recipes
// are the server level's own (one process holds both).
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelContents;
import net.minecraft.world.scores.Scoreboard;

public class ClientLevel extends Level {
    private final Scoreboard scoreboard = new Scoreboard();

    public ClientLevel(LevelContents contents) {
        super(contents, true);
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }
}
