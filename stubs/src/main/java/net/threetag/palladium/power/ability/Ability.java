// Stand-in for Palladium's Ability: an ability type with default property values and tick callbacks.
package net.threetag.palladium.power.ability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.util.icon.IIcon;
import net.threetag.palladium.util.property.IconProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladiumcore.registry.PalladiumRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Ability {

    /** Holds palladium:animation_timer from the start; mods add theirs through a DeferredRegister. */
    public static final PalladiumRegistry<Ability> REGISTRY = new PalladiumRegistry<>(new ResourceLocation("palladium", "ability"),
            registry -> registry.register(AnimationTimerAbility.ID, new AnimationTimerAbility()));

    public static final PalladiumProperty<IIcon> ICON = new IconProperty("icon");

    private final Map<PalladiumProperty<?>, Object> properties = new LinkedHashMap<>();

    /** Declares a property of this ability with its default value. */
    public <T> Ability withProperty(PalladiumProperty<T> property, T defaultValue) {
        this.properties.put(property, defaultValue);
        return this;
    }

    public boolean hasProperty(PalladiumProperty<?> property) {
        return this.properties.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T> T getDefaultValue(PalladiumProperty<T> property) {
        return (T) this.properties.get(property);
    }

    public List<PalladiumProperty<?>> getPropertyList() {
        return new ArrayList<>(this.properties.keySet());
    }

    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
    }

    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
    }

    public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
    }

    public String getDocumentationDescription() {
        return "";
    }

    public ResourceLocation getId() {
        return REGISTRY.getKey(this);
    }

    @Override
    public String toString() {
        ResourceLocation id = getId();
        return id != null ? id.toString() : getClass().getSimpleName();
    }
}
