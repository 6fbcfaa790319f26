/*
 * Tests the omnitrix resequencer recipe type: loading from a data pack past a bad file, the copy
 * the client receives over the network, NBT carried from the core into the result, and matching on
 * a nine-slot grid, slot by slot when shaped and in any order when shapeless.
 */
package net.lanlemex.blazepack.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonParser;

import host.Host;
import net.lanlemex.blazepack.item.ModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OmnitrixResequencerRecipeTest {
    /**
     * Three entries, the middle {} being an empty ingredient that matching does not require, with
     * an output count of 2.
     */
    private static final String SHAPELESS = """
            {"type": "blazepack:omnitrix_resequencer", "shapeless": true, "output": {"item": "blazepack:rismutrix", "count": 2},
             "ingredients": [{"item": "blazepack:rismucore"}, {}, {"item": "minecraft:diamond"}]}""";

    /**
     * Fills slots from 0 in argument order; a null argument, and every slot past the arguments,
     * stays empty.
     */
    private static SimpleContainer grid(ItemLike... items) {
        SimpleContainer container = new SimpleContainer(9);
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) container.m_6836_(i, new ItemStack(items[i]));
        }
        return container;
    }

    /**
     * Turns each ingredient's items into text so recipes can be compared by content, not identity.
     */
    private static List<String> items(OmnitrixResequencerRecipe recipe) {
        return recipe.m_7527_().stream().map(ingredient -> Arrays.toString(ingredient.getItems())).toList();
    }

    @Test
    void packRecipesLoadPastABadOneReachTheClientOverTheNetworkAndCarryTheCoreTag(@TempDir Path pack) throws Exception {
        Files.createDirectories(pack.resolve("data/mypack/recipes"));
        // This file has no ingredients entry; loading goes on and only the two valid recipes
        // appear.
        Files.writeString(pack.resolve("data/mypack/recipes/broken.json"), "{\"type\": \"blazepack:omnitrix_resequencer\", \"output\": {\"item\": \"blazepack:tvtrix\"}}");
        Files.writeString(pack.resolve("data/mypack/recipes/rismutrix.json"), SHAPELESS);
        Files.writeString(pack.resolve("data/mypack/recipes/tvtrix.json"), """
                {"type": "blazepack:omnitrix_resequencer", "output": {"item": "blazepack:tvtrix"},
                 "ingredients": [{"item": "blazepack:tvcore"}]}""");
        Host host = Host.start("Steve", 0, pack);
        Level level = host.player.m_9236_();
        List<OmnitrixResequencerRecipe> loaded = level.m_7465_().m_44013_(OmnitrixResequencerRecipe.Type.INSTANCE);
        assertEquals(List.of("mypack:rismutrix", "mypack:tvtrix"), loaded.stream().map(r -> r.m_6423_().toString()).toList());
        OmnitrixResequencerRecipe shapeless = loaded.get(0);
        assertTrue(shapeless.isShapeless());
        assertFalse(loaded.get(1).isShapeless());

        // The client's copy came through the serializer's toNetwork and fromNetwork.
        OmnitrixResequencerRecipe received = host.client.f_91073_.m_7465_().m_44013_(OmnitrixResequencerRecipe.Type.INSTANCE).get(0);
        assertNotSame(shapeless, received);
        assertEquals(items(shapeless), items(received));
        // The network copy keeps the output count of 2 as well as the ingredients.
        assertEquals("2 rismutrix", received.m_8043_(null).toString());
        assertTrue(received.isShapeless());

        ItemStack core = new ItemStack(ModItems.RISMUCORE.get());
        // The core carries alien = flux; assembling copies that tag into the result, while the
        // recipe's own output stays without a tag.
        core.m_41784_().m_128359_("alien", "flux");
        SimpleContainer container = grid(Items.DIAMOND);
        // Diamond in slot 0 and core in slot 4 match the shapeless recipe, whose listed order puts
        // the core first.
        container.m_6836_(4, core);
        ItemStack result = shapeless.m_5874_(container, level.m_9598_());
        assertEquals("flux", result.m_41783_().m_128461_("alien"));
        assertFalse(shapeless.m_8043_(null).m_41782_());
    }

    @Test
    void shapedMatchesSlotBySlotAndShapelessInAnyOrderWithoutExtras() {
        Host host = Host.start("Steve", 0, null);
        Level level = host.player.m_9236_();
        // Built straight from JSON through the serializer, with no data pack.
        OmnitrixResequencerRecipe shaped = OmnitrixResequencerRecipe.Serializer.INSTANCE.m_6729_(new ResourceLocation("mypack:shaped"), JsonParser.parseString("""
                {"type": "blazepack:omnitrix_resequencer", "output": {"item": "blazepack:tvtrix"},
                 "ingredients": [{"item": "blazepack:tvcore"}, {"item": "minecraft:diamond"}]}""").getAsJsonObject());
        OmnitrixResequencerRecipe shapeless = OmnitrixResequencerRecipe.Serializer.INSTANCE.m_6729_(new ResourceLocation("mypack:shapeless"),
                JsonParser.parseString(SHAPELESS).getAsJsonObject());
        // Fewer than nine JSON ingredients (and {}) are padded with empty ingredients.
        assertEquals(9, shaped.m_7527_().size());
        // Only the two listed slots hold an ingredient; slots 2 to 8 are padding.
        assertEquals(List.of(false, false, true, true, true, true, true, true, true), shaped.m_7527_().stream().map(Ingredient::m_43947_).toList());
        assertTrue(shapeless.m_7527_().get(1).m_43947_());

        assertTrue(shaped.m_5818_(grid(ModItems.TVCORE.get(), Items.DIAMOND), level));
        // Swapped items fail the shaped match, and so does an extra iron ingot beside both wanted
        // items.
        assertFalse(shaped.m_5818_(grid(Items.DIAMOND, ModItems.TVCORE.get()), level));
        assertFalse(shaped.m_5818_(grid(ModItems.TVCORE.get(), Items.DIAMOND, Items.IRON_INGOT), level));
        // The same grid fails when the client's level is passed in.
        assertFalse(shaped.m_5818_(grid(ModItems.TVCORE.get(), Items.DIAMOND), host.client.f_91073_));

        // The two wanted items at slots 1 and 8 are enough; the {} entry needs no item.
        assertTrue(shapeless.m_5818_(grid(null, Items.DIAMOND, null, null, null, null, null, null, ModItems.RISMUCORE.get()), level));
        // An extra item, or a missing diamond, fails the shapeless match.
        assertFalse(shapeless.m_5818_(grid(Items.DIAMOND, ModItems.RISMUCORE.get(), Items.IRON_INGOT), level));
        assertFalse(shapeless.m_5818_(grid(ModItems.RISMUCORE.get()), level));
    }
}
