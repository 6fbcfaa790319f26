/*
 * Connects the Omnitrix Resequencer to JEI. It registers the category that draws these recipes,
 * hands it every resequencer recipe found in the recipe manager, marks the resequencer block as
 * the catalyst, and makes a region of OmnitrixResequencerScreen open that category. All four steps
 * use OmnitrixResequencerCategory.OMNITRIX_RESEQUENCER_TYPE as the shared key.
 */
package net.lanlemex.blazepack.compat;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.lanlemex.blazepack.block.ModBlocks;
import net.lanlemex.blazepack.recipe.OmnitrixResequencerRecipe;
import net.lanlemex.blazepack.screen.OmnitrixResequencerScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;

@JeiPlugin
public class JEIBlazePackPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        // JEI keys the plugin by this id.
        return new ResourceLocation("blazepack", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new OmnitrixResequencerCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes are read from the RecipeManager reached through m_91087_() at the time JEI calls
        // this method, so the list holds only the recipes loaded at that moment.
        RecipeManager recipeManager = Minecraft.m_91087_().f_91073_.m_7465_();
        
        // Omnitrix Resequencer
        List<OmnitrixResequencerRecipe> resequencerRecipes = recipeManager
                .m_44013_(OmnitrixResequencerRecipe.Type.INSTANCE);
        registration.addRecipes(OmnitrixResequencerCategory.OMNITRIX_RESEQUENCER_TYPE, resequencerRecipes);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Omnitrix Resequencer
        registration.addRecipeCatalyst(new ItemStack(ModBlocks.OMNITRIX_RESEQUENCER.get()),
                OmnitrixResequencerCategory.OMNITRIX_RESEQUENCER_TYPE);
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Omnitrix Resequencer
        registration.addRecipeClickArea(OmnitrixResequencerScreen.class, 
                99, 37, // Position
                31, 15, // Size
                OmnitrixResequencerCategory.OMNITRIX_RESEQUENCER_TYPE);
    }
}
