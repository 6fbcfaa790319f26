/*
 * Adds Yoshmu and Flux with /blazeadd, selects slot 2, kills the player and respawns, then checks
 * that the slot numbers, the discovered list and flags, the latest alien and the cycle property
 * carry over to the new player. After that, a blank blazefootfire value is reset to "on" within
 * one tick, and a first-person packet sent after the respawn sets its flag on the new player.
 */
package net.lanlemex.blazepack.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.lanlemex.blazepack.network.BlazepackNetwork;
import net.lanlemex.blazepack.network.FirstPersonPacket;
import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class BlazepackPlayerEventsTest {

    @Test
    void respawnKeepsTheWatchAndBlazefootFireDefaultsToOn() throws Exception {
        Host host = Host.start("Steve", 2, null);
        for (String alien : new String[] {"yoshmu", "flux"}) {
            host.server.getCommands().performPrefixedCommand(host.player.createCommandSourceStack(), "/blazeadd " + alien);
        }
        // Slot 2 holds Flux, number 5, which is why BLAZECYCLE reads 5 after the respawn.
        host.player.getPersistentData().m_128405_("blazepackselect", 2);
        host.player.m_6074_();

        ServerPlayer fresh = host.server.respawn(host.player);
        CompoundTag data = fresh.getPersistentData();
        assertEquals(3, data.m_128451_("blazepack.alien_1_1"));
        assertEquals(5, data.m_128451_("blazepack.alien_1_2"));
        assertEquals("3,5", data.m_128461_("blazepack.discovered_aliens"));
        assertTrue(data.m_128471_("blazepack.discovered_5"));
        assertEquals("flux", data.m_128461_("blazepack.latest_alien"));
        assertEquals(5, BlazepackProperties.BLAZECYCLE.get(fresh));

        BlazepackProperties.BLAZEFOOTFIRE.set(fresh, "");
        host.tick(1);
        assertEquals("on", BlazepackProperties.BLAZEFOOTFIRE.get(fresh));

        // What the client sends after the respawn reaches the new player.
        BlazepackNetwork.CHANNEL.sendToServer(new FirstPersonPacket(true));
        assertTrue(fresh.getPersistentData().m_128471_("firstPersonMode"));
    }
}
