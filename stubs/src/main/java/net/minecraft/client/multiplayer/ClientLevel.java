// Stand-in for Minecraft's ClientLevel: the client's view of the level; blocks and block entities are the
// server level's own (one process holds both), its recipes are those the server sent.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelContents;
import net.minecraft.world.scores.Scoreboard;

public class ClientLevel extends Level {
    private final Scoreboard scoreboard = new Scoreboard();
    private final RecipeManager recipes = new RecipeManager();

    public ClientLevel(LevelContents contents) {
        super(contents, true);
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public RecipeManager m_7465_() {
        return recipes;
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }
}
