// Stand-in for Minecraft's DamageSource: the type of damage and the entity behind it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity causing;
    private final Entity direct;

    public DamageSource(ResourceKey<DamageType> type, Entity direct, Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    public DamageSource(ResourceKey<DamageType> type, Entity causing) {
        this(type, causing, causing);
    }

    /** The entity responsible (the shooter of an arrow, the attacker in melee). */
    public Entity m_7639_() {
        return causing;
    }

    public Entity getDirectEntity() {
        return direct;
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    public ResourceKey<DamageType> typeKey() {
        return type;
    }

    @Override
    public String toString() {
        return "DamageSource(" + type.m_135782_() + ")";
    }
}
