// Stand-in for Forge's ForgeRegistries: the same registry objects as BuiltInRegistries.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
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
 * Forge keeps its own ForgeRegistry objects in these fields, separate from the vanilla ones; this
 * stub only casts the vanilla registries.
 */
@SuppressWarnings("unchecked")
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = (IForgeRegistry<Block>) BuiltInRegistries.f_256975_;
    public static final IForgeRegistry<Fluid> FLUIDS = (IForgeRegistry<Fluid>) BuiltInRegistries.FLUID;
    public static final IForgeRegistry<Item> ITEMS = (IForgeRegistry<Item>) BuiltInRegistries.f_257033_;
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = (IForgeRegistry<MobEffect>) BuiltInRegistries.f_256974_;
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = (IForgeRegistry<SoundEvent>) BuiltInRegistries.f_256894_;
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = (IForgeRegistry<EntityType<?>>) BuiltInRegistries.ENTITY_TYPE;
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = (IForgeRegistry<ParticleType<?>>) BuiltInRegistries.PARTICLE_TYPE;
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = (IForgeRegistry<BlockEntityType<?>>) BuiltInRegistries.BLOCK_ENTITY_TYPE;
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = (IForgeRegistry<MenuType<?>>) BuiltInRegistries.MENU;
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = (IForgeRegistry<RecipeType<?>>) BuiltInRegistries.RECIPE_TYPE;
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = (IForgeRegistry<RecipeSerializer<?>>) BuiltInRegistries.RECIPE_SERIALIZER;
}
