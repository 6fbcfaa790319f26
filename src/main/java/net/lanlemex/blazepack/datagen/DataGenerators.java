/*
 * Registers the block state provider with a data run by listening for the gather event on the mod
 * event bus.
 */
package net.lanlemex.blazepack.datagen;

import net.lanlemex.blazepack.BlazePack;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds this mod's data providers to a data run.
 */
@Mod.EventBusSubscriber(modid = BlazePack.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        // The provider runs only when the data run includes client data.
        generator.addProvider(event.includeClient(), new ModBlockStateProvider(generator.getPackOutput(), event.getExistingFileHelper()));
    }
}
