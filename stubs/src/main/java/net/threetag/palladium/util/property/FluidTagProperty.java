// Stand-in for Palladium's FluidTagProperty: a fluid tag given in JSON as "ns:path" or "#ns:path".
package net.threetag.palladium.util.property;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

public class FluidTagProperty extends PalladiumProperty<TagKey<Fluid>> {

    public FluidTagProperty(String key) {
        super(key);
    }

    @Override
    public FluidTagProperty configurable(String description) {
        super.configurable(description);
        return this;
    }

    @Override
    public FluidTagProperty sync(SyncType syncType) {
        super.sync(syncType);
        return this;
    }

    @Override
    public TagKey<Fluid> fromJSON(JsonElement json) {
        if (json == null || !json.isJsonPrimitive() || !json.getAsJsonPrimitive().isString()) {
            throw new JsonParseException("Property '" + getKey() + "' expects a fluid tag string, got " + json);
        }
        String text = json.getAsString();
        if (text.startsWith("#")) {
            text = text.substring(1);
        }
        return FluidTags.create(new ResourceLocation(text));
    }
}
