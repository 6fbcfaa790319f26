/*
 * Tests three block abilities on a fresh host per test. The block placer fills the replaceable
 * layer in front of a surface ahead, the crystal pillar raises the player on taydenite levels
 * until no level can be placed, and decay converts and breaks blocks around the player. Results
 * are read back from the level's blocks and its recorded sounds, with find and fill doing box
 * queries and writes.
 */
package net.lanlemex.blazepack.ability;

import static net.lanlemex.blazepack.ability.Powers.WHILE_FORWARD;
import static net.lanlemex.blazepack.ability.Powers.fill;
import static net.lanlemex.blazepack.ability.Powers.find;
import static net.lanlemex.blazepack.TestPowers.forward;
import static net.lanlemex.blazepack.ability.Powers.give;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.lanlemex.blazepack.block.custom.TaydeniteBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BlockAbilitiesTest {
    private Host host;
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void start() {
        host = Host.start("Steve", 2, null);
        player = host.player;
        level = host.server.m_129783_();
    }

    /**
     * Counts every recorded play of the sound on this test's own fresh level.
     */
    private long sounds(SoundEvent sound) {
        return level.sounds.stream().filter(s -> s.sound() == sound).count();
    }

    private List<BlockPos> taydenite(int x1, int y1, int z1, int x2, int y2, int z2) {
        return find(level, s -> s.m_60734_() instanceof TaydeniteBlock, x1, y1, z1, x2, y2, z2);
    }

    private boolean is(int x, int y, int z, Block block) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60713_(block);
    }

    @Test
    void blockPlacerFillsOnlyReplaceableCellsBeforeTheSurfaceAndNothingWithNothingInRange() {
        give(player, "block_placer", WHILE_FORWARD);
        forward(player, true);
        host.tick(1);
        // With forward held but no surface within reach, nothing is placed and no sound plays.
        assertTrue(taydenite(-4, -3, 0, 4, 6, 12).isEmpty());
        assertEquals(0, sounds(SoundEvents.f_144053_));

        // A wall 6 ahead; grass (replaceable) and stone in front of it, the stone where no probe looks.
        fill(level, Blocks.STONE, -3, -2, 6, 3, 5, 6);
        level.m_46597_(new BlockPos(0, 1, 5), Blocks.f_50034_.m_49966_());
        level.m_46597_(new BlockPos(-1, 0, 5), Blocks.STONE.m_49966_());
        host.tick(1);
        List<BlockPos> placed = taydenite(-4, -3, 0, 4, 6, 12);
        assertTrue(placed.size() > 5);
        // Every placed block sits at z 5, the layer just before the wall, and the replaceable
        // block at (0, 1, 5) was replaced.
        assertTrue(placed.stream().allMatch(pos -> pos.getZ() == 5));
        assertTrue(placed.contains(new BlockPos(0, 1, 5)));
        // The stone at (-1, 0, 5) survives even though it is in the filled layer.
        assertTrue(is(-1, 0, 5, Blocks.STONE));
        // All 7 by 8 = 56 stone cells of the wall (x -3 to 3, y -2 to 5, z 6) are still there.
        assertEquals(7 * 8, find(level, s -> s.m_60713_(Blocks.STONE), -3, -2, 6, 3, 5, 6).size());
        assertEquals(1, sounds(SoundEvents.f_144053_));
    }

    @Test
    void crystalPillarLiftsThePlayerLevelByLevelAndEndsWhenNothingCanBePlaced() {
        give(player, "crystal_pillar", WHILE_FORWARD);
        player.m_6034_(0.5, 0, 0.5);

        // Every cell a first level could use is taken: growth ends at once and the player stays.
        fill(level, Blocks.STONE, -2, 0, -2, 2, 2, 2);
        // The stone box covers 5 by 3 by 5 = 75 cells from the feet up.
        forward(player, true);
        host.tick(1);
        forward(player, false);
        host.tick(20);
        assertEquals(0, player.m_20186_());
        // The first sound plays once and the finishing sound not at all.
        assertEquals(1, sounds(SoundEvents.f_12507_));
        assertEquals(0, sounds(SoundEvents.f_144243_));

        // The same box is refilled so that the first level has room.
        fill(level, Blocks.f_50016_, -2, 0, -2, 2, 2, 2);
        forward(player, true);
        host.tick(1);
        forward(player, false);
        // Level 0 is at the feet and the player stands 1 or 2 above it, whichever shape was drawn.
        assertTrue(player.m_20186_() == 1 || player.m_20186_() == 2);
        assertFalse(taydenite(-2, 0, -2, 2, 0, 2).isEmpty());
        host.tick(20);
        // 11 to 13 levels, then the finishing sound.
        assertTrue(player.m_20186_() >= 11 && player.m_20186_() <= 14);
        // A level at y 10 shows that at least eleven levels were placed, counting from y 0.
        assertFalse(taydenite(-2, 10, -2, 2, 10, 2).isEmpty());
        assertEquals(1, sounds(SoundEvents.f_144243_));
    }

    @Test
    void decayTurnsGrassToDirtAndBreaksTheListedPlantsOnly() {
        player.m_6034_(0.5, 0, 0.5);
        // Grass one block below the feet and 2 away lies within the radius.
        level.m_46597_(new BlockPos(2, -1, 0), Blocks.f_50440_.m_49966_());
        level.m_46597_(new BlockPos(8, 0, 0), Blocks.f_50440_.m_49966_());
        level.m_46597_(new BlockPos(1, 0, 1), Blocks.f_50112_.m_49966_());
        level.m_46597_(new BlockPos(0, 2, 0), Blocks.f_50050_.m_49966_());
        level.m_46597_(new BlockPos(0, 0, -2), Blocks.f_50191_.m_49966_());
        level.m_46597_(new BlockPos(-1, 0, 0), Blocks.f_50083_.m_49966_());
        level.m_46597_(new BlockPos(0, -1, 0), Blocks.STONE.m_49966_());
        give(player, "decay", "");
        host.tick(20);

        assertTrue(is(2, -1, 0, Blocks.f_50493_));
        // Radius 8 stops after radius 7, so grass 8 away is never reached.
        assertTrue(is(8, 0, 0, Blocks.f_50440_));
        assertTrue(level.m_8055_(new BlockPos(1, 0, 1)).isAir());
        // Three listed plants within reach, at heights 0 and 2, are broken to air.
        assertTrue(level.m_8055_(new BlockPos(0, 2, 0)).isAir());
        assertTrue(level.m_8055_(new BlockPos(0, 0, -2)).isAir());
        // The block at (-1, 0, 0) is not a listed plant, so it stays.
        assertTrue(is(-1, 0, 0, Blocks.f_50083_));
        assertTrue(is(0, -1, 0, Blocks.STONE));
    }
}
