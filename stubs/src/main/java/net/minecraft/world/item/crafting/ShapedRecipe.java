// Stand-in for Minecraft's ShapedRecipe: here only its reader of a result stack from JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;

public class ShapedRecipe {
    /** {"item": "ns:id", "count": n}; the count defaults to 1. */
    public static ItemStack m_151274_(JsonObject json) {
        ResourceLocation id = new ResourceLocation(GsonHelper.getAsString(json, "item"));
        if (!BuiltInRegistries.f_257033_.containsKey(id)) throw new JsonSyntaxException("Unknown item '" + id + "'");
        int count = GsonHelper.getAsInt(json, "count", 1);
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id), count);
    }
}
