/*
 * Puts Alex 3 blocks in front of Steve holding Crystalface and Flux, and sets Steve's Blaze.Wrench
 * score to 1. On the next tick the wrench takes the latest alien from the player Steve looks at
 * and hands Steve its tape. It also resets the score to 0 and puts the omniwrench item on a
 * 400-tick cooldown. Targets that are transformed or have no alien data are refused, with the
 * score still cleared, and a score set during the cooldown waits until it ends.
 */
package net.lanlemex.blazepack.event;

import static net.lanlemex.blazepack.event.Fixtures.player;
import static net.lanlemex.blazepack.event.Fixtures.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Score;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OmniwrenchEventsTest {
    private Host host;
    private ServerPlayer steve;
    private ServerPlayer alex;
    private Score wrench;

    @BeforeEach
    void start() throws Exception {
        host = Host.start("Steve", 2, null);
        steve = host.player;
        // Steve faces +z, so Alex at z 3 is the player he looks at; Alex's yaw of 180 turns him
        // back toward Steve.
        alex = player(host, "Alex", 0, 3, 180);
        for (String alien : new String[] {"crystalface", "flux"}) {
            host.server.getCommands().performPrefixedCommand(steve.createCommandSourceStack(), "/blazeadd " + alien + " Alex");
        }
        Objective objective = host.server.m_129896_().addObjective("Blaze.Wrench");
        wrench = host.server.m_129896_().m_83471_("Steve", objective);
        wrench.m_83402_(1);
    }

    private boolean hasTape() {
        Inventory inventory = steve.m_150109_();
        // Compares by item type, so a Flux tape anywhere in Steve's inventory counts.
        return inventory.items.stream().anyMatch(s -> s.m_41720_() == stack("blazepack:flux_tape").m_41720_());
    }

    @Test
    void scoreOneExtractsTheLookedAtPlayersLatestAlien() {
        host.tick(1);
        assertTrue(hasTape());
        CompoundTag data = alex.getPersistentData();
        assertEquals(0, data.m_128451_("blazepack.alien_1_2"));
        assertFalse(data.m_128471_("blazepack.discovered_5"));
        // Steve does not gain a discovered flag for the extracted alien.
        assertFalse(steve.getPersistentData().m_128441_("blazepack.discovered_5"));
        assertEquals("1", data.m_128461_("blazepack.discovered_aliens"));
        assertEquals("crystalface", data.m_128461_("blazepack.latest_alien"));
        // The cycle falls back to 1, Crystalface's number, once Flux is gone.
        assertEquals(1, BlazepackProperties.BLAZECYCLE.get(alex));
        assertEquals(0, wrench.m_83400_());
        assertEquals(400, steve.m_36335_().getRemaining(stack("blazepack:omniwrench").m_41720_()));
    }

    @Test
    void transformedAndDatalessTargetsAreRefused() {
        // A player tagged Blazepack.Transformed is refused, though the score is still reset to 0.
        alex.m_20049_("Blazepack.Transformed");
        host.tick(1);
        assertEquals(0, wrench.m_83400_());

        alex.m_20137_("Blazepack.Transformed");
        // Bob at z 1.5 stands between Steve and Alex and has no alien data, so this use is refused
        // and Alex keeps Flux in slot 2.
        player(host, "Bob", 0, 1.5, 180);
        wrench.m_83402_(1);
        host.tick(1);
        assertEquals(0, wrench.m_83400_());
        assertFalse(hasTape());
        assertEquals(5, alex.getPersistentData().m_128451_("blazepack.alien_1_2"));
    }

    @Test
    void theWrenchWaitsOutItsCooldown() {
        host.tick(1);
        wrench.m_83402_(1);
        // The first tick used the wrench, so a score of 1 waits 399 more ticks untouched, and on
        // the 400th the next extraction takes Crystalface from slot 1.
        host.tick(399);
        assertEquals(1, wrench.m_83400_());
        assertEquals(1, alex.getPersistentData().m_128451_("blazepack.alien_1_1"));
        host.tick(1);
        assertEquals(0, wrench.m_83400_());
        assertEquals(0, alex.getPersistentData().m_128451_("blazepack.alien_1_1"));
    }
}
