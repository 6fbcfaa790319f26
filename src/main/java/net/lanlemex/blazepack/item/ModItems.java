/*
 * Declares the mod's plain items in one deferred register under the blazepack namespace. Each item
 * is a basic Item with default properties and no behaviour of its own. The RegistryObject fields
 * resolve only after register has attached ITEMS to the event bus and registration has run, so
 * their values must not be read earlier.
 */
package net.lanlemex.blazepack.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * All eleven items share this register, so adding an item needs only another register line
     * below.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "blazepack");

    /**
     * The string is the registry path, so each id becomes blazepack:<name> and must be unique
     * within this register.
     */
    public static final RegistryObject<Item> TVCORE = ITEMS.register("tvcore", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RISMUCORE = ITEMS.register("rismucore", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TVTRIX = ITEMS.register("tvtrix", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RISMUTRIX = ITEMS.register("rismutrix", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TVDIAL = ITEMS.register("tvdial", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> OMNIWRENCH = ITEMS.register("omniwrench", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CRYSTALFACE_TAPE = ITEMS.register("crystalface_tape", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BLAZEFOOT_TAPE = ITEMS.register("blazefoot_tape", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YOSHMU_TAPE = ITEMS.register("yoshmu_tape", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SOUNDBYTE_TAPE = ITEMS.register("soundbyte_tape", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> FLUX_TAPE = ITEMS.register("flux_tape", () -> new Item(new Item.Properties()));

    /**
     * Call once during mod setup with the mod's event bus, before the item registration event
     * fires.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
