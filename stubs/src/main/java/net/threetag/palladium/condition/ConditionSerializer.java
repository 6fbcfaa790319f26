// Stand-in for Palladium's ConditionSerializer: a condition type, registered by id, that makes conditions from JSON.
package net.threetag.palladium.condition;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladiumcore.registry.PalladiumRegistry;

public abstract class ConditionSerializer {

    public static final PalladiumRegistry<ConditionSerializer> REGISTRY = new PalladiumRegistry<>(new ResourceLocation("palladium", "condition_serializer"));

    public abstract Condition make(JsonObject json);

    public String getDocumentationDescription() {
        return "";
    }

    public ResourceLocation getId() {
        return REGISTRY.getKey(this);
    }
}
