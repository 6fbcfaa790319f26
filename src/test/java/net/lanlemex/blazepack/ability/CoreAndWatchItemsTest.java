/*
 * Tests how blazepack station data moves between the player's persistent data and the tags of
 * watch and core items through the core_insert, core_extract, decouple and couple abilities. Each
 * test seeds the data or a held item's tag and adds the ability as a power through TestPowers. It
 * then runs the host for a tick or two. Finally it checks the held item, the inventory or dropped
 * entities, the data keys, BLAZECYCLE and WATCHTYPE, the remaining blazepack powers and the sound
 * count. The station helper serves both as seed data and as the expected result.
 */
package net.lanlemex.blazepack.ability;

import static net.lanlemex.blazepack.TestPowers.blazepackPowers;
import static net.lanlemex.blazepack.TestPowers.played;
import static net.lanlemex.blazepack.property.BlazepackProperties.BLAZECYCLE;
import static net.lanlemex.blazepack.property.BlazepackProperties.WATCHTYPE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.lanlemex.blazepack.TestPowers;
import net.lanlemex.blazepack.item.ModItems;
import net.lanlemex.blazepack.registry.BlazepackSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.Test;

class CoreAndWatchItemsTest {
    /**
     * One ability "a" with no conditions, so the couple runs on the first tick after the power is
     * given.
     */
    private static final String COUPLE = "{abilities:{a:{type:'blazepack:couple'}}}";
    /**
     * JUnit makes a new instance for each test, so every test gets its own host; data is the
     * player's persistent tag that the abilities read and write.
     */
    private final Host host = Host.start("Steve", 2, null);
    private final ServerPlayer player = host.player;
    private final CompoundTag data = player.getPersistentData();

    /** Every key a watch or core carries: flux in playlist 1, slot 2, selected. */
    private static CompoundTag station(String watchType) {
        CompoundTag t = new CompoundTag();
        // A null type leaves the key out, which is the form the player's own data takes; items
        // written by extract and decouple carry the type, as their station("rismu") comparisons
        // show.
        if (watchType != null) t.m_128359_("watchType", watchType);
        t.m_128405_("blazepackplaylist", 1);
        t.m_128405_("blazepackselect", 2);
        // Slot 2 of playlist 1 holds alien 5, so loading this station makes BLAZECYCLE 5, as the
        // insert and couple tests expect.
        t.m_128405_("blazepack.alien_1_2", 5);
        t.m_128359_("blazepack.discovered_aliens", "5");
        t.m_128405_("blazepack.total_discovered", 1);
        t.m_128379_("blazepack.discovered_5", true);
        t.m_128359_("blazepack.latest_alien", "flux");
        t.m_128405_("blazepack.latest_alien_number", 5);
        t.m_128405_("blazepack.latest_alien_playlist", 1);
        t.m_128405_("blazepack.latest_alien_slot", 2);
        t.m_128356_("blazepack.latest_alien_timestamp", 77L);
        return t;
    }

    private void holdItem(Item item, CompoundTag tag) {
        // The stack is set first and its tag after; a null tag gives an item with no stored data,
        // which is the fresh case.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        player.m_21205_().m_41751_(tag);
    }

    private void assertPlayerHasStation() {
        CompoundTag station = station(null);
        // The check goes key by key rather than comparing whole tags, because the player's data
        // also holds keys such as blazepack.watch_type; the key names the failing entry.
        for (String key : station.getAllKeys()) assertEquals(station.m_128423_(key), data.m_128423_(key), key);
    }

    private void assertPlayerCleared() {
        // Cleared means that no key starting with "blazepack" remains, which includes
        // blazepackplaylist and blazepackselect, and that the cycle is back to 0.
        assertTrue(data.getAllKeys().stream().noneMatch(k -> k.startsWith("blazepack")));
        assertEquals(0, BLAZECYCLE.get(player));
    }

    @Test
    void coreInsertOfAFreshCoreResetsTheStation() {
        // Seeding the station and the Blaze.NoCore tag lets the test show that a fresh core
        // overwrites both.
        data.m_128391_(station(null));
        player.m_20049_("Blaze.NoCore");
        holdItem(ModItems.TVCORE.get(), null);
        TestPowers.ability(player, "blazepack:core_insert", "");
        host.tick(1);
        assertTrue(player.m_21205_().m_41619_());
        assertEquals("tv", data.m_128461_("blazepack.watch_type"));
        // A fresh core resets the selection to 1 and drops the slot contents, so alien_1_2 is gone
        // and the cycle reads 0.
        assertEquals(1, data.m_128451_("blazepackselect"));
        assertFalse(data.m_128441_("blazepack.alien_1_2"));
        assertEquals(0, BLAZECYCLE.get(player));
        assertFalse(player.m_19880_().contains("Blaze.NoCore"));
        assertEquals(1, played(player, BlazepackSounds.INSERT_CORE));
    }

