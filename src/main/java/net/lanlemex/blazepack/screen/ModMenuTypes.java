/*
 * Holds the deferred register for menu types, with one entry for the resequencer menu. The entry
 * takes effect once register hands the register the mod event bus.
 */
package net.lanlemex.blazepack.screen;

import net.lanlemex.blazepack.BlazePack;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entries reach the game registry only after the register call below has been given the event bus.
 */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, BlazePack.MOD_ID);

    /**
     * The client builds its menu from the buffer constructor, which reads the block position the
     * server sent.
     */
    public static final RegistryObject<MenuType<OmnitrixResequencerMenu>> OMNITRIX_RESEQUENCER_MENU =
            MENUS.register("omnitrix_resequencer_menu", () -> IForgeMenuType.create(OmnitrixResequencerMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
