// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, plus stone, water and lava for worlds.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().noCollission().replaceable()));
    public static final Block STONE = solid("stone");
    public static final Block f_50493_ = solid("dirt");
    public static final Block f_50440_ = solid("grass_block");
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.m_284310_()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.m_284310_()));
    public static final Block f_50083_ = plant("fire");
    public static final Block f_50084_ = plant("soul_fire");
    public static final Block f_50034_ = plant("grass");
    /**
     * Tall grass, large fern and sunflower are plain single blocks in this stub; in Minecraft they
     * are two-block plants with an upper and a lower half.
     */
    public static final Block f_50359_ = plant("tall_grass");
    public static final Block f_50035_ = plant("fern");
    public static final Block f_50360_ = plant("large_fern");
    public static final Block f_50191_ = plant("vine");
    public static final Block f_50111_ = flower("dandelion");
    public static final Block f_50112_ = flower("poppy");
    public static final Block f_50114_ = flower("allium");
    public static final Block f_50115_ = flower("azure_bluet");
    public static final Block f_50116_ = flower("red_tulip");
    public static final Block f_50117_ = flower("orange_tulip");
    public static final Block f_50118_ = flower("white_tulip");
    public static final Block f_50119_ = flower("pink_tulip");
    public static final Block f_50120_ = flower("oxeye_daisy");
    public static final Block f_50121_ = flower("cornflower");
    public static final Block f_50071_ = flower("lily_of_the_valley");
    public static final Block f_50355_ = flower("sunflower");
    public static final Block f_50072_ = flower("brown_mushroom");
    public static final Block f_50073_ = flower("red_mushroom");
    /**
     * Lily pad gets a plain block item here, while Minecraft's lily pad item is placed on the
     * water surface.
     */
    public static final Block f_50196_ = solid("lily_pad");
    public static final Block f_50746_ = flower("oak_sapling");
    public static final Block f_50747_ = flower("spruce_sapling");
    public static final Block f_50748_ = flower("birch_sapling");
    public static final Block f_50749_ = flower("jungle_sapling");
    public static final Block f_50750_ = flower("acacia_sapling");
    public static final Block f_50751_ = flower("dark_oak_sapling");
    public static final Block f_271334_ = flower("cherry_sapling");
    public static final Block f_220831_ = flower("mangrove_propagule");
    public static final Block f_152541_ = solid("azalea");
    public static final Block f_152542_ = solid("flowering_azalea");
    public static final Block f_50050_ = solid("oak_leaves");
    public static final Block f_50051_ = solid("spruce_leaves");
    public static final Block f_50052_ = solid("birch_leaves");
    public static final Block f_50053_ = solid("jungle_leaves");
    public static final Block f_50054_ = solid("acacia_leaves");
    public static final Block f_50055_ = solid("dark_oak_leaves");
    public static final Block f_271115_ = solid("cherry_leaves");
    public static final Block f_220838_ = solid("mangrove_leaves");
    public static final Block f_152470_ = solid("azalea_leaves");
    public static final Block f_152471_ = solid("flowering_azalea_leaves");

    private static Block solid(String name) {
        return register(name, new Block(Properties.m_284310_()));
    }

    /** Fire, grass and the like: no collision, and a placed block replaces them. */
    private static Block plant(String name) {
        return register(name, new Block(Properties.m_284310_().noCollission().replaceable()));
    }

    private static Block flower(String name) {
        return register(name, new Block(Properties.m_284310_().noCollission()));
    }

    private static Block register(String name, Block block) {
        ResourceLocation id = new ResourceLocation(name);
        BuiltInRegistries.f_256975_.register(id, block);
        if (!(block instanceof LiquidBlock) && !name.equals("air") && !name.contains("fire")) {
            BuiltInRegistries.f_257033_.register(id, new BlockItem(block, new Item.Properties()));
        }
        return block;
    }
}
