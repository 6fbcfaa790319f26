/*
 * Builds a shield around a caster. firstTick records the living entities within RADIUS of it in a
 * static map keyed by the caster's UUID. tick keeps those entities invulnerable and inside the
 * radius while pushing other living entities and arrows out, and lastTick drops the entry and
 * lifts invulnerability. Because the map is shared by every shield, isProtected checks all
 * casters, and an entity covered by two shields stays invulnerable until the last shield ends.
 * tick does nothing until firstTick has created the caster's list.
 */
package net.lanlemex.blazepack.ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;

public class ForcefieldAbility extends Ability {

    /**
     * Each list holds the entities captured at activation, and since only firstTick adds to it,
     * entities that arrive later are treated as outsiders.
     */
    private static final Map<UUID, List<Entity>> protectedEntities = new HashMap<>();
    private static final double RADIUS = 2.0;

    /**
     * A linear scan over every shield's list, used so one shield neither pushes out nor releases
     * an entity that another shield protects.
     */
    public static boolean isProtected(Entity entity) {
        for (List<Entity> list : protectedEntities.values()) {
            if (list.contains(entity)) return true;
        }
        return false;
    }

    public static List<Entity> getProtectedEntities(UUID playerUUID) {
        // A caster with no entry gets an immutable empty list instead of null.
        return protectedEntities.getOrDefault(playerUUID, List.of());
    }

    @Override
    public void firstTick(LivingEntity player, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || player.m_9236_().f_46443_) return;

        UUID uuid = player.m_20148_();
        // computeIfAbsent reuses any existing list, so entities already captured stay listed.
        List<Entity> protectedList = protectedEntities.computeIfAbsent(uuid, k -> new ArrayList<>());

        // Everything inside the shield radius becomes protected
        AABB shieldBox = player.m_20191_().m_82400_(RADIUS);

        // The search box is the caster's bounding box grown by RADIUS, a box rather than a sphere,
        // so corner entities can start beyond 2 blocks from the centre; tick then pulls them back
        // within the radius.
        for (Entity entity : player.m_9236_().m_45933_(player, shieldBox)) {
            if (entity == player) continue;
            if (!(entity instanceof LivingEntity)) continue;
            protectedList.add(entity);
        }
    }

    @Override
    public void tick(LivingEntity player, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Server side only, like firstTick: the map holds the server's entities.
        if (!enabled || player.m_9236_().f_46443_) return;

        UUID uuid = player.m_20148_();
        List<Entity> protectedList = protectedEntities.get(uuid);
        if (protectedList == null) return;

        Level world = player.m_9236_();
        Vec3 center = player.m_20182_();
        double radius = RADIUS;

        player.m_20256_(Vec3.f_82478_);  // STOP KNOCKBACK

        // Make protected entities invulnerable
        for (Entity entity : protectedList) {
            // Invulnerability and the two timer fields are reapplied every tick rather than once.
            if (entity instanceof LivingEntity living) {
                living.m_20331_(true);
                living.f_20916_ = 0;
                living.f_19802_ = 20;
            }
        }

        // === SHIELD PHYSICS ===
        AABB checkBox = player.m_20191_().m_82400_(radius + 1.5);
        // The search reaches 1.5 blocks past the radius so that protected entities which drifted
        // out are still found and pulled back.
        world.m_45933_(player, checkBox).forEach(nearby -> {
            if (nearby == player) return;
            if (!(nearby instanceof LivingEntity) && !(nearby instanceof AbstractArrow)) return;

            Vec3 pos = nearby.m_20182_();
            Vec3 offset = pos.m_82546_(center);
            double distance = offset.m_82553_();
            // At zero distance there is no direction to push along, so the entity is left alone.
            if (distance == 0) return;

            Vec3 normal = offset.m_82541_();
            boolean isProtectedByThis = protectedList.contains(nearby);
            boolean isProtectedByAny = isProtected(nearby);

            // KEEP PROTECTED ENTITIES IN
            if (isProtectedByThis && distance > radius) {
                // Example: with the centre at (0,64,0), a protected entity at (3,64,0) has normal
                // (1,0,0), is moved to (1.9,64,0) and is given motion (-0.5,0,0) toward the
                // centre.
                Vec3 clamped = center.m_82549_(normal.m_82490_(radius - 0.1));
                nearby.m_6034_(clamped.f_82479_, clamped.f_82480_, clamped.f_82481_);
                nearby.m_20256_(normal.m_82490_(-0.5));
                nearby.f_19864_ = true;
            }

            // PUSH UNPROTECTED OUT
            else if (!isProtectedByAny && distance < radius) {
                // An outsider at (1,64,0) is placed at (2.1,64,0), just past the edge, and sent
                // outward at 0.7.
                Vec3 clamped = center.m_82549_(normal.m_82490_(radius + 0.1));
                // Velocity is read before the motion is overwritten below, because the arrow
                // reflection needs the incoming value.
                Vec3 motion = nearby.m_20184_();
                nearby.m_6034_(clamped.f_82479_, clamped.f_82480_, clamped.f_82481_);
                nearby.m_20256_(normal.m_82490_(0.7));
                nearby.f_19864_ = true;

                if (nearby instanceof LivingEntity nearbyLiving) {
                    // Living outsiders take 2 damage on each tick they are found inside the
                    // radius.
                    nearbyLiving.m_6469_(player.m_269291_().m_269425_(), 2.0f);
                } else if (nearby instanceof AbstractArrow arrow) {
                    // This reflects the velocity the arrow came in with about the normal: v minus
                    // 2(v·n)n. For example, v=(0,0,-1) with n=(0,0,1) gives (0,0,1).
                    arrow.m_20256_(motion.m_82546_(normal.m_82490_(2.0 * motion.m_82526_(normal))));
                    arrow.f_19812_ = true;
                }
            }
        });
    }

    @Override
    public void lastTick(LivingEntity player, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // This method has no enabled check, unlike the other two, so cleanup runs whatever the
        // flag is.
        if (player.m_9236_().f_46443_) return;

        UUID uuid = player.m_20148_();
        // The entry is removed first so that isProtected below sees only the shields still active.
        List<Entity> protectedList = protectedEntities.remove(uuid);
        if (protectedList == null) return;

        // Remove invulnerability unless another shield still protects the entity
        for (Entity entity : protectedList) {
            if (entity instanceof LivingEntity living && !isProtected(living)) {
                living.m_20331_(false);
            }
        }

        protectedList.clear();
    }
}
