/*
 * Registers two block entity types under blazepack. Each supplier binds an entity constructor to
 * the blocks allowed to host it, reading those blocks through their RegistryObjects, so the block
 * registrations must already be filled when these suppliers run.
 */
package net.lanlemex.blazepack.block.entity;

import net.lanlemex.blazepack.block.ModBlocks;
import net.lanlemex.blazepack.block.custom.TaydeniteBlocks;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "blazepack");

    /**
     * Valid only on the resequencer block; the block's ticker compares against this type before it
     * ticks.
     */
    public static final RegistryObject<BlockEntityType<OmnitrixResequencerBlockEntity>> OMNITRIX_RESEQUENCER_BE =
            BLOCK_ENTITIES.register("omnitrix_resequencer_be", () ->
                    BlockEntityType.Builder.m_155273_(OmnitrixResequencerBlockEntity::new,
                            new Block[]{ModBlocks.OMNITRIX_RESEQUENCER.get()}).m_58966_(null));

    /**
     * One type shared by both Taydenite blocks, so either block can host a TaydeniteBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<TaydeniteBlockEntity>> TAYDENITE_BE =
            BLOCK_ENTITIES.register("taydenite_be", () ->
                    BlockEntityType.Builder.m_155273_(TaydeniteBlockEntity::new,
                            new Block[]{TaydeniteBlocks.TAYDENITE_BLOCK.get(), TaydeniteBlocks.TAYDENITE_BLOCK_2.get()}).m_58966_(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
