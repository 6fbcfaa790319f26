/*
 * Checks that a Taydenite block set down by the block_placer power removes itself exactly 150
 * ticks later, taking its block entity with it and firing a level event as it goes.
 */
package net.lanlemex.blazepack.block.custom;

import net.lanlemex.blazepack.TestPowers;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.lanlemex.blazepack.ability.Powers;
import net.lanlemex.blazepack.block.entity.TaydeniteBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class TaydeniteBlockTest {
    @Test
    void taydenitePlacedByTheBlockPlacerRemovesItself150TicksLater() {
        Host host = Host.start("Steve", 2, null);
        ServerLevel level = host.server.m_129783_();
        // A stone wall at z = 6, spanning x -3 to 3 and y -2 to 5, gives the placer a surface; one
        // tick of forward input then places the block at (0, 1, 5), just in front of the wall.
        Powers.fill(level, Blocks.STONE, -3, -2, 6, 3, 5, 6);
        Powers.give(host.player, "block_placer", Powers.WHILE_FORWARD);
        TestPowers.forward(host.player, true);
        host.tick(1);
        TestPowers.forward(host.player, false);
        BlockPos cell = new BlockPos(0, 1, 5);
        assertTrue(level.m_8055_(cell).m_60734_() instanceof TaydeniteBlock);
        assertTrue(level.m_7702_(cell) instanceof TaydeniteBlockEntity);

        // The block is still there after 149 more ticks, and the 150th tick removes it.
        host.tick(149);
        assertTrue(level.m_8055_(cell).m_60734_() instanceof TaydeniteBlock);
        host.tick(1);
        assertTrue(level.m_8055_(cell).isAir());
        assertNull(level.m_7702_(cell));
        assertEquals(2001, level.levelEvents.get(level.levelEvents.size() - 1).type());
    }
}
