// Stand-in for Palladium's power holder: the instances of one power's abilities for one entity.
package net.threetag.palladium.power;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.ability.AbilityConfiguration;
import net.threetag.palladium.power.ability.AbilityInstance;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PowerHolder implements IPowerHolder {

    private final LivingEntity entity;
    private final ResourceLocation id;
    private Power loaded;
    private Power power;
    private final Map<String, AbilityInstance> abilities = new LinkedHashMap<>();
    boolean removed;

    PowerHolder(LivingEntity entity, ResourceLocation id) {
        this.entity = entity;
        this.id = id;
    }

    @Override
    public LivingEntity getEntity() {
        return this.entity;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    /** The loaded power, or an empty one with the held id when no JSON is loaded for it. */
    @Override
    public Power getPower() {
        return this.power;
    }

    @Override
    public Map<String, AbilityInstance> getAbilities() {
        return Collections.unmodifiableMap(this.abilities);
    }

    public boolean isRemoved() {
        return this.removed;
    }

    /** Rebuilds the instances when the loaded power for the id differs from the one they were made from. */
    boolean needsRefresh(Power current) {
        return this.power == null || current != this.loaded;
    }

    void rebuild(Power current) {
        this.loaded = current;
        this.power = current != null ? current : new Power(this.id, Map.of());
        this.abilities.clear();
        for (AbilityConfiguration configuration : this.power.getAbilities().values()) {
            this.abilities.put(configuration.getKey(), new AbilityInstance(configuration, this));
        }
    }
}
