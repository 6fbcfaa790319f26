/*
 * Declares synced Palladium properties for blazepack state and attaches them, with defaults, to
 * player entities. Every property uses SyncType.EVERYONE. init() only subscribes to Palladium's
 * property-registration event, and the defaults are applied each time that event fires for an
 * entity. Entities that are not players get none of these properties.
 */
package net.lanlemex.blazepack.property;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.event.PalladiumEvents;
import net.threetag.palladium.util.property.IntegerProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.StringProperty;
import net.threetag.palladium.util.property.SyncType;

public class BlazepackProperties {

    /**
     * Integer counter that starts at 1 for each player.
     */
    public static final PalladiumProperty<Integer> BLAZECYCLE = new IntegerProperty("blazecycle").sync(SyncType.EVERYONE);

    // Watch type property
    public static final PalladiumProperty<String> WATCHTYPE = new StringProperty("watchType").sync(SyncType.EVERYONE);

    // Blazepack equipped-alien slots (stored as alien id, 0 = empty)
    public static final PalladiumProperty<Integer> SLOT_1 = new IntegerProperty("1").sync(SyncType.EVERYONE);
    /**
     * Slots 2 to 4 follow the same id scheme as slot 1, and each is keyed by its bare digit.
     */
    public static final PalladiumProperty<Integer> SLOT_2 = new IntegerProperty("2").sync(SyncType.EVERYONE);
    public static final PalladiumProperty<Integer> SLOT_3 = new IntegerProperty("3").sync(SyncType.EVERYONE);
    public static final PalladiumProperty<Integer> SLOT_4 = new IntegerProperty("4").sync(SyncType.EVERYONE);

    //cool flames on blazefoot
    public static final PalladiumProperty<String> BLAZEFOOTFIRE = new StringProperty("blazefootFire").sync(SyncType.EVERYONE);
    /**
     * Stored as the text "on" or "off" rather than a boolean, like BLAZEFOOTFIRE.
     */
    public static final PalladiumProperty<String> THIRD_PERSON = new StringProperty("thirdPerson").sync(SyncType.EVERYONE);

    public static void init() {
        // The callback runs once per entity whose properties are being set up, and the handler is
        // that entity's property store.
        PalladiumEvents.REGISTER_PROPERTY.register((handler) -> {
            Entity entity = handler.getEntity();
            // Other entity types fall through with nothing registered.
            if (entity instanceof Player player) {
                handler.register(BlazepackProperties.BLAZECYCLE, 1);

                // New players start with the watch type "tv".
                handler.register(BlazepackProperties.WATCHTYPE, "tv");

                // A fresh player has no alien in any of the four slots, and id 0 is the one
                // BlazepackAliens registers as "na".
                handler.register(BlazepackProperties.SLOT_1, 0);
                handler.register(BlazepackProperties.SLOT_2, 0);
                handler.register(BlazepackProperties.SLOT_3, 0);
                handler.register(BlazepackProperties.SLOT_4, 0);


                // The flame effect starts on and third person starts off.
                handler.register(BlazepackProperties.BLAZEFOOTFIRE, "on");


                handler.register(BlazepackProperties.THIRD_PERSON, "off");


            }
        });
    }
}
