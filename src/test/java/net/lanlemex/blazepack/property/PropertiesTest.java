/*
 * Checks the blazepack properties: players carry each one with its default, an armor stand gets
 * none, and the third-person ability writes on or off into its property.
 */
package net.lanlemex.blazepack.property;

import static net.lanlemex.blazepack.TestPowers.ON_FORWARD;
import static net.lanlemex.blazepack.TestPowers.forward;
import static net.lanlemex.blazepack.property.BlazepackProperties.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import host.Host;
import net.lanlemex.blazepack.TestPowers;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.threetag.palladium.util.property.PalladiumProperty;
import org.junit.jupiter.api.Test;

class PropertiesTest {
    private final Host host = Host.start("Steve", 2, null);

    @Test
    void playersGetTheBlazepackPropertiesWithTheirDefaultsAndOtherEntitiesNone() {
        List<PalladiumProperty<?>> properties = List.of(BLAZECYCLE, WATCHTYPE, SLOT_1, SLOT_2, SLOT_3, SLOT_4, BLAZEFOOTFIRE, THIRD_PERSON);
        assertEquals(List.of(1, "tv", 0, 0, 0, 0, "on", "off"), properties.stream().map(p -> p.get(host.player)).toList());
        ArmorStand stand = new ArmorStand(host.player.m_9236_(), 0, 0, 0);
        // Even after this set, every property reads null on the stand.
        BLAZECYCLE.set(stand, 5);
        for (PalladiumProperty<?> property : properties) assertNull(property.get(stand), property.getKey());
    }

    @Test
    void thirdPersonWritesWhetherItIsEnabledIntoItsProperty() {
        TestPowers.ability(host.player, "blazepack:third_person", ON_FORWARD);
        // Turning forward on and then off flips THIRD_PERSON between on and off, each change
        // showing after one tick.
        forward(host.player, true);
        host.tick(1);
        assertEquals("on", THIRD_PERSON.get(host.player));
        forward(host.player, false);
        host.tick(1);
        assertEquals("off", THIRD_PERSON.get(host.player));
    }
}
