// Stand-in for Minecraft's Ingredient: which items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of());
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    public static Ingredient of(Item... items) {
        return items.length == 0 ? f_43901_ : new Ingredient(List.of(items));
    }

    /** {"item": "ns:id"} or an array of those; an empty array only when allowEmpty. */
    public static Ingredient m_288218_(JsonElement json, boolean allowEmpty) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<Item> items = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement entry : json.getAsJsonArray()) items.add(itemOf(entry));
            if (items.isEmpty() && !allowEmpty) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
        } else {
            items.add(itemOf(json));
        }
        return items.isEmpty() ? f_43901_ : new Ingredient(items);
    }

    private static Item itemOf(JsonElement entry) {
        if (!entry.isJsonObject()) throw new JsonSyntaxException("Expected item to be object or array of objects");
        JsonObject object = entry.getAsJsonObject();
        // Any tag entry is rejected here; the game accepts a "tag" entry and then matches every
        // item in that tag.
        if (object.has("tag")) throw new JsonSyntaxException("Unknown item tag '" + object.get("tag").getAsString() + "'");
        ResourceLocation id = new ResourceLocation(GsonHelper.getAsString(object, "item"));
        if (!BuiltInRegistries.f_257033_.containsKey(id)) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return BuiltInRegistries.f_257033_.m_7745_(id);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        int count = buffer.readVarInt();
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < count; i++) items.add(BuiltInRegistries.f_257033_.m_7745_(buffer.readResourceLocation()));
        return items.isEmpty() ? f_43901_ : new Ingredient(items);
    }

    /**
     * Writes a count and item ids, which m_43940_ reads back; the game writes the items as full
     * item stacks, so the bytes differ from its packet.
     */
    public void m_43923_(FriendlyByteBuf buffer) {
        buffer.writeVarInt(items.size());
        for (Item item : items) buffer.writeResourceLocation(BuiltInRegistries.f_257033_.m_7981_(item));
    }

    public boolean m_43947_() {
        return items.isEmpty();
    }

    public ItemStack[] getItems() {
        return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    /** An empty ingredient accepts only an empty stack; otherwise the stack's item must be listed. */
    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (items.isEmpty()) return stack.m_41619_();
        return !stack.m_41619_() && items.contains(stack.m_41720_());
    }
}
