// Stand-in for Minecraft's CollisionGetter: collision queries through each block state's collision shape.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

public interface CollisionGetter extends BlockGetter {
    default boolean m_45772_(AABB box) {
        return noCollision(null, box);
    }

    /** True when no block's collision shape (seen by this entity) overlaps the box. */
    default boolean noCollision(Entity entity, AABB box) {
        return collidingBlocks(entity, box).findAny().isEmpty();
    }

    /** The colliding block under the box nearest to the entity's position, if any. */
    default Optional<BlockPos> m_285750_(Entity entity, AABB box) {
        return collidingBlocks(entity, box).min((a, b) -> Double.compare(
                a.getCenter().distanceToSqr(entity.m_20182_()), b.getCenter().distanceToSqr(entity.m_20182_())));
    }

    private java.util.stream.Stream<BlockPos> collidingBlocks(Entity entity, AABB box) {
        CollisionContext context = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
        java.util.List<BlockPos> found = new java.util.ArrayList<>();
        for (int x = (int) Math.floor(box.minX) - 1; x <= (int) Math.floor(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY) - 1; y <= (int) Math.floor(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ) - 1; z <= (int) Math.floor(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB part : m_8055_(pos).m_60742_(this, pos, context).move(x, y, z).toAabbs()) {
                        if (part.intersects(box)) {
                            found.add(pos);
                            break;
                        }
                    }
                }
        return found.stream();
    }
}
