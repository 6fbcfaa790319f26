// Stand-in for Minecraft's ClientboundSetEntityMotionPacket: tells the client an entity's velocity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<Object> {
    private final Entity entity;
    private final Vec3 motion;

    /**
     * Minecraft's stores the entity id and motion clamped to ±3.9.
     */
    public ClientboundSetEntityMotionPacket(Entity entity) {
        this.entity = entity;
        this.motion = entity.m_20184_();
    }

    public Entity getEntity() {
        return entity;
    }

    public Vec3 getMotion() {
        return motion;
    }
}
