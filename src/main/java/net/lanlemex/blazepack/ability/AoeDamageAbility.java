/*
 * Damages living entities in a cube around the user on each server tick while the ability is
 * enabled, and can also set them on fire and push them away horizontally. tick reads the
 * configurable properties on every call and gathers nearby entities. It skips the user, non-living
 * entities, a fixed set of entity types and anything carrying the exclusion tag. It then applies
 * damage, fire and knockback in that order, with applyKnockback working out the push.
 */
package net.lanlemex.blazepack.ability;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.StringProperty;

public class AoeDamageAbility extends Ability {

    /**
     * Configurable keys. The constructor values are defaults, and tick reads them from the ability
     * instance on each call, so per-power settings take effect.
     */
    public static final PalladiumProperty<Float> RADIUS = new FloatProperty("radius").configurable("Radius");
    public static final PalladiumProperty<Float> DAMAGE = new FloatProperty("damage").configurable("Damage");
    public static final PalladiumProperty<Float> FIRE = new FloatProperty("fire_seconds").configurable("Fire Seconds");
    public static final PalladiumProperty<Float> KNOCKBACK = new FloatProperty("knockback").configurable("Knockback");
    public static final PalladiumProperty<String> TAG_EX = new StringProperty("tag_ex").configurable("Exclusion Tag");
    public static final PalladiumProperty<String> DAMAGE_TYPE = new StringProperty("damage_type").configurable("Damage Type");

    public AoeDamageAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
        this.withProperty(RADIUS, 10.0F);
        this.withProperty(DAMAGE, 3.0F);
        this.withProperty(FIRE, 0.0F);
        this.withProperty(KNOCKBACK, 0.0F);
        this.withProperty(TAG_EX, "exclusion_tag");
        this.withProperty(DAMAGE_TYPE, "minecraft:player_attack");
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Nothing happens on the client or while disabled. Damage is dealt on every enabled call,
        // so a target is hurt again and again for as long as the ability stays on.
        if (enabled && !entity.m_9236_().f_46443_) {
            if (entity.m_9236_() instanceof ServerLevel level) {
                // Doubled before a box is built around the user's position; with the default
                // radius of 10, the value 20 is passed for each axis.
                float radius = entry.getProperty(RADIUS) * 2;
                float damage = entry.getProperty(DAMAGE);
                float fire = entry.getProperty(FIRE);
                float knockback = entry.getProperty(KNOCKBACK);
                String tagEx = entry.getProperty(TAG_EX);
                String damageType = entry.getProperty(DAMAGE_TYPE);

                AABB box = AABB.m_165882_(entity.m_20182_(), radius, radius, radius);
                List<Entity> targets = level.m_45933_(entity, box);

                for (Entity target : targets) {
                    if (target == entity) continue;
                    if (!(target instanceof LivingEntity living)) continue;

                    // These entity type ids are never hurt, whatever the other settings say.
                    if (EntityType.m_20613_(target.m_6095_()).toString().equals("minecraft:item")) continue;
                    if (EntityType.m_20613_(target.m_6095_()).toString().equals("minecraft:item_frame")) continue;
                    if (EntityType.m_20613_(target.m_6095_()).toString().equals("minecraft:glow_item_frame")) continue;
                    if (EntityType.m_20613_(target.m_6095_()).toString().equals("minecraft:armor_stand")) continue;
                    if (EntityType.m_20613_(target.m_6095_()).toString().equals("palladium:suit_stand")) continue;
                    // The entity's tag strings are matched exactly against the configured value;
                    // by default, entities tagged exclusion_tag are skipped.
                    if (target.m_19880_().contains(tagEx)) continue;

                    // A new damage source naming the user as attacker is built for each target.
                    DamageSource source = level.m_269111_().m_269333_(entity);
                    living.m_6469_(source, damage);

                    if (fire > 0) {
                        // The cast truncates: 2.9 gives 2 seconds, and a value between 0 and 1
                        // passes the check but becomes 0.
                        living.m_20254_((int) fire);
                    }

                    if (knockback > 0) {
                        this.applyKnockback(entity, living, knockback);
                    }
                }
            }
        }
    }

    /**
     * Scales the horizontal offset from source to target to length strength and adds a fixed
     * upward part of 0.4 times strength. Example: dx 3, dz 4, strength 2 gives distance 5 and
     * multiplier 0.4, so the push is (1.2, 0.8, 1.6). A target at the same x and z as the source
     * (distance 0) gets no push, which also avoids dividing by zero.
     */
    private void applyKnockback(Entity source, LivingEntity target, float strength) {
        double dx = target.m_20185_() - source.m_20185_();
        double dz = target.m_20189_() - source.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);

        if (distance > 0) {
            double multiplier = strength / distance;
            target.m_5997_(dx * multiplier, 0.4 * strength, dz * multiplier);
        }
    }
}
