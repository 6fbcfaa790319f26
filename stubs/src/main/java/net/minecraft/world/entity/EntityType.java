// Stand-in for Minecraft's EntityType: an entity kind with its size and factory.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ArmorStand> f_20529_ = register("armor_stand", ArmorStand::new, 0.5F, 1.975F);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<AbstractArrow> ARROW = register("arrow", AbstractArrow::new, 0.5F, 0.5F);
    public static final EntityType<LivingEntity> PIG = register("pig", LivingEntity::new, 0.9F, 0.9F);
    public static final EntityType<LivingEntity> ZOMBIE = register("zombie", LivingEntity::new, 0.6F, 1.95F);
    public static final EntityType<Entity> ITEM_FRAME = register("item_frame", Entity::new, 0.5F, 0.5F);
    public static final EntityType<Entity> GLOW_ITEM_FRAME = register("glow_item_frame", Entity::new, 0.5F, 0.5F);
    /**
     * Players have no factory here, so create throws a NullPointerException, where the game's
     * player type creates nothing and returns null.
     */
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = register("player", null, 0.6F, 1.8F);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, float width, float height) {
        return BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation(name), new EntityType<>(factory, width, height));
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.m_7981_(type);
    }

    public T create(Level level) {
        // Item frames are plain entities here, and pigs and zombies plain living entities, not
        // their own classes as in the game.
        return factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getDescriptionId() {
        ResourceLocation id = m_20613_(this);
        return "entity." + id.m_135827_() + "." + id.getPath().replace('/', '.');
    }

    /** As in the game: the description id, e.g. entity.minecraft.armor_stand. */
    @Override
    public String toString() {
        return getDescriptionId();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
