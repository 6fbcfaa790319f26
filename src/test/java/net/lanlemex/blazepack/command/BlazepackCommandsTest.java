/*
 * Runs the blazepack commands through the server's dispatcher, as an operator and as a second
 * player without permission, then checks the persistent-data keys they write. Playlists form a 10
 * by 10 grid of keys blazepack.alien_<playlist>_<slot> that hold alien ids. The blazepackplaylist
 * and blazepackselect keys choose the slot that drives the BLAZECYCLE property. The tests cover
 * filling, moving, adding, removing and clearing aliens, along with the bounds and name checks,
 * permission level 2, the player argument and name suggestions. start runs before each test, so
 * each test gets a fresh host and players.
 */
package net.lanlemex.blazepack.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import host.Host;
import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BlazepackCommandsTest {
    private Host host;
    private ServerPlayer op;
    private ServerPlayer other;

    @BeforeEach
    void start() {
        // The operator starts at level 2 and Alex joins at level 0, the split the permission tests
        // rely on.
        host = Host.start("Op", 2, null);
        op = host.player;
        other = host.server.addPlayer("Alex", 0);
    }

    private int run(ServerPlayer source, String command) throws CommandSyntaxException {
        // Returns the command's result; the permission and bounds failures in these tests surface
        // as CommandSyntaxException.
        return host.server.getCommands().performPrefixedCommand(source.createCommandSourceStack(), command);
    }

    private static CompoundTag data(ServerPlayer player) {
        return player.getPersistentData();
    }

    @Test
    void fillPutsEveryAlienButNaIntoPlaylistOne() throws Exception {
        assertEquals(1, run(op, "/blazefill"));
        List<Integer> ids = new java.util.ArrayList<>();
        // Slots 1 to 5 hold ids 1 to 5 in some order, so they are sorted before comparing, and
        // slot 6 stays 0.
        for (int s = 1; s <= 5; s++) ids.add(data(op).m_128451_("blazepack.alien_1_" + s));
        assertEquals(List.of(1, 2, 3, 4, 5), ids.stream().sorted().toList());
        assertEquals(0, data(op).m_128451_("blazepack.alien_1_6"));
        assertEquals(5, data(op).m_128451_("blazepack.total_discovered"));
        // The alien in slot 5, the last one filled, is the latest and gets a discovered flag.
        assertTrue(data(op).m_128471_("blazepack.discovered_" + ids.get(4)));
        assertEquals(ids.get(4), data(op).m_128451_("blazepack.latest_alien_number"));
        // No selection yet: slot 1 drives BLAZECYCLE.
        assertEquals(ids.get(0), BlazepackProperties.BLAZECYCLE.get(op));

        // The selected playlist's slot drives it, not playlist 1's.
        data(op).m_128405_("blazepackplaylist", 2);
        data(op).m_128405_("blazepack.alien_2_1", 3);
        // The second fill takes BLAZECYCLE from playlist 2 slot 1, which was set to 3 by hand
        // above.
        run(op, "/blazefill");
        assertEquals(3, BlazepackProperties.BLAZECYCLE.get(op));
    }

    @Test
    void playlistMovesTheAlienAndUpdatesTheSelectedSlot() throws Exception {
        run(op, "/blazeadd flux");
        data(op).m_128405_("blazepackplaylist", 2);
        data(op).m_128405_("blazepackselect", 3);
        // Flux, id 5, was added to playlist 1 slot 1; moving it to playlist 2 slot 3 empties the
        // old slot, and because that slot is selected BLAZECYCLE becomes 5.
        assertEquals(1, run(op, "/blazeplaylist 2 3 flux"));
        assertEquals(0, data(op).m_128451_("blazepack.alien_1_1"));
        assertEquals(5, data(op).m_128451_("blazepack.alien_2_3"));
        assertEquals(5, BlazepackProperties.BLAZECYCLE.get(op));
    }

    @Test
    void naAndUnknownNamesReturnZeroAndChangeNothing() throws Exception {
        // na is refused in any letter case, and so are unknown names; a result of 0 with no key
        // written shows that nothing changed.
        for (String cmd : List.of("/blazeplaylist 1 1 na", "/blazeplaylist 1 1 NA", "/blazeplaylist 1 1 nobody", "/blazeadd na", "/blazeadd nobody", "/blazeremove nobody")) {
            assertEquals(0, run(op, cmd), cmd);
        }
        assertTrue(data(op).getAllKeys().isEmpty());
    }

    @Test
    void playlistAndSlotAreBoundedOneToTen() throws Exception {
        // Both ends of the 1 to 10 range are accepted, while 0 and 11 in either position fail as
        // syntax errors and leave 10_10 holding yoshmu's id 3.
        assertEquals(1, run(op, "/blazeplaylist 10 10 yoshmu"));
        for (String cmd : List.of("/blazeplaylist 0 1 flux", "/blazeplaylist 11 1 flux", "/blazeplaylist 1 0 flux", "/blazeplaylist 1 11 flux")) {
            assertThrows(CommandSyntaxException.class, () -> run(op, cmd), cmd);
        }
        assertEquals(3, data(op).m_128451_("blazepack.alien_10_10"));
    }

    @Test
    void addTakesTheFirstEmptySlotAndReturnsZeroWhenAllAreFull() throws Exception {
        data(op).m_128405_("blazepack.alien_1_1", 9);
        // Slot 1_1 is taken, so crystalface, id 1, goes to 1_2.
        assertEquals(1, run(op, "/blazeadd crystalface"));
        assertEquals(1, data(op).m_128451_("blazepack.alien_1_2"));
        for (int p = 1; p <= 10; p++)
            for (int s = 1; s <= 10; s++) data(op).m_128405_("blazepack.alien_" + p + "_" + s, 9);
        assertEquals(0, run(op, "/blazeadd flux"));
        // An alien already in the grid is moved, so it still finds its own freed slot.
        data(op).m_128405_("blazepack.alien_4_4", 2);
        // Blazefoot, id 2, already sits at 4_4, the one slot it can take back with every other
        // slot full.
        assertEquals(1, run(op, "/blazeadd blazefoot"));
        assertEquals(2, data(op).m_128451_("blazepack.alien_4_4"));
    }

    @Test
    void removeClearsTheAlienEverywhereAndFromDiscovered() throws Exception {
        run(op, "/blazeadd soundbyte");
        run(op, "/blazeadd flux");
        data(op).m_128405_("blazepack.alien_7_7", 4);
        // Soundbyte, id 4, also sits at 7_7; removing it clears both slots and its discovered
        // flag, leaves only flux's "5" in the discovered list, and drops the total to 1.
        assertEquals(1, run(op, "/blazeremove soundbyte"));
        assertEquals(0, data(op).m_128451_("blazepack.alien_1_1"));
        assertEquals(0, data(op).m_128451_("blazepack.alien_7_7"));
        assertFalse(data(op).m_128471_("blazepack.discovered_4"));
        assertEquals("5", data(op).m_128461_("blazepack.discovered_aliens"));
        assertEquals(1, data(op).m_128451_("blazepack.total_discovered"));
    }

    @Test
    void clearZeroesAllHundredSlots() throws Exception {
        run(op, "/blazefill");
        data(op).m_128405_("blazepack.alien_10_10", 3);
        // Clearing zeroes the whole grid, including 10_10 set by hand, while the discovery count
        // stays at 5.
        assertEquals(1, run(op, "/blazeclear"));
        for (int p = 1; p <= 10; p++)
            for (int s = 1; s <= 10; s++) assertEquals(0, data(op).m_128451_("blazepack.alien_" + p + "_" + s));
        assertEquals(5, data(op).m_128451_("blazepack.total_discovered"));
    }

    @Test
    void configStaticTogglesTheNoStaticTagWithoutPermission() throws Exception {
        // Alex, at level 0, may run this: false adds the Blaze.NoStatic tag and true removes it
        // again.
        assertEquals(1, run(other, "/blazeconfig static false"));
        assertTrue(other.m_19880_().contains("Blaze.NoStatic"));
        assertEquals(1, run(other, "/blazeconfig static true"));
        assertFalse(other.m_19880_().contains("Blaze.NoStatic"));
    }

    @Test
    void trixSetsTheWatchTypePropertyAndData() throws Exception {
        // The watch type goes to both the WATCHTYPE property and the blazepack.watch_type data
        // string.
        assertEquals(1, run(op, "/blazetrix rismu"));
        assertEquals("rismu", BlazepackProperties.WATCHTYPE.get(op));
        assertEquals("rismu", data(op).m_128461_("blazepack.watch_type"));
        run(op, "/blazetrix tv");
        assertEquals("tv", BlazepackProperties.WATCHTYPE.get(op));
    }

    @Test
    void adminCommandsNeedPermissionLevelTwo() {
        for (String cmd : List.of("/blazefill", "/blazeadd flux", "/blazeplaylist 1 1 flux", "/blazeremove flux", "/blazeclear", "/blazetrix tv")) {
            // Each command fails for Alex as a syntax error before any data is written.
            assertThrows(CommandSyntaxException.class, () -> run(other, cmd), cmd);
        }
        assertTrue(data(other).getAllKeys().isEmpty());
    }

    @Test
    void theOptionalPlayerArgumentActsOnThatPlayer() throws Exception {
        // With a player name the command writes to Alex's data, not the operator's, and an unknown
        // name fails to parse.
        assertEquals(1, run(op, "/blazeadd yoshmu Alex"));
        assertEquals(3, data(other).m_128451_("blazepack.alien_1_1"));
        assertEquals(0, data(op).m_128451_("blazepack.alien_1_1"));
        assertEquals(1, run(op, "/blazeclear Alex"));
        assertEquals(0, data(other).m_128451_("blazepack.alien_1_1"));
        assertThrows(CommandSyntaxException.class, () -> run(op, "/blazefill Nobody"));
    }

    @Test
    void alienSuggestionsLeaveOutNa() {
        var dispatcher = host.server.getCommands().getDispatcher();
        // The trailing space puts the cursor at the alien argument, so the suggestions are alien
        // names; sorting makes the check independent of their order.
        var parse = dispatcher.parse("blazeadd ", op.createCommandSourceStack());
        List<String> names = dispatcher.getCompletionSuggestions(parse).join().getList().stream().map(Suggestion::getText).toList();
        assertEquals(List.of("blazefoot", "crystalface", "flux", "soundbyte", "yoshmu"), names.stream().sorted().toList());
    }
}
