/*
 * Checks what the JEI plugin registers for the resequencer once the host has started on a
 * temporary pack that holds one resequencer recipe. It expects exactly one recipe category and
 * that recipe under the category's recipe type, the resequencer block item as catalyst, one click
 * area on the resequencer screen, and a laid-out page of nine input slots plus one output slot.
 * The pack is written before the host starts so the recipe is loaded at startup, and the host's
 * JEI runtime then exposes what was registered as maps keyed by recipe type.
 */
package net.lanlemex.blazepack.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.Host;
import host.JeiRuntime;
import mezz.jei.api.recipe.RecipeType;
import net.lanlemex.blazepack.block.ModBlocks;
import net.lanlemex.blazepack.recipe.OmnitrixResequencerRecipe;
import net.lanlemex.blazepack.screen.OmnitrixResequencerScreen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JEIBlazePackPluginTest {
    @Test
    void jeiShowsTheResequencerPageWithItsRecipesCatalystAndClickArea(@TempDir Path pack) throws Exception {
        Files.createDirectories(pack.resolve("data/mypack/recipes"));
        // The five ingredient entries fill slots in order: an item, three empty objects that
        // become empty slots, and an array that offers alternatives for one slot.
        Files.writeString(pack.resolve("data/mypack/recipes/tvtrix.json"), """
                {"type": "blazepack:omnitrix_resequencer", "output": {"item": "blazepack:tvtrix"},
                 "ingredients": [{"item": "blazepack:tvcore"}, {}, {}, {}, [{"item": "minecraft:diamond"}, {"item": "minecraft:iron_ingot"}]]}""");
        Host host = Host.start("Steve", 0, pack);
        JeiRuntime jei = host.jei;
        RecipeType<OmnitrixResequencerRecipe> type = OmnitrixResequencerCategory.OMNITRIX_RESEQUENCER_TYPE;

        assertEquals(List.of(type), List.copyOf(jei.categories.keySet()));
        assertEquals("block.blazepack.omnitrix_resequencer", jei.categories.get(type).getTitle().getString());
        assertEquals(List.of(type), List.copyOf(jei.recipes.keySet()));
        OmnitrixResequencerRecipe recipe = (OmnitrixResequencerRecipe) jei.recipes.get(type).get(0);
        assertEquals("mypack:tvtrix", recipe.m_6423_().toString());
        // JEI holds a different recipe object from the one the level's recipe manager returns for
        // the same key.
        assertNotSame(host.player.m_9236_().m_7465_().byKey(recipe.m_6423_()).get(), recipe);
        assertEquals(ModBlocks.OMNITRIX_RESEQUENCER.get().asItem(), jei.catalysts.get(type).get(0).m_41720_());
        // A 31 by 15 area at 99,37 on the resequencer screen opens this category.
        assertEquals(List.of(new JeiRuntime.ClickArea(OmnitrixResequencerScreen.class, 99, 37, 31, 15, List.of(type))), jei.clickAreas);

        List<String> layout = jei.layout(type, recipe).stream().map(s -> s.role() + " " + s.x() + "," + s.y() + " " + s.ingredients()).toList();
        // Inputs run row by row on an 18-pixel grid from 39,19, so entry index 4, the alternatives
        // array, lands in the centre at 57,37. Empty entries still get slots with no ingredients,
        // and the output sits level with the middle row at 138,37.
        assertEquals(List.of("INPUT 39,19 [1 tvcore]", "INPUT 57,19 []", "INPUT 75,19 []", "INPUT 39,37 []",
                "INPUT 57,37 [1 diamond, 1 iron_ingot]", "INPUT 75,37 []", "INPUT 39,55 []", "INPUT 57,55 []", "INPUT 75,55 []",
                "OUTPUT 138,37 [1 tvtrix]"), layout);
    }
}
