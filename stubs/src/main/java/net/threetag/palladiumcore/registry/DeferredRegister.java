// Stand-in for PalladiumCore's DeferredRegister: collects entries of one mod and creates them when the mod bus fires RegisterEvent.
package net.threetag.palladiumcore.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegisterEvent;
import net.threetag.palladiumcore.forge.PalladiumCoreForge;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class DeferredRegister<T> {

    private final String modId;
    private final PalladiumRegistry<T> registry;
    private final List<Entry<T>> entries = new ArrayList<>();
    private boolean listening;

    private DeferredRegister(String modId, PalladiumRegistry<T> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    public static <T> DeferredRegister<T> create(String modId, PalladiumRegistry<T> registry) {
        return new DeferredRegister<>(modId, registry);
    }

    public RegistrySupplier<T> register(String id, Supplier<? extends T> supplier) {
        ResourceLocation location = new ResourceLocation(this.modId, id);
        for (Entry<T> entry : this.entries) {
            if (entry.id.equals(location)) {
                throw new IllegalStateException("Duplicate registration " + location);
            }
        }
        this.entries.add(new Entry<>(location, supplier));
        return new RegistrySupplier<>(this.registry, location);
    }

    /** Hooks this register to the mod bus of its mod id; its entries are created on that bus's RegisterEvent. */
    public void register() {
        if (this.listening) {
            return;
        }
        this.listening = true;
        PalladiumCoreForge.whenModEventBus(this.modId,
                bus -> bus.addListener((RegisterEvent event) -> this.registerEntries()));
    }

    /** Runs every supplier not run yet and puts its result into the registry. */
    public synchronized void registerEntries() {
        for (Entry<T> entry : this.entries) {
            if (!entry.done) {
                entry.done = true;
                this.registry.register(entry.id, entry.supplier.get());
            }
        }
    }

    public String getModId() {
        return this.modId;
    }

    public List<ResourceLocation> getEntryIds() {
        List<ResourceLocation> ids = new ArrayList<>();
        for (Entry<T> entry : this.entries) {
            ids.add(entry.id);
        }
        return ids;
    }

    private static final class Entry<T> {
        final ResourceLocation id;
        final Supplier<? extends T> supplier;
        boolean done;

        Entry(ResourceLocation id, Supplier<? extends T> supplier) {
            this.id = id;
            this.supplier = supplier;
        }
    }
}
