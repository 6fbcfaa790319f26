/*
 * Right-clicks with a core item in the main hand, the off hand holding either an alien tape to
 * insert or nothing to extract, and checks the chat reply, the core's NBT and the player's
 * inventory. @BeforeEach starts a fresh host and puts a new core in the main hand, so each test
 * begins with an empty core tag. The tag keeps an alien number per slot key, a comma list of
 * discovered numbers, and the latest alien's name and slot, and insertion, extraction and refusals
 * update or keep these together.
 */
package net.lanlemex.blazepack.event;

import static net.lanlemex.blazepack.event.Fixtures.lastMessage;
import static net.lanlemex.blazepack.event.Fixtures.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Gestures;
import host.Host;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BlazepackItemEventsTest {
    private Host host;
    private ServerPlayer player;
    /**
     * After each click the tests read the core's tag from this field.
     */
    private final ItemStack core = stack("blazepack:tvcore");

    @BeforeEach
    void start() {
        host = Host.start("Steve", 2, null);
        player = host.player;
        player.m_21008_(InteractionHand.MAIN_HAND, core);
    }

    /** Right-clicks with the off hand holding the given tape id, or nothing. */
    private String click(String offHand) {
        // A null id clears the off hand, which is what makes the click an extraction.
        player.m_21008_(InteractionHand.OFF_HAND, offHand == null ? ItemStack.f_41583_ : stack(offHand));
        Gestures.rightClick(player);
        return lastMessage(player);
    }

    @Test
    void rightClickInsertsTapesAndExtractsTheLatestAlien() {
        // Crystalface is stored as number 1 in alien_1_1, and Flux then takes the next slot as 5,
        // giving the discovered list "1,5".
        assertEquals("Added Crystalface to the core.", click("blazepack:crystalface_tape"));
        assertTrue(player.m_21206_().m_41619_());
        assertEquals(1, core.m_41783_().m_128451_("blazepack.alien_1_1"));
        assertEquals("Added Flux to the core.", click("blazepack:flux_tape"));
        CompoundTag tag = core.m_41783_();
        assertEquals(5, tag.m_128451_("blazepack.alien_1_2"));
        assertEquals("1,5", tag.m_128461_("blazepack.discovered_aliens"));

        // Extraction removes the latest alien, Flux: its tape goes to inventory index 1, its slot
        // drops to 0, the latest alien falls back to Crystalface in slot 1, and 5 leaves the
        // discovered list.
        assertEquals("Extracted Flux from the core.", click(null));
        assertEquals("flux_tape", player.m_150109_().items.get(1).m_41720_().toString());
        assertEquals(0, tag.m_128451_("blazepack.alien_1_2"));
        assertEquals("crystalface", tag.m_128461_("blazepack.latest_alien"));
        assertEquals(1, tag.m_128451_("blazepack.latest_alien_slot"));
        assertEquals("1", tag.m_128461_("blazepack.discovered_aliens"));
        assertTrue(Fixtures.sounds(player.m_9236_()).contains("blazepack:extract_core"));

        // Emptied and filled again, the core counts only the new alien.
        click(null);
        click("blazepack:flux_tape");
        assertEquals("5", tag.m_128461_("blazepack.discovered_aliens"));
        assertEquals(1, tag.m_128451_("blazepack.total_discovered"));
    }

    @Test
    void extractNeedsTheLatestAlienInTheCore() {
        assertEquals("No alien to extract from the core.", click(null));
        // The latest alien number and name point at Yoshmu, but no slot holds it, so the click is
        // refused, the number stays 3 and no tape is handed out.
        core.m_41784_().m_128405_("blazepack.latest_alien_number", 3);
        core.m_41784_().m_128359_("blazepack.latest_alien", "yoshmu");
        assertEquals("Alien not found in core.", click(null));
        assertEquals(3, core.m_41783_().m_128451_("blazepack.latest_alien_number"));
        assertTrue(player.m_150109_().items.get(1).m_41619_());
    }

    @Test
    void withAFullInventoryTheExtractedTapeIsDropped() {
        click("blazepack:flux_tape");
        // Inventory indices 1 to 35 are filled, leaving no free slot, so the extracted tape is
        // dropped into the world as an item entity.
        for (int i = 1; i < 36; i++) player.m_150109_().items.set(i, stack("minecraft:iron_helmet"));
        assertEquals("Extracted Flux from the core.", click(null));
        ItemEntity dropped = (ItemEntity) player.m_9236_().getAllEntities().stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
        assertEquals("flux_tape", dropped.getItem().m_41720_().toString());
    }

    @Test
    void insertRefusesAFullCoreAndADuplicate() {
        click("blazepack:yoshmu_tape");
        assertEquals("Yoshmu is already in this core.", click("blazepack:yoshmu_tape"));
        // Slot 1 holds Yoshmu and slots 2 to 10 are set here, so all ten slots are taken and the
        // Flux tape stays in the off hand.
        for (int s = 2; s <= 10; s++) core.m_41783_().m_128405_("blazepack.alien_1_" + s, 2);
        assertEquals("No available slot in core.", click("blazepack:flux_tape"));
        assertEquals("flux_tape", player.m_21206_().m_41720_().toString());
    }

    @Test
    void anActiveWatchLeavesTheCoreAlone() {
        // While the tvtrix power's activate timer runs, neither click sends a message or changes
        // the core, even with latest_alien_number forced to 1.
        SuperpowerUtil.addSuperpower(player, Fixtures.timers("blazepack:tvtrix", "activate"));
        host.tick(1);
        click("blazepack:flux_tape");
        core.m_41784_().m_128405_("blazepack.latest_alien_number", 1);
        click(null);
        assertNull(lastMessage(player));
        assertEquals(1, core.m_41783_().m_128451_("blazepack.latest_alien_number"));
        assertEquals(0, core.m_41783_().m_128451_("blazepack.alien_1_1"));
    }
}
