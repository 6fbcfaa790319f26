/*
 * Pushes whatever the entity is looking at away from it. On each enabled server tick it casts a
 * ray from the eyes along the look direction and takes the first entity hit, unless a block is
 * nearer. It then adds a push along the line between the two. The push is added to the target's
 * motion, so keeping the ability enabled stacks it tick after tick.
 */
package net.lanlemex.blazepack.ability;

import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.IntegerProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class KnockbackAbility extends Ability {

    /**
     * Ray length in blocks; the int is widened to double for the raycast.
     */
    public static final PalladiumProperty<Integer> DISTANCE = new IntegerProperty("distance").configurable("Distance");
    public static final PalladiumProperty<Float> STRENGTH = new FloatProperty("strength").configurable("Strength");

    public KnockbackAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
        this.withProperty(DISTANCE, 10);
        this.withProperty(STRENGTH, 1.2F);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance abilityInstance, IPowerHolder iPowerHolder, boolean enabled) {
        if (!enabled || entity.m_9236_().f_46443_) return;

        int distance = abilityInstance.getProperty(DISTANCE);
        float strength = abilityInstance.getProperty(STRENGTH);

        // Raycast to find target
        Entity target = this.performRaycast(entity, distance);
        if (target == null || target == entity) return;

        // Calculate knockback vector
        double dx = target.m_20185_() - entity.m_20185_();
        double dy = target.m_20186_() - entity.m_20186_();
        double dz = target.m_20189_() - entity.m_20189_();
        // The direction is three-dimensional, so a target above or below is also lifted or pressed
        // down. For example, a target 3 east, 0 up and 4 south with strength 1.2 gives mag 5 and a
        // push of (0.72, 0, 0.96).
        double mag = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Identical positions give no direction; returning here avoids dividing by zero.
        if (mag == 0) return;

        double vx = (dx / mag) * strength;
        double vy = (dy / mag) * strength;
        double vz = (dz / mag) * strength;

        // Push the target; players get the new motion synced to their client
        target.m_20256_(target.m_20184_().m_82520_(vx, vy, vz));
        if (target instanceof ServerPlayer serverPlayer) {
            serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(serverPlayer));
        }
    }

    private Entity performRaycast(LivingEntity entity, double distance) {
        Vec3 eyePos = entity.m_146892_();
        Vec3 look = entity.m_20154_();
        Vec3 targetPos = eyePos.m_82549_(look.m_82490_(distance));

        // The search box spans from the eyes to the ray end, widened by one block each way, so
        // entities near the ray are candidates for the entity hit test.
        AABB bounds = new AABB(eyePos, targetPos).m_82400_(1.0D);
        EntityHitResult entityHit = ProjectileUtil.m_37304_(
                entity.m_9236_(),
                entity,
                eyePos,
                targetPos,
                bounds,
                e -> !e.m_5833_() && e.m_6087_()
        );

        // The block ray ignores fluids, so water or lava never blocks the push.
        ClipContext ctx = new ClipContext(eyePos, targetPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity);
        BlockHitResult result = entity.m_9236_().m_45547_(ctx);

        // With no entity on the ray the result is null even if a block was hit. A block only
        // matters when it is strictly closer than the entity hit point; at equal distances the
        // entity still counts.
        if (entityHit == null) return null;
        if (result.m_6662_() != HitResult.Type.MISS) {
            double blockDist = result.m_82450_().m_82554_(eyePos);
            double entityDist = entityHit.m_82450_().m_82554_(eyePos);
            if (blockDist < entityDist) return null;
        }

        return entityHit.m_82443_();
    }
}
