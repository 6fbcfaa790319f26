// Stand-in for Minecraft's ProjectileUtil: finds the first entity a segment hits.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** The entity in the search box, other than the shooter, whose box the segment from-to enters first. */
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB searchBox, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity hit = null;
        Vec3 hitAt = null;
        for (Entity entity : level.m_6249_(shooter, searchBox, filter)) {
            AABB box = entity.m_20191_().m_82400_(0.3);
            Optional<Vec3> point = box.m_82371_(from, to);
            if (point.isPresent()) {
                double dist = from.distanceToSqr(point.get());
                if (dist < best) {
                    best = dist;
                    hit = entity;
                    hitAt = point.get();
                }
            }
        }
        return hit == null ? null : new EntityHitResult(hit, hitAt);
    }
}
