/*
 * Defines how JEI draws one Omnitrix Resequencer recipe: a 186 by 79 region of the GUI texture as
 * background, the resequencer block as icon, nine input slots in a 3x3 grid and one output slot.
 * The RecipeType built from UID is the shared key JEIBlazePackPlugin uses for recipes, the
 * catalyst and the click area. The constructor needs the IGuiHelper that JEI supplies during
 * category registration, and setRecipe then fills the layout for each recipe JEI shows.
 */
package net.lanlemex.blazepack.compat;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.lanlemex.blazepack.block.ModBlocks;
import net.lanlemex.blazepack.recipe.OmnitrixResequencerRecipe;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class OmnitrixResequencerCategory implements IRecipeCategory<OmnitrixResequencerRecipe> {
    public static final ResourceLocation UID = new ResourceLocation("blazepack", "omnitrix_resequencer");
    public static final ResourceLocation TEXTURE = new ResourceLocation("blazepack",
            "textures/gui/jei_compat/omnitrix_resequencer_gui.png");

    /**
     * Pairs UID with the recipe class. JEIBlazePackPlugin refers to this constant for recipes, the
     * catalyst and the click area, so they all land in this category.
     */
    public static final RecipeType<OmnitrixResequencerRecipe> OMNITRIX_RESEQUENCER_TYPE = new RecipeType<>(UID,
            OmnitrixResequencerRecipe.class);

    private final IDrawable background;
    private final IDrawable icon;

    public OmnitrixResequencerCategory(IGuiHelper helper) {
        // Takes the 186x79 area from the texture's top-left corner, and the slot positions in
        // setRecipe are measured from that same origin.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 186, 79);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(ModBlocks.OMNITRIX_RESEQUENCER.get()));
    }

    @Override
    public RecipeType<OmnitrixResequencerRecipe> getRecipeType() {
        return OMNITRIX_RESEQUENCER_TYPE;
    }

    @Override
    public Component getTitle() {
        // The title is built from the block's translation key
        // block.blazepack.omnitrix_resequencer.
        return Component.m_237115_("block.blazepack.omnitrix_resequencer");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return icon;
    }

    @Override
    public @Nullable IDrawable getBackground() {
        return background;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, OmnitrixResequencerRecipe recipe, IFocusGroup focuses) {
        // 3x3 input grid, one output
        // Grid 3x3 (x=39, y=19) -> (x=75, y=55)
        builder.addSlot(RecipeIngredientRole.INPUT, 39, 19).addIngredients(recipe.m_7527_().get(0));
        // Input i sits at x = 39 + 18*(i % 3) and y = 19 + 18*(i / 3), so i = 5 gives x 75, y 37,
        // the right cell of the middle row. The list from m_7527_() must hold at least nine
        // entries, since indices 0 to 8 are read directly.
        builder.addSlot(RecipeIngredientRole.INPUT, 57, 19).addIngredients(recipe.m_7527_().get(1));
        builder.addSlot(RecipeIngredientRole.INPUT, 75, 19).addIngredients(recipe.m_7527_().get(2));
        builder.addSlot(RecipeIngredientRole.INPUT, 39, 37).addIngredients(recipe.m_7527_().get(3));
        builder.addSlot(RecipeIngredientRole.INPUT, 57, 37).addIngredients(recipe.m_7527_().get(4));
        builder.addSlot(RecipeIngredientRole.INPUT, 75, 37).addIngredients(recipe.m_7527_().get(5));
        builder.addSlot(RecipeIngredientRole.INPUT, 39, 55).addIngredients(recipe.m_7527_().get(6));
        builder.addSlot(RecipeIngredientRole.INPUT, 57, 55).addIngredients(recipe.m_7527_().get(7));
        // The output slot below shares y 37 with the middle input row, and its stack comes from
        // m_8043_ called with null.
        builder.addSlot(RecipeIngredientRole.INPUT, 75, 55).addIngredients(recipe.m_7527_().get(8));
        
        // Output (x=138, y=37)
        builder.addSlot(RecipeIngredientRole.OUTPUT, 138, 37).addItemStack(recipe.m_8043_(null));
    }
}
