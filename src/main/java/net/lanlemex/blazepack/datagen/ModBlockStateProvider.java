/*
 * Data generator that writes blockstate, block model and item model files for the blazepack
 * namespace; it covers one block, OMNITRIX_RESEQUENCER.
 */
package net.lanlemex.blazepack.datagen;

import net.lanlemex.blazepack.block.ModBlocks;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockStateProvider extends BlockStateProvider {

    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "blazepack", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        blockWithItem(ModBlocks.OMNITRIX_RESEQUENCER);
    }

    /**
     * cubeAll puts one texture on all six faces, and simpleBlockWithItem also emits the matching
     * item model.
     */
    private void blockWithItem(RegistryObject<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), cubeAll(blockRegistryObject.get()));
    }
}
