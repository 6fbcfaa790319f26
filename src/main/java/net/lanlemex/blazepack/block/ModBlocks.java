/*
 * Declares the mod's blocks in a deferred register and pairs each one with a block item of the
 * same id, so registerBlock is the path a new block goes through. The register method hands the
 * block register to the mod event bus, and only then do the entries take effect.
 */
package net.lanlemex.blazepack.block;

import java.util.function.Supplier;

import net.lanlemex.blazepack.BlazePack;
import net.lanlemex.blazepack.block.custom.OmnitrixResequencerBlock;
import net.lanlemex.blazepack.item.ModItems;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Blocks that come with an item of the same id in ModItems.ITEMS.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, BlazePack.MOD_ID);

    public static final RegistryObject<Block> OMNITRIX_RESEQUENCER = registerBlock("omnitrix_resequencer",
            () -> new OmnitrixResequencerBlock(BlockBehaviour.Properties.m_284310_().m_60913_(3f, 6f)));

    /**
     * Each call queues two entries, a block and its item, and the returned object resolves only
     * after registration has run.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> registered = BLOCKS.register(name, block);
        // The item's supplier calls registered.get() lazily, during item registration, which runs
        // after blocks are registered.
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
