// Stand-in for PalladiumCore's registry: entries by id, in registration order, with reverse lookup.
package net.threetag.palladiumcore.registry;

import net.minecraft.resources.ResourceLocation;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class PalladiumRegistry<T> {

    private final ResourceLocation key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private Consumer<PalladiumRegistry<T>> bootstrap;

    public PalladiumRegistry(ResourceLocation key) {
        this(key, null);
    }

    /** The bootstrap adds built-in entries; it runs once, before the first access of any kind. */
    public PalladiumRegistry(ResourceLocation key, Consumer<PalladiumRegistry<T>> bootstrap) {
        this.key = key;
        this.bootstrap = bootstrap;
    }

    private synchronized void bootstrap() {
        if (this.bootstrap != null) {
            Consumer<PalladiumRegistry<T>> b = this.bootstrap;
            this.bootstrap = null;
            b.accept(this);
        }
    }

    public ResourceLocation getRegistryKey() {
        return this.key;
    }

    public synchronized T register(ResourceLocation id, T value) {
        bootstrap();
        if (id == null || value == null) {
            throw new NullPointerException("Registry " + this.key + ": id and value must not be null");
        }
        if (this.byId.containsKey(id)) {
            throw new IllegalStateException("Registry " + this.key + " already has an entry " + id);
        }
        if (this.byValue.containsKey(value)) {
            throw new IllegalStateException("Registry " + this.key + " already holds this object as " + this.byValue.get(value));
        }
        this.byId.put(id, value);
        this.byValue.put(value, id);
        return value;
    }

    public synchronized T get(ResourceLocation id) {
        bootstrap();
        return this.byId.get(id);
    }

    public synchronized ResourceLocation getKey(T value) {
        bootstrap();
        return this.byValue.get(value);
    }

    public synchronized boolean containsKey(ResourceLocation id) {
        bootstrap();
        return this.byId.containsKey(id);
    }

    public synchronized Set<ResourceLocation> getIds() {
        bootstrap();
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(this.byId.keySet()));
    }

    public synchronized Collection<T> getValues() {
        bootstrap();
        return Collections.unmodifiableList(new java.util.ArrayList<>(this.byId.values()));
    }
}
