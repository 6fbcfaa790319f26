// Stand-in for Minecraft's DamageSources: makes damage sources of the common types.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Each call here builds a new source, where the game hands out one shared instance for
     * sourceless types such as magic and generic.
     */
    public DamageSource m_269425_() {
        return new DamageSource(DamageTypes.MAGIC, null);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, player);
    }

    public DamageSource generic() {
        return new DamageSource(DamageTypes.GENERIC, null);
    }

    public DamageSource arrow(Entity arrow, Entity owner) {
        return new DamageSource(DamageTypes.ARROW, arrow, owner);
    }

    public DamageSource source(net.minecraft.resources.ResourceKey<DamageType> type, Entity causing) {
        return new DamageSource(type, causing);
    }
}
