// Stand-in for Minecraft's RecipeManager: the loaded recipes, found by type and by what a container holds, and
// sent to the client's own manager through each recipe's serializer.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** Reads one data-pack recipe through the serializer its "type" names and adds it. */
    public Recipe<?> load(ResourceLocation id, JsonObject json) {
        ResourceLocation type = new ResourceLocation(GsonHelper.getAsString(json, "type"));
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.m_7745_(type);
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        Recipe<?> recipe = serializer.m_6729_(id, json);
        recipes.put(id, recipe);
        return recipe;
    }

    /**
     * The update-recipes packet: each recipe is written as its serializer's id, its own id and the serializer's
     * toNetwork, then read back through fromNetwork into the client's manager, which keeps only those.
     */
    public void sendTo(RecipeManager client) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeVarInt(recipes.size());
        recipes.values().forEach(recipe -> write(buffer, recipe));
        client.recipes.clear();
        for (int i = buffer.readVarInt(); i > 0; i--) {
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.m_7745_(buffer.readResourceLocation());
            client.add(serializer.m_8005_(buffer.readResourceLocation(), buffer));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Recipe<?>> void write(FriendlyByteBuf buffer, T recipe) {
        RecipeSerializer<T> serializer = (RecipeSerializer<T>) recipe.m_7707_();
        buffer.writeResourceLocation(BuiltInRegistries.RECIPE_SERIALIZER.m_7981_(serializer));
        buffer.writeResourceLocation(recipe.m_6423_());
        serializer.m_6178_(buffer, recipe);
    }

    public void add(Recipe<?> recipe) {
        recipes.put(recipe.m_6423_(), recipe);
    }

    public Optional<? extends Recipe<?>> byKey(ResourceLocation id) {
        return Optional.ofNullable(recipes.get(id));
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        List<T> found = new ArrayList<>();
        for (Recipe<?> recipe : recipes.values()) {
            if (recipe.m_6671_() == type) found.add((T) recipe);
        }
        return found;
    }

    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return this.<C, T>m_44013_(type).stream().filter(recipe -> recipe.m_5818_(container, level)).findFirst();
    }
}
