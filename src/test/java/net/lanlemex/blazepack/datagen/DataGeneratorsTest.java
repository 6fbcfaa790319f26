/*
 * Runs the data generator into a temporary directory and reads the resequencer's blockstate, block
 * model and item model back as JSON. The block model must be cube_all with the block's own
 * texture, and the item model must use the block model as its parent. A block-state provider whose
 * file helper only searches the platform class loader, which holds no mod assets, must then fail
 * on the missing texture.
 */
package net.lanlemex.blazepack.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.DataRun;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGeneratorsTest {
    /**
     * Resolves the file under assets/blazepack and parses it as a JSON object; a missing file
     * throws.
     */
    private static JsonObject read(Path out, String file) throws Exception {
        return JsonParser.parseString(Files.readString(out.resolve("assets/blazepack/" + file))).getAsJsonObject();
    }

    @Test
    void dataRunWritesTheResequencerBlockStateAndModels(@TempDir Path out) throws Exception {
        DataRun.run(out);
        assertEquals("blazepack:block/omnitrix_resequencer",
                read(out, "blockstates/omnitrix_resequencer.json").getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString());
        JsonObject block = read(out, "models/block/omnitrix_resequencer.json");
        assertEquals("minecraft:block/cube_all", block.get("parent").getAsString());
        assertEquals("blazepack:block/omnitrix_resequencer", block.getAsJsonObject("textures").get("all").getAsString());
        assertEquals("blazepack:block/omnitrix_resequencer", read(out, "models/item/omnitrix_resequencer.json").get("parent").getAsString());
        // Packs without the mod's assets: the model's texture is in none of them, so the run refuses it.
        ModBlockStateProvider noTextures = new ModBlockStateProvider(new PackOutput(out), new ExistingFileHelper(ClassLoader.getPlatformClassLoader()));
        assertEquals("Texture blazepack:block/omnitrix_resequencer does not exist in any known resource pack",
                assertThrows(IllegalArgumentException.class, noTextures::run).getMessage());
    }
}
