/*
 * Tests the charge leap ability, which counts a scoreboard score up while forward is held. On
 * release it launches the player along the look vector with a speed taken from the score, then
 * resets the score to 0.
 */
package net.lanlemex.blazepack.ability;

import static net.lanlemex.blazepack.TestPowers.ON_FORWARD;
import static net.lanlemex.blazepack.TestPowers.forward;
import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Host;
import net.lanlemex.blazepack.TestPowers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import org.junit.jupiter.api.Test;

class ChargeLeapTest {
    private final Host host = Host.start("Steve", 2, null);
    private final ServerPlayer player = host.player;
    private final Scoreboard scoreboard = host.server.m_129896_();

    private int score(Objective objective) {
        return scoreboard.m_83471_(player.m_6302_(), objective).m_83400_();
    }

    /** Holds forward for the ticks, then releases it for one tick. */
    private void hold(int ticks) {
        forward(player, true);
        host.tick(ticks);
        forward(player, false);
        host.tick(1);
    }

    @Test
    void holdingChargesTheScoreAndReleasingLaunchesAlongTheLook() {
        // Blaze.Leap is the objective used when no score_value is given.
        Objective leap = scoreboard.addObjective("Blaze.Leap");
        player.setXRot(-30);
        TestPowers.ability(player, "blazepack:charge_leap", ",division_amount:25" + ON_FORWARD);
        forward(player, true);
        host.tick(50);
        assertEquals(50, score(leap));
        forward(player, false);
        host.tick(1);
        // Released at 50 with division_amount 25, the speed is 50 / 25 = 2 along the look.
        assertEquals(player.m_20154_().m_82490_(2), player.m_20184_());
        assertEquals(0, score(leap));
    }

    @Test
    void theChargeIsCappedAtHundredAndRaisedToTheMinimum() {
        Objective charge = scoreboard.addObjective("Charge");
        TestPowers.ability(player, "blazepack:charge_leap", ",score_value:'Charge',minimum_score:40" + ON_FORWARD);
        forward(player, true);
        host.tick(150);
        // After 150 ticks of holding, the score stops at the cap of 100.
        assertEquals(100, score(charge));
        forward(player, false);
        host.tick(1);
        // Without a division_amount, the speed equals the score, 100.
        assertEquals(100, player.m_20184_().m_82553_(), 1e-9);
        hold(10);
        // About 10 ticks of charge fall below minimum_score 40, so the launch uses 40.
        assertEquals(40, player.m_20184_().m_82553_(), 1e-9);
    }

    @Test
    void withoutItsObjectiveTheAbilityDoesNothing() {
        TestPowers.ability(player, "blazepack:charge_leap", ON_FORWARD);
        hold(20);
        // With no objective there is no charge, and the velocity stays at its starting value.
        assertEquals(Vec3.f_82478_, player.m_20184_());
    }
}
