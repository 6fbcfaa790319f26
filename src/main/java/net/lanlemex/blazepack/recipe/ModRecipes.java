/*
 * Holds a deferred registry of recipe serializers under the "blazepack" namespace and adds the
 * resequencer serializer to it. The entry is only created after register(eventBus) attaches the
 * deferred register and Forge fires its registry event.
 */
package net.lanlemex.blazepack.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "blazepack");


    /**
     * The path "omnitrix_resequencer" under "blazepack" matches Serializer.ID.
     */
    public static final RegistryObject<RecipeSerializer<OmnitrixResequencerRecipe>> OMNITRIX_RESEQUENCER_SERIALIZER =
            SERIALIZERS.register("omnitrix_resequencer", () -> OmnitrixResequencerRecipe.Serializer.INSTANCE);

    /**
     * Pass the mod event bus here during mod setup, because OMNITRIX_RESEQUENCER_SERIALIZER holds
     * no value until registration has run.
     */
    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }
}
