/*
 * Turns an enabled ability into a slam. Once armed, the entity is driven downward on every
 * airborne tick. On the first grounded tick, every other living entity in range is damaged and
 * pushed outward, and the slam disarms. The armed state lives in a weak map owned by this ability
 * object and keyed by entity, so entries can drop away when an entity is no longer referenced. The
 * server-level check at the top keeps all of this off the client.
 */
package net.lanlemex.blazepack.ability;

import java.util.List;
import java.util.WeakHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class GroundPoundAbility extends Ability {

    public static final PalladiumProperty<Float> RADIUS = new FloatProperty("radius").configurable("Radius");
    public static final PalladiumProperty<Float> DAMAGE = new FloatProperty("damage").configurable("Damage");
    public static final PalladiumProperty<Float> KNOCKBACK = new FloatProperty("knockback").configurable("Knockback");

    private final WeakHashMap<LivingEntity, Boolean> wasInAir = new WeakHashMap<>();
    /**
     * Armed flag per entity. Any enabled tick sets it and an impact clears it, so it persists
     * through ticks where enabled is false until the entity lands.
     */
    private final WeakHashMap<LivingEntity, Boolean> active = new WeakHashMap<>();

    public GroundPoundAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42146_));
        this.withProperty(RADIUS, 5F);
        this.withProperty(DAMAGE, 6F);
        this.withProperty(KNOCKBACK, 1F);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        boolean onGround = entity.m_20096_();

        // New activation
        if (enabled) {
            // This runs on every enabled tick, so an entity that stays enabled while grounded is
            // re-armed and takes the impact path again each tick. Enabling while already on the
            // ground strikes at once.
            active.put(entity, true);
        }

        if (!active.getOrDefault(entity, false)) {
            wasInAir.put(entity, !onGround);
            return;
        }

        if (!onGround) {
            // Downward force while in air
            entity.m_20334_(entity.m_20184_().f_82479_, -2.0D, entity.m_20184_().f_82481_);
            entity.f_19864_ = true;
        }

        // Impact once on the ground
        if (onGround) {
            float radius = entry.getProperty(RADIUS);
            float damage = entry.getProperty(DAMAGE);
            float knockback = entry.getProperty(KNOCKBACK);

            // The box is as wide as twice the radius, so it reaches radius blocks each way.
            AABB box = AABB.m_165882_(entity.m_20182_(), radius * 2, radius * 2, radius * 2);
            List<Entity> targets = level.m_45933_(entity, box);

            // Play sound and show particles
            if (entity instanceof ServerPlayer player) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.0F);
                level.m_8767_(ParticleTypes.f_123813_,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        10, 1.0D, 0.0D, 1.0D, 0.0D);
            }

            // Apply effects
            for (Entity target : targets) {
                if (target == entity || !(target instanceof LivingEntity livingTarget)) continue;

                // The damage source is built for each target from the pounding entity, so the hit
                // is credited to it.
                DamageSource source = level.m_269111_().m_269333_(entity);
                livingTarget.m_6469_(source, damage);

                // A knockback of zero or below skips only the push; damage has already been
                // applied.
                if (knockback > 0.0F) {
                    applyKnockback(entity, livingTarget, knockback);
                }
            }

            // Stop ability after use
            active.put(entity, false);
        }

        wasInAir.put(entity, !onGround);
    }

    /**
     * Pushes outward in the horizontal plane. The direction is unit length, so the horizontal push
     * equals strength and the upward push is half of strength. A target 3 east and 4 south with
     * strength 1 gives distance 5 and a push of (0.6, 0.5, 0.8). A target straight above or below
     * has distance 0 and gets no push, which also avoids dividing by zero.
     */
    private void applyKnockback(Entity source, LivingEntity target, float strength) {
        double dx = target.m_20185_() - source.m_20185_();
        double dz = target.m_20189_() - source.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance > 0.0D) {
            double multiplier = strength / distance;
            target.m_5997_(dx * multiplier, 0.5D * strength, dz * multiplier);
        }
    }
}
