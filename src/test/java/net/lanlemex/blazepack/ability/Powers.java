package net.lanlemex.blazepack.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.lanlemex.blazepack.TestPowers;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Test help: powers of one blazepack ability from power JSON, and a few things to build a level with. */
public final class Powers {
    /** Enabling conditions that turn the ability on only while the player holds forward. */
    public static final String WHILE_FORWARD = TestPowers.ON_FORWARD;

    private Powers() {
    }

    /** A power of one ability "a" of type blazepack:TYPE; EXTRA adds its properties or conditions. */
    public static ResourceLocation give(LivingEntity entity, String type, String extra) {
        return TestPowers.ability(entity, "blazepack:" + type, extra);
    }

    public static void assertVec(double x, double y, double z, Vec3 v) {
        assertEquals(x, v.f_82479_, 1e-6);
        assertEquals(y, v.f_82480_, 1e-6);
        assertEquals(z, v.f_82481_, 1e-6);
    }

    public static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    public static void fill(Level level, Block block, int x1, int y1, int z1, int x2, int y2, int z2) {
        for (BlockPos pos : cells(x1, y1, z1, x2, y2, z2)) level.m_46597_(pos, block.m_49966_());
    }

    /** The cells of the box whose block state passes the test. */
    public static List<BlockPos> find(Level level, Predicate<BlockState> test, int x1, int y1, int z1, int x2, int y2, int z2) {
        return cells(x1, y1, z1, x2, y2, z2).stream().filter(pos -> test.test(level.m_8055_(pos))).toList();
    }

    private static List<BlockPos> cells(int x1, int y1, int z1, int x2, int y2, int z2) {
        List<BlockPos> cells = new ArrayList<>();
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) cells.add(new BlockPos(x, y, z));
        return cells;
    }
}