    @Test
    void coreInsertOfAStoredCoreRestoresItsDataAndClearsWhatItLacks() {
        // These keys are not on the stored core, so insert must remove them rather than merge the
        // core into them.
        data.m_128405_("blazepack.alien_1_1", 3);
        data.m_128379_("blazepack.discovered_3", true);
        holdItem(ModItems.RISMUCORE.get(), station("rismu"));
        TestPowers.ability(player, "blazepack:core_insert", "");
        host.tick(1);
        assertPlayerHasStation();
        assertEquals("rismu", data.m_128461_("blazepack.watch_type"));
        assertFalse(data.m_128441_("blazepack.alien_1_1"));
        assertFalse(data.m_128441_("blazepack.discovered_3"));
        // 5 comes from the core's alien_1_2, with playlist 1 and selection 2.
        assertEquals(5, BLAZECYCLE.get(player));
    }

    @Test
    void coreExtractPutsTheStationOnACoreOfTheWatchPowerAndClearsThePlayer() {
        data.m_128391_(station(null));
        data.m_128359_("blazepack.watch_type", "tv");
        // The data says tv but the watch power is rismutrix; the extracted core follows the power,
        // giving RISMUCORE tagged "rismu".
        SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:rismutrix"));
        TestPowers.ability(player, "blazepack:core_extract", "");
        // Enabled for two ticks, it extracts once.
        host.tick(2);
        ItemStack core = player.m_150109_().items.get(0);
        // An empty second slot shows that only one core was made over the two enabled ticks.
        assertTrue(player.m_150109_().items.get(1).m_41619_());
        assertEquals(ModItems.RISMUCORE.get(), core.m_41720_());
        assertEquals(station("rismu"), core.m_41783_());
        assertPlayerCleared();
        // Extract sets the Blaze.NoCore tag that insert clears in the first test.
        assertTrue(player.m_19880_().contains("Blaze.NoCore"));
        assertEquals(1, played(player, BlazepackSounds.EXTRACT_CORE));
    }

    @Test
    void decouplePutsTheStationOnAWatchAndRemovesEveryBlazepackPower() {
        data.m_128391_(station(null));
        data.m_128359_("blazepack.watch_type", "rismu");
        SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:rismutrix"));
        // The bubble power is blazepack-namespaced too, and decouple removes it with the watch
        // power, leaving an empty list.
        SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:transform_bubble_orange"));
        TestPowers.ability(player, "blazepack:decouple", "");
        host.tick(1);
        ItemStack watch = player.m_150109_().items.get(0);
        assertEquals(ModItems.RISMUTRIX.get(), watch.m_41720_());
        assertEquals(station("rismu"), watch.m_41783_());
        assertPlayerCleared();
        assertEquals(List.of(), blazepackPowers(player));
        assertEquals(1, played(player, BlazepackSounds.DECOUPLE));
    }

    @Test
    void withAFullInventoryExtractAndDecoupleDropTheItem() {
        // Slots 0 to 35 are filled so that the items cannot go into the inventory.
        for (int i = 0; i < 36; i++) player.m_150109_().items.set(i, new ItemStack(Items.IRON_HELMET));
        // No station is seeded, and the dropped items come out as the tv core and watch.
        ResourceLocation extract = TestPowers.ability(player, "blazepack:core_extract", "");
        host.tick(1);
        // Removing extract leaves decouple as the only ability on the next tick, so two items are
        // expected.
        SuperpowerUtil.removeSuperpower(player, extract);
        TestPowers.ability(player, "blazepack:decouple", "");
        host.tick(1);
        // The list is compared in order: the core from the first tick, then the watch from the
        // second.
        List<Item> dropped = player.m_9236_().getAllEntities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().m_41720_()).toList();
        assertEquals(List.of(ModItems.TVCORE.get(), ModItems.TVTRIX.get()), dropped);
    }

    @Test
    void coupleWithAFreshWatchGivesTheWatchOfItsItemAndKeepsTheSlots() {
        // Slot data without discovery records: after the couple the slot survives (BLAZECYCLE 4)
        // but the discovered list reads empty.
        data.m_128405_("blazepack.alien_1_1", 4);
        data.m_128359_("blazepack.discovered_aliens", "4");
        holdItem(ModItems.TVTRIX.get(), null);
        TestPowers.give(player, "blazepack:couple", COUPLE);
        host.tick(1);
        assertTrue(player.m_21205_().m_41619_());
        assertEquals("tv", WATCHTYPE.get(player));
        assertEquals(4, BLAZECYCLE.get(player));
        assertEquals("", data.m_128461_("blazepack.discovered_aliens"));
        // With no stored type, the watch power comes from the item: TVTRIX gives blazepack:tvtrix.
        assertEquals(List.of("blazepack:tvtrix"), blazepackPowers(player));
        assertEquals(1, played(player, BlazepackSounds.COUPLE));
    }

    @Test
    void coupleWithAWatchCarryingDataLoadsItAndItsStoredTypeBeatsTheItem() {
        // The item is a TVTRIX but its tag says rismu; the stored type wins and gives rismutrix.
        holdItem(ModItems.TVTRIX.get(), station("rismu"));
        TestPowers.give(player, "blazepack:couple", COUPLE);
        host.tick(1);
        assertPlayerHasStation();
        assertEquals("rismu", WATCHTYPE.get(player));
        assertEquals(5, BLAZECYCLE.get(player));
        assertEquals(List.of("blazepack:rismutrix"), blazepackPowers(player));
    }
}
