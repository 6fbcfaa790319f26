// Stand-in for PalladiumCore's RegistrySupplier: a handle to a registry entry that exists once its register has run.
package net.threetag.palladiumcore.registry;

import net.minecraft.resources.ResourceLocation;

import java.util.function.Supplier;

public class RegistrySupplier<T> implements Supplier<T> {

    private final PalladiumRegistry<T> registry;
    private final ResourceLocation id;

    public RegistrySupplier(PalladiumRegistry<T> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    public boolean isPresent() {
        return this.registry.get(this.id) != null;
    }

    @Override
    public T get() {
        T value = this.registry.get(this.id);
        if (value == null) {
            throw new IllegalStateException("Registry entry " + this.id + " is not registered yet");
        }
        return value;
    }

    @Override
    public String toString() {
        return "RegistrySupplier[" + this.id + "]";
    }
}
