// Stand-in for Minecraft's BlockGetter: reads blocks and fluids, and raycasts through them.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter {
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    FluidState m_6425_(BlockPos pos);

    /**
     * Walks the blocks on the segment in order and returns the first hit on a block's shape (outline
     * or collider, as the context asks) or, when the context asks for fluids, on a fluid; a miss when
     * nothing is hit.
     */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        Vec3 delta = to.m_82546_(from);
        // The segment is sampled less than a quarter block apart, and only blocks that hold a
        // sample are tested, so a block the line only clips at a corner can be skipped; Minecraft
        // walks every block the line crosses.
        int steps = (int) Math.ceil(delta.m_82553_() * 4) + 1;
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            BlockPos pos = BlockPos.m_274446_(from.m_82549_(delta.m_82490_(Math.min(1.0, (double) i / steps))));
            if (pos.equals(last)) continue;
            for (BlockPos candidate : new BlockPos[]{pos}) {
                BlockHitResult hit = clipBlock(context, candidate);
                if (hit != null) return hit;
            }
            last = pos;
        }
        Vec3 back = from.m_82546_(to);
        return BlockHitResult.miss(to, Direction.getNearest(back.f_82479_, back.f_82480_, back.f_82481_), BlockPos.m_274446_(to));
    }

    private BlockHitResult clipBlock(ClipContext context, BlockPos pos) {
        BlockHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        VoxelShape shape = context.getBlockShape(m_8055_(pos), this, pos);
        for (AABB box : shape.move(pos.getX(), pos.getY(), pos.getZ()).toAabbs()) {
            BlockHitResult hit = hitBox(context, box, pos);
            if (hit != null && hit.m_82450_().distanceToSqr(context.getFrom()) < bestDist) {
                best = hit;
                bestDist = hit.m_82450_().distanceToSqr(context.getFrom());
            }
        }
        FluidState fluid = m_6425_(pos);
        // A block hit here always wins, and the fluid is tried only when there is none; Minecraft
        // takes whichever of the two hits lies nearer the start.
        if (best == null && context.isFluidCounted(fluid)) {
            double height = fluid.m_76155_(this, pos);
            best = hitBox(context, new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + height, pos.getZ() + 1), pos);
        }
        return best;
    }

    private static BlockHitResult hitBox(ClipContext context, AABB box, BlockPos pos) {
        if (box.contains(context.getFrom())) {
            return new BlockHitResult(context.getFrom(), Direction.UP, pos, true);
        }
        Optional<Vec3> point = box.m_82371_(context.getFrom(), context.getTo());
        return point.map(p -> new BlockHitResult(p, faceOf(box, p), pos, false)).orElse(null);
    }

    private static Direction faceOf(AABB box, Vec3 p) {
        double eps = 1.0E-7;
        if (Math.abs(p.f_82479_ - box.minX) < eps) return Direction.WEST;
        if (Math.abs(p.f_82479_ - box.maxX) < eps) return Direction.EAST;
        if (Math.abs(p.f_82480_ - box.minY) < eps) return Direction.DOWN;
        if (Math.abs(p.f_82480_ - box.maxY) < eps) return Direction.UP;
        if (Math.abs(p.f_82481_ - box.minZ) < eps) return Direction.NORTH;
        return Direction.SOUTH;
    }
}
