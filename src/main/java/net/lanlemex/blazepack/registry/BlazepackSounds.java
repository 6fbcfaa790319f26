/*
 * Declares blazepack sound events in a deferred register. Each constant is created through
 * register(name), which uses the same name as the registry path and as the sound id under
 * "blazepack". The events only exist after SOUND_EVENTS is attached to an event bus and
 * registration fires.
 */
package net.lanlemex.blazepack.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlazepackSounds {

    /**
     * Must stay above the constants, because static initializers run in textual order and
     * register() reads SOUND_EVENTS.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "blazepack");

    public static final RegistryObject<SoundEvent> TRANSFORM        = register("transform");
    public static final RegistryObject<SoundEvent> CYCLE_LEFT       = register("cycle_left");
    public static final RegistryObject<SoundEvent> CYCLE_RIGHT      = register("cycle_right");
    public static final RegistryObject<SoundEvent> MASK_TOGGLE      = register("mask_toggle");
    public static final RegistryObject<SoundEvent> EXTRACT_CORE     = register("extract_core");
    public static final RegistryObject<SoundEvent> INSERT_CORE      = register("insert_core");
    public static final RegistryObject<SoundEvent> DECOUPLE         = register("decouple");
    public static final RegistryObject<SoundEvent> COUPLE           = register("couple");

    private static RegistryObject<SoundEvent> register(String name) {
        ResourceLocation id = new ResourceLocation("blazepack", name);
        // The supplier captures id and runs only when the registry fires, passing it to
        // SoundEvent.m_262824_.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }
}
