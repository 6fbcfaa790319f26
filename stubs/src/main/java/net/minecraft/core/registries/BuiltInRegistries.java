// Stand-in for Minecraft's BuiltInRegistries: one registry per kind, shared with ForgeRegistries.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

/**
 * Only eleven registries exist here, while Minecraft's class holds many more, such as those for
 * enchantments and potions.
 */
public class BuiltInRegistries {
    private static final ResourceLocation AIR = new ResourceLocation("air");
    private static final ResourceLocation EMPTY = new ResourceLocation("empty");

    public static final Registry<SoundEvent> f_256894_ = new MappedRegistry<>(Registries.SOUND_EVENT, null);
    public static final DefaultedRegistry<Fluid> FLUID = new MappedRegistry<>(Registries.FLUID, EMPTY);
    public static final Registry<MobEffect> f_256974_ = new MappedRegistry<>(Registries.MOB_EFFECT, null);
    public static final DefaultedRegistry<Block> f_256975_ = new MappedRegistry<>(Registries.BLOCK, AIR);
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(Registries.ENTITY_TYPE, new ResourceLocation("pig"));
    public static final DefaultedRegistry<Item> f_257033_ = new MappedRegistry<>(Registries.ITEM, AIR);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new MappedRegistry<>(Registries.PARTICLE_TYPE, null);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE, null);
    public static final Registry<MenuType<?>> MENU = new MappedRegistry<>(Registries.MENU, null);
    public static final Registry<RecipeType<?>> RECIPE_TYPE = new MappedRegistry<>(Registries.RECIPE_TYPE, null);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new MappedRegistry<>(Registries.RECIPE_SERIALIZER, null);

    /** The registries in the order the game fills them (and Forge posts RegisterEvent for them). */
    public static final List<Registry<?>> ORDER = List.of(f_256894_, FLUID, f_256974_, f_256975_, ENTITY_TYPE, f_257033_,
            PARTICLE_TYPE, BLOCK_ENTITY_TYPE, MENU, RECIPE_TYPE, RECIPE_SERIALIZER);
}
