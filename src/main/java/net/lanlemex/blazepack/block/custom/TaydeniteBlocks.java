/*
 * Registers two blocks under the blazepack namespace, each built as a TaydeniteBlock with the same
 * properties. They are created only when register has attached the deferred register to the mod
 * event bus and the registry event fires.
 */
package net.lanlemex.blazepack.block.custom;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TaydeniteBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "blazepack");

    /**
     * Hardness 25 and blast resistance 255; the second entry differs only by its registry name.
     */
    public static final RegistryObject<Block> TAYDENITE_BLOCK = BLOCKS.register("taydenite_block", ()->
            new TaydeniteBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(25f, 255f)
                    .m_60918_(SoundType.f_154654_)
                    .m_222994_()));

    public static final RegistryObject<Block> TAYDENITE_BLOCK_2 = BLOCKS.register("taydenite_block_2", ()->
            new TaydeniteBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60913_(25f, 255f)
                    .m_60918_(SoundType.f_154654_)
                    .m_222994_()));

    /**
     * Call this once while the mod is being set up; calling .get() on either entry before its
     * registry event fails.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
