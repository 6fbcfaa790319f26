// Stand-in for Forge's BlockStateProvider: writes block state, block model and item model JSON for blocks.
package net.minecraftforge.client.model.generators;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Writes each file straight to disk as pretty-printed JSON on every run, unlike Forge, which saves
 * through the data generator's cached output.
 */
public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final ExistingFileHelper existingFileHelper;
    private final Map<Path, JsonObject> files = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerStatesAndModels();

    /** A block model with one texture, block/<name>, on all six faces. */
    public ModelFile cubeAll(Block block) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
        JsonObject model = new JsonObject();
        model.addProperty("parent", "minecraft:block/cube_all");
        JsonObject textures = new JsonObject();
        ResourceLocation texture = new ResourceLocation(id.m_135827_(), "block/" + id.getPath());
        if (!existingFileHelper.exists(texture, "textures", ".png"))
            throw new IllegalArgumentException("Texture " + texture + " does not exist in any known resource pack");
        textures.addProperty("all", texture.toString());
        model.add("textures", textures);
        files.put(assets(id.m_135827_()).resolve("models/block/" + id.getPath() + ".json"), model);
        return new ModelFile(new ResourceLocation(id.m_135827_(), "block/" + id.getPath()));
    }

    /** One block state variant showing the model, and an item model whose parent is that model. */
    public void simpleBlockWithItem(Block block, ModelFile model) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
        JsonObject variant = new JsonObject();
        variant.addProperty("model", model.location().toString());
        JsonObject variants = new JsonObject();
        variants.add("", variant);
        JsonObject state = new JsonObject();
        state.add("variants", variants);
        files.put(assets(id.m_135827_()).resolve("blockstates/" + id.getPath() + ".json"), state);
        JsonObject item = new JsonObject();
        item.addProperty("parent", model.location().toString());
        files.put(assets(id.m_135827_()).resolve("models/item/" + id.getPath() + ".json"), item);
    }

    private Path assets(String namespace) {
        return output.getOutputFolder().resolve("assets").resolve(namespace);
    }

    @Override
    public void run() throws IOException {
        files.clear();
        registerStatesAndModels();
        for (Map.Entry<Path, JsonObject> file : files.entrySet()) {
            Files.createDirectories(file.getKey().getParent());
            Files.writeString(file.getKey(), new GsonBuilder().setPrettyPrinting().create().toJson(file.getValue()) + "\n");
        }
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }
}
