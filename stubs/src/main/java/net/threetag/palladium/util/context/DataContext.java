// Stand-in for Palladium's DataContext: the entity a condition is checked for.
package net.threetag.palladium.util.context;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DataContext {

    private final Entity entity;

    private DataContext(Entity entity) {
        this.entity = entity;
    }

    public static DataContext forEntity(Entity entity) {
        return new DataContext(entity);
    }

    public Entity getEntity() {
        return this.entity;
    }

    /** The entity if it is a living one, else null. */
    public LivingEntity getLivingEntity() {
        return this.entity instanceof LivingEntity living ? living : null;
    }

    /** The entity if it is a player, else null. */
    public Player getPlayer() {
        return this.entity instanceof Player player ? player : null;
    }
}
