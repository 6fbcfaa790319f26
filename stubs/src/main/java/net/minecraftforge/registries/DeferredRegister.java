// Stand-in for Forge's DeferredRegister: entries whose suppliers run when the mod bus fires RegisterEvent for their registry.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();
    private final List<Supplier<? extends T>> suppliers = new ArrayList<>();
    private boolean attached;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /**
     * Forge throws on a duplicate name and on registering after RegisterEvent has fired; this stub
     * checks neither and keeps both entries.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.add(object);
        suppliers.add(supplier);
        return object;
    }

    public void register(IEventBus bus) {
        if (attached) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        attached = true;
        bus.addListener((RegisterEvent event) -> {
            if (!event.getRegistryKey().equals(registry.getRegistryKey())) return;
            @SuppressWarnings("unchecked")
            Registry<T> target = (Registry<T>) event.getRegistry();
            for (int i = 0; i < entries.size(); i++) {
                T value = suppliers.get(i).get();
                target.register(entries.get(i).getId(), value);
                @SuppressWarnings("unchecked")
                RegistryObject<T> object = (RegistryObject<T>) entries.get(i);
                object.bind(value);
            }
        });
    }

    public List<RegistryObject<? extends T>> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
