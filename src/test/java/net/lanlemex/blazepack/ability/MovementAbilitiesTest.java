/*
 * Tests the leap, reverse_assist, high_jump, motion_dash, wall_run and hoverboard abilities. Each
 * test gives a one-ability power through Powers.give and sets the player's position, motion and
 * nearby blocks. It then ticks the host and checks the motion vector, persistent data, effects,
 * the first sent packet or particles. A fresh host is started before each test.
 */
package net.lanlemex.blazepack.ability;

import static net.lanlemex.blazepack.ability.Powers.WHILE_FORWARD;
import static net.lanlemex.blazepack.TestPowers.forward;
import static net.lanlemex.blazepack.ability.Powers.assertVec;
import static net.lanlemex.blazepack.ability.Powers.give;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MovementAbilitiesTest {
    private Host host;
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void start() {
        host = Host.start("Steve", 2, null);
        player = host.player;
        // level is the host server's level, used to place blocks and to read spawned particles.
        level = host.server.m_129783_();
    }

    @Test
    void leapHoldsStillWhileChargingAndLaunchesAlongTheLookByCharge() {
        give(player, "leap", WHILE_FORWARD);
        // A starting motion that the charge must cancel.
        player.m_20256_(new Vec3(0.3, -0.5, 0));
        forward(player, true);
        // The host's full tick: the client's copy of the player charges too, on its own side.
        host.tick(1);
        // Charging zeroes the motion and keeps the player on the ground.
        assertVec(0, 0, 0, player.m_20184_());
        assertTrue(player.m_20096_());
        // 49 more ticks make 50 of charge before release.
        host.tick(49);
        forward(player, false);
        host.tick(1);
        // 50 ticks of charge out of 100: half of the full speed 4.
        assertVec(0, 0, 2, player.m_20184_());
    }

    @Test
    void reverseAssistPullsAMovingPlayerDownOnlyToGroundWithinReach() {
        give(player, "reverse_assist", "");
        // The player is placed 10 high and given the flag set here, with a horizontal motion of
        // 0.3.
        player.m_6034_(0.5, 10, 0.5);
        player.m_6853_(true);
        player.m_20256_(new Vec3(0.3, 0, 0));
        // The stone's top at y 9 is one block below the feet, so the player is pulled down at -1
        // while keeping x.
        level.m_46597_(new BlockPos(0, 8, 0), Blocks.STONE.m_49966_());
        host.tick(1);
        assertVec(0.3, -1, 0, player.m_20184_());

        level.m_7471_(new BlockPos(0, 8, 0), false);
        // With the ground moved a block lower, out of reach, the motion stays unchanged.
        level.m_46597_(new BlockPos(0, 7, 0), Blocks.STONE.m_49966_());
        player.m_20256_(new Vec3(0.3, 0, 0));
        host.tick(1);
        assertVec(0.3, 0, 0, player.m_20184_());
    }

    @Test
    void highJumpLaunchesStraightUpWithSlowFalling() {
        give(player, "high_jump", "");
        host.tick(1);
        // A straight 2.3 upward launch, with the effect the test name calls slow falling.
        assertVec(0, 2.3, 0, player.m_20184_());
        assertTrue(player.m_21023_(MobEffects.f_19591_));
        // The first packet sent to the player is a motion packet, which carries the launch to the
        // client.
        assertTrue(player.f_8906_.sent.get(0) instanceof ClientboundSetEntityMotionPacket);
    }

    @Test
    void motionDashDrivesAlongTheLookAndDown() {
        give(player, "motion_dash", ",'motion':3");
        // A yaw of 90 faces -x, so the dash is -3 on x plus -1 down.
        player.setYRot(90);
        host.tick(1);
        assertVec(-3, -1, 0, player.m_20184_());
    }

    @Test
    void wallRunStatesFollowThePitchBesideAWallAndResetOnTheLastTick() {
        give(player, "wall_run", WHILE_FORWARD);
        // A wall at x 1, heights 0 to 1, z 0, with the player at x 0.6 beside it.
        Powers.fill(level, Blocks.STONE, 1, 0, 0, 1, 1, 0);
        player.m_6034_(0.6, 0, 0.5);
        forward(player, true);
        int[] states = new int[4];
        // Level, looking up and looking down give states 1, 2 and 3; away from the wall the state
        // is 0.
        float[] pitches = {0, -80, 80};
        for (int i = 0; i < 3; i++) {
            player.setXRot(pitches[i]);
            host.tick(1);
            states[i] = player.getPersistentData().m_128451_("wall_run");
        }
        // After the pitch-80 tick the motion is 0.3 forward and 0.1 down.
        assertVec(0, -0.1, 0.3, player.m_20184_());
        player.m_6034_(-3, 0, 0.5);
        host.tick(1);
        states[3] = player.getPersistentData().m_128451_("wall_run");
        assertEquals("[1, 2, 3, 0]", java.util.Arrays.toString(states));

        player.m_6034_(0.6, 0, 0.5);
        player.setXRot(-80);
        host.tick(1);
        // Looking up beside the wall gives 0.1 up instead.
        assertVec(0, 0.1, 0.3, player.m_20184_());
        forward(player, false);
        host.tick(1);
        // Releasing forward ends the ability, and its last tick resets the state to 0.
        assertEquals(0, player.getPersistentData().m_128451_("wall_run"));
    }

    @Test
    void hoverboardFloatsAboveWaterWithoutGravityAndTrailsSplashes() {
        // Water at the origin, with the player one block above it.
        level.m_46597_(new BlockPos(0, 0, 0), Blocks.WATER.m_49966_());
        player.m_6034_(0.5, 1, 0.5);
        give(player, "hoverboard", "");
        host.tick(1);
        assertTrue(player.isNoGravity());
        assertTrue(player.getPersistentData().m_128471_("HoverboardActive"));
        // Below the hover height over the water surface, so it rises.
        assertTrue(player.m_20184_().f_82480_ > 0.2);
        assertTrue(level.particles.stream().anyMatch(p -> p.particle() == ParticleTypes.f_123769_));

        // Momentum is the player's own (not shared with the client's copy): 0.02, then 0.04 per tick.
        forward(player, true);
        host.tick(2);
        assertEquals(0.0125, player.m_20184_().f_82481_, 1e-4);
    }
}
