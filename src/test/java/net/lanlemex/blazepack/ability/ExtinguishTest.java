/*
 * Tests the extinguish ability on a blazefoot player. A one-tick press of forward sets a 400-tick
 * cooldown in persistent data and turns BLAZEFOOTFIRE off. The cooldown then counts down once per
 * tick, and the fire comes back when it ends. extinguishOnce runs before each test as the shared
 * press and release. fireOrLavaEndsTheCooldown also calls it again to restart the cooldown.
 */
package net.lanlemex.blazepack.ability;

import static net.lanlemex.blazepack.TestPowers.ON_FORWARD;
import static net.lanlemex.blazepack.TestPowers.forward;
import static net.lanlemex.blazepack.property.BlazepackProperties.BLAZEFOOTFIRE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import host.Host;
import net.lanlemex.blazepack.TestPowers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExtinguishTest {
    private static final String COOLDOWN = "blazepack.blazefoot_fire_cooldown";
    private static final ResourceLocation BLAZEFOOT = new ResourceLocation("blazepack:blazefoot");
    private final Host host = Host.start("Steve", 2, null);
    private final ServerPlayer player = host.player;
    private final CompoundTag data = player.getPersistentData();

    /** A blazefoot player presses the extinguish key for a tick, then releases it. */
    @BeforeEach
    void extinguishOnce() {
        SuperpowerUtil.addSuperpower(player, BLAZEFOOT);
        TestPowers.ability(player, "blazepack:extinguish", ON_FORWARD);
        forward(player, true);
        host.tick(1);
        // Right after the press tick the cooldown is full: 400.
        assertEquals(400, data.m_128451_(COOLDOWN));
        assertEquals("off", BLAZEFOOTFIRE.get(player));
        forward(player, false);
        // The release tick already counts once, leaving 399.
        host.tick(1);
    }

    @Test
    void theFireComesBackWhenTheCooldownRunsOut() {
        host.tick(9);
        // Nine more ticks after the release tick's 399 give 390.
        assertEquals(390, data.m_128451_(COOLDOWN));
        // Shortened to 2, the cooldown runs out in two ticks; the key is removed, not left at 0,
        // and the fire turns back on.
        data.m_128405_(COOLDOWN, 2);
        host.tick(2);
        assertFalse(data.m_128441_(COOLDOWN));
        assertEquals("on", BLAZEFOOTFIRE.get(player));
    }

    @Test
    void theCooldownFreezesWithoutBlazefootAndIsResetWhileActive() {
        SuperpowerUtil.removeSuperpower(player, BLAZEFOOT);
        host.tick(10);
        // Without the blazefoot power the value stays at the 399 left by the release tick over all
        // 10 ticks.
        assertEquals(399, data.m_128451_(COOLDOWN));
        forward(player, true);
        host.tick(3);
        // The extinguish power is still held, so each active tick sets the cooldown back to 400.
        assertEquals(400, data.m_128451_(COOLDOWN));
    }

    @Test
    void fireOrLavaEndsTheCooldown() {
        player.setRemainingFireTicks(40);
        host.tick(1);
        // One tick of burning ends the cooldown and relights the fire.
        assertEquals(0, data.m_128451_(COOLDOWN));
        assertEquals("on", BLAZEFOOTFIRE.get(player));
        // The cooldown is restarted so that lava can be checked on its own.
        extinguishOnce();
        // Lava is placed at the player's own block position.
        player.m_9236_().m_46597_(player.m_20183_(), Blocks.LAVA.m_49966_());
        host.tick(1);
        assertEquals(0, data.m_128451_(COOLDOWN));
        assertEquals("on", BLAZEFOOTFIRE.get(player));
    }
}
