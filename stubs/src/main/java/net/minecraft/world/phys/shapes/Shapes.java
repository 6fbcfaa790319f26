// Stand-in for Minecraft's Shapes: makes and joins VoxelShapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    /** The full block cube. */
    public static VoxelShape block() {
        return BLOCK;
    }

    /** A box in block units (0..1); a box with no volume gives the empty shape. */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        AABB box = new AABB(minX, minY, minZ, maxX, maxY, maxZ);
        if (box.getXsize() <= 0 || box.getYsize() <= 0 || box.getZsize() <= 0) {
            return EMPTY;
        }
        return new VoxelShape(List.of(box));
    }

    /** join: with OR (the only op provided), the union holding the boxes of both shapes. */
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op != BooleanOp.f_82695_) {
            throw new UnsupportedOperationException("Only BooleanOp OR is supported, got " + op);
        }
        List<AABB> union = new ArrayList<>(a.toAabbs());
        union.addAll(b.toAabbs());
        return new VoxelShape(union);
    }
}
