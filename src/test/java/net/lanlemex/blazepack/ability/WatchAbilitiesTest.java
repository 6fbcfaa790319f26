/*
 * Tests the transform, detransform, cycle_right and cycle_left watch abilities. Slot contents live
 * in persistent keys blazepack.alien_P_S, next to blazepackplaylist and blazepackselect. The tests
 * show a default of playlist 1, slot 1 when those two keys are missing. Each test seeds the keys,
 * adds powers and ticks. It then checks the blazepack powers, blazepack.watch_type, the selection,
 * BLAZECYCLE and sound counts. pressAndRelease drives abilities enabled by forward.
 */
package net.lanlemex.blazepack.ability;

import static net.lanlemex.blazepack.TestPowers.ON_FORWARD;
import static net.lanlemex.blazepack.TestPowers.blazepackPowers;
import static net.lanlemex.blazepack.TestPowers.forward;
import static net.lanlemex.blazepack.TestPowers.played;
import static net.lanlemex.blazepack.property.BlazepackProperties.BLAZECYCLE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import host.Host;
import net.lanlemex.blazepack.TestPowers;
import net.lanlemex.blazepack.registry.BlazepackSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.Test;

class WatchAbilitiesTest {
    private final Host host = Host.start("Steve", 2, null);
    private final ServerPlayer player = host.player;
    private final CompoundTag data = player.getPersistentData();

    private void hold(String power) {
        // Adds a power by its full id, such as blazepack:tvtrix.
        SuperpowerUtil.addSuperpower(player, new ResourceLocation(power));
    }

    /** Presses and releases the forward key, a tick each. */
    private void pressAndRelease() {
        forward(player, true);
        host.tick(1);
        forward(player, false);
        host.tick(1);
    }

    @Test
    void transformSwapsTheBlazepackPowersForTheSelectedAlienAndItsBubble() {
        // Alien 5 in the default selected slot is what the transform turns into.
        data.m_128405_("blazepack.alien_1_1", 5);
        hold("blazepack:tvtrix");
        // watch_name is stored as blazepack.watch_type; the held tvtrix is replaced by the alien
        // power and the orange bubble.
        TestPowers.ability(player, "blazepack:transform", ",watch_name:'rismu'");
        host.tick(1);
        assertEquals(List.of("blazepack:flux", "blazepack:transform_bubble_orange"), blazepackPowers(player));
        assertEquals("rismu", data.m_128461_("blazepack.watch_type"));
        assertEquals(1, played(player, BlazepackSounds.TRANSFORM));
    }

    @Test
    void detransformOnReleaseGivesBackTheBubbleAndTheStoredWatch() {
        // The stored rismu type decides which watch comes back: rismutrix, together with the
        // orange bubble, in place of blazefoot.
        data.m_128405_("blazepack.alien_1_1", 2);
        data.m_128359_("blazepack.watch_type", "rismu");
        hold("blazepack:blazefoot");
        TestPowers.ability(player, "blazepack:detransform", ON_FORWARD);
        pressAndRelease();
        assertEquals(List.of("blazepack:transform_bubble_orange", "blazepack:rismutrix"), blazepackPowers(player));
        assertEquals(1, played(player, BlazepackSounds.TRANSFORM));
    }

    @Test
    void anEmptySelectedSlotChangesNoPowerAndPlaysNoSound() {
        data.m_128405_("blazepack.alien_1_1", 5);
        // Selection 2 points at an empty slot while only slot 1 is filled.
        data.m_128405_("blazepackselect", 2);
        hold("blazepack:flux");
        TestPowers.ability(player, "blazepack:transform", "");
        TestPowers.ability(player, "blazepack:detransform", ON_FORWARD);
        pressAndRelease();
        assertEquals(List.of("blazepack:flux"), blazepackPowers(player));
        assertEquals(0, played(player, BlazepackSounds.TRANSFORM));
    }

    @Test
    void theDetransformSoundPlaysOnceUntilTheNextActivation() {
        data.m_128405_("blazepack.alien_1_1", 1);
        // Two detransform instances share one power, yet each press plays the sound only once.
        String detransform = "{type:'blazepack:detransform'" + ON_FORWARD + "}";
        TestPowers.give(player, "test:two_detransforms", "{abilities:{a:" + detransform + ",b:" + detransform + "}}");
        pressAndRelease();
        assertEquals(1, played(player, BlazepackSounds.TRANSFORM));
        pressAndRelease();
        assertEquals(2, played(player, BlazepackSounds.TRANSFORM));
        // With no stored watch type the gray bubble and tvtrix come back.
        assertEquals(List.of("blazepack:transform_bubble_gray", "blazepack:tvtrix"), blazepackPowers(player));
    }

    @Test
    void cycleRightSkipsEmptySlotsAndWrapsFromTenToOne() {
        // Slots 3 and 10 are filled and 10 is selected; right from 10 wraps past the empty 1 and 2
        // to 3.
        data.m_128405_("blazepack.alien_1_3", 2);
        data.m_128405_("blazepack.alien_1_10", 4);
        data.m_128405_("blazepackselect", 10);
        TestPowers.ability(player, "blazepack:cycle_right", "");
        // The ability has no conditions, so it steps once on every tick; the second tick goes from
        // 3 past the empty 4 to 9 onto 10.
        host.tick(1);
        assertEquals(3, data.m_128451_("blazepackselect"));
        assertEquals(2, BLAZECYCLE.get(player));
        host.tick(1);
        assertEquals(10, data.m_128451_("blazepackselect"));
        assertEquals(4, BLAZECYCLE.get(player));
        assertEquals(2, played(player, BlazepackSounds.CYCLE_RIGHT));
    }

    @Test
    void cycleLeftStartsAtSlotOneAndWrapsToTen() {
        data.m_128405_("blazepack.alien_2_10", 4);
        // In playlist 2 with no selection key, the cursor starts at 1, and left wraps to 10.
        data.m_128405_("blazepackplaylist", 2);
        TestPowers.ability(player, "blazepack:cycle_left", "");
        host.tick(1);
        assertEquals(10, data.m_128451_("blazepackselect"));
        assertEquals(4, BLAZECYCLE.get(player));
        assertEquals(1, played(player, BlazepackSounds.CYCLE_LEFT));
    }

    @Test
    void aSingleFilledSlotReselectsItselfAndNoneFilledKeepsTheSelection() {
        // With only slot 5 filled and selected, cycling right comes back to 5.
        data.m_128405_("blazepack.alien_1_5", 3);
        data.m_128405_("blazepackselect", 5);
        TestPowers.ability(player, "blazepack:cycle_right", "");
        host.tick(1);
        assertEquals(5, data.m_128451_("blazepackselect"));
        assertEquals(3, BLAZECYCLE.get(player));
        // Once no slot is filled, the selection stays at 5 and the cycle keeps the 2 set here
        // rather than being reset.
        data.m_128473_("blazepack.alien_1_5");
        BLAZECYCLE.set(player, 2);
        host.tick(1);
        assertEquals(5, data.m_128451_("blazepackselect"));
        assertEquals(2, BLAZECYCLE.get(player));
    }
}
