/*
 * Defines a custom recipe that matches a container either by position or as an unordered multiset,
 * then builds its output with NBT taken from any core items in the grid. The nested Serializer
 * turns JSON into nine ingredient positions and mirrors the fields over the network, and the
 * nested Type identifies the recipe kind. ModRecipes registers Serializer.INSTANCE, and m_7707_
 * and m_6671_ hand back these shared instances.
 */
package net.lanlemex.blazepack.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class OmnitrixResequencerRecipe implements Recipe<SimpleContainer> {
    private final NonNullList<Ingredient> inputItems;
    private final ItemStack output;
    private final ResourceLocation id;
    /**
     * Selects the matching mode in m_5818_. It comes from the optional JSON key "shapeless" and
     * travels as the last field in the network form.
     */
    private final boolean shapeless;

    public OmnitrixResequencerRecipe(NonNullList<Ingredient> inputItems, ItemStack output, ResourceLocation id, boolean shapeless) {
        this.inputItems = inputItems;
        this.output = output;
        this.id = id;
        this.shapeless = shapeless;
    }

    public boolean isShapeless() {
        return shapeless;
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Returns false without examining the container whenever level.m_5776_() is true.
        if (level.m_5776_()) return false;

        if (shapeless) {
            // Working list the size of the container, holding the result of m_41777_ for each
            // slot, so that matched slots can be struck off.
            NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
            for (int i = 0; i < remaining.size(); ++i) {
                remaining.set(i, container.m_8020_(i).m_41777_());
            }

            // Each ingredient claims the first unclaimed slot it accepts. For example, with
            // ingredients A and B and a grid holding A, B and a third item, A and B claim their
            // slots, the third slot is left over, and the match fails.
            for (Ingredient ingredient : inputItems) {
                // Ingredients for which m_43947_ is true are skipped and need no slot.
                if (ingredient.m_43947_()) continue;

                boolean found = false;
                for (int i = 0; i < remaining.size(); ++i) {
                    if (ingredient.test(remaining.get(i))) {
                        // Overwriting the claimed slot stops a second ingredient from matching the
                        // same slot.
                        remaining.set(i, ItemStack.f_41583_);
                        found = true;
                        break;
                    }
                }

                // One ingredient with no acceptable slot ends the match.
                if (!found) return false;
            }

            // Every slot left unclaimed must report true from m_41619_.
            for (ItemStack stack : remaining) {
                if (!stack.m_41619_()) return false;
            }

            return true;
        } else {
            // shaped match
            for (int i = 0; i < inputItems.size(); ++i) {
                // Ingredient i is tested against slot i, so order matters. Slots past the end of
                // the ingredient list are not examined.
                if (!inputItems.get(i).test(container.m_8020_(i))) return false;
            }
            return true;
        }
    }


    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess access) {
        // Starts from a fresh copy of output so the stored stack is never modified.
        ItemStack result = output.m_41777_();

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;

            // Items with no registry key give null and are skipped.
            var itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            // Only the blazepack:rismucore and blazepack:tvcore items pass their tag data on to
            // the result, in slot order.
            if (itemId != null && (itemId.equals(new ResourceLocation("blazepack:rismucore")) ||
                    itemId.equals(new ResourceLocation("blazepack:tvcore")))) {

                // A core without a tag adds nothing.
                if (stack.m_41782_()) {
                    CompoundTag fullCopy = stack.m_41783_().m_6426_();

                    CompoundTag tag = result.m_41784_();
                    // The copied tag is combined with the result's own tag and then set back on
                    // the result.
                    tag.m_128391_(fullCopy);
                    result.m_41751_(tag);
                }

            }
        }


        return result;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Accepts every width and height.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        // Returns a copy each time, and the argument is not read.
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    /**
     * Returns the recipe's own list instance, which m_6178_ walks when writing.
     */
    public NonNullList<Ingredient> m_7527_() {
        return inputItems;
    }

    /**
     * One shared instance identifies this recipe type.
     */
    public static class Type implements RecipeType<OmnitrixResequencerRecipe> {
        public static final Type INSTANCE = new Type();
        public static final String ID = "omnitrix_resequencer";
    }

    /**
     * m_8005_ reads the fields in exactly the order m_6178_ writes them: an int count, each
     * ingredient, the output stack, and the shapeless flag.
     */
    public static class Serializer implements RecipeSerializer<OmnitrixResequencerRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("blazepack", "omnitrix_resequencer");

        @Override
        public OmnitrixResequencerRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // "output" and "ingredients" are required keys, and "shapeless" defaults to false.
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));
            JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
            boolean shapeless = GsonHelper.m_13855_(json, "shapeless", false);

            // Always builds nine positions. JSON entries past the ninth are ignored, and missing
            // entries become f_43901_, so a three-element array leaves positions 3 to 8 as
            // f_43901_.
            NonNullList<Ingredient> input = NonNullList.m_122780_(9, Ingredient.f_43901_);
            for (int i = 0; i < input.size(); ++i) {
                if (i < ingredients.size()) {
                    JsonElement ingredientJson = ingredients.get(i);
                    // An empty JSON object {} also marks a blank position.
                    if (ingredientJson.isJsonObject() && ingredientJson.getAsJsonObject().entrySet().isEmpty()) {
                        input.set(i, Ingredient.f_43901_);
                    } else {
                        input.set(i, Ingredient.m_288218_(ingredientJson, true));
                    }
                } else {
                    input.set(i, Ingredient.f_43901_);
                }
            }

            return new OmnitrixResequencerRecipe(input, output, id, shapeless);
        }

        @Override
        public @Nullable OmnitrixResequencerRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // The count written by m_6178_ sets the list size, so a recipe read from the network
            // can differ from nine only if it was written that way.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buffer.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); ++i) {
                inputs.set(i, Ingredient.m_43940_(buffer));
            }
            ItemStack output = buffer.m_130267_();
            boolean shapeless = buffer.readBoolean();
            return new OmnitrixResequencerRecipe(inputs, output, id, shapeless);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, OmnitrixResequencerRecipe recipe) {
            buffer.writeInt(recipe.inputItems.size());
            for (Ingredient ingredient : recipe.m_7527_()) {
                ingredient.m_43923_(buffer);
            }
            // m_8043_ does not read its argument, so null reaches nothing.
            buffer.writeItemStack(recipe.m_8043_(null), false);
            buffer.writeBoolean(recipe.isShapeless());
        }
    }
}
