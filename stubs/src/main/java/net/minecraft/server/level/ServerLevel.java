// Stand-in for Minecraft's ServerLevel: the server's level; it knows its server and finds entities by UUID.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelContents;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, LevelContents contents) {
        super(contents, false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public Scoreboard getScoreboard() {
        return server.m_129896_();
    }

    public Entity m_8791_(UUID uuid) {
        for (Entity entity : getAllEntities()) {
            if (entity.m_20148_().equals(uuid)) return entity;
        }
        return null;
    }

    public List<ServerPlayer> players() {
        return getAllEntities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    /** Sends particles to the players in the level; returns how many players got them. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new ShownParticle(particle, x, y, z, count, dx, dy, dz, speed));
        // Every player counts here whatever its distance; Minecraft's version counts only players
        // within 32 blocks of the point, so it can return fewer.
        return players().size();
    }

    @Override
    public void m_47205_(Entity entity) {
        m_7967_(entity);
        entity.m_20197_().forEach(this::m_47205_);
    }
}
