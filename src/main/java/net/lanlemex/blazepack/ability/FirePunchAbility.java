/*
 * On each enabled server tick, casts a ray of RANGE length from a point raised by m_20192_ above
 * the entity along m_20154_. If the hit block is one of two checked block types, it clears that
 * block. It then damages every living entity in a box around the ray. Targets are also set alight
 * for FIRE seconds, but only while the BLAZEFOOTFIRE toggle, which ExtinguishedAbility switches,
 * reads "on".
 */
package net.lanlemex.blazepack.ability;

import java.util.List;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class FirePunchAbility extends Ability {

    /**
     * The constructor supplies the defaults: range 3, damage 7 and 5 fire seconds.
     */
    public static final PalladiumProperty<Float> RANGE = new FloatProperty("range").configurable("ray trace range");
    public static final PalladiumProperty<Float> DAMAGE = new FloatProperty("damage").configurable("damage");
    public static final PalladiumProperty<Float> FIRE = new FloatProperty("fire_seconds").configurable("fire duration");

    public FirePunchAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
        this.withProperty(RANGE, 3.0f);
        this.withProperty(DAMAGE, 7.0f);
        this.withProperty(FIRE, 5.0f);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || entity.m_9236_().f_46443_) return;

        if (entity.m_9236_() instanceof ServerLevel level) {
            float range = entry.getProperty(RANGE);
            float damage = entry.getProperty(DAMAGE);
            float fire = entry.getProperty(FIRE);

            // Check toggle state
            boolean fireEnabled = "on".equals(BlazepackProperties.BLAZEFOOTFIRE.get(entity));


            Vec3 start = entity.m_20182_().m_82520_(0, entity.m_20192_(), 0);
            Vec3 look = entity.m_20154_();
            // The end point is start plus look times range, so with range 3, start (10,65,10) and
            // look (0,0,1), the ray ends at (10,65,13).
            Vec3 end = start.m_82520_(look.f_82479_ * range, look.f_82480_ * range, look.f_82481_ * range);

            // Fluid.NONE makes the ray ignore fluids, so it can reach a block behind them.
            BlockHitResult blockHit = level.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity));
            if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
                BlockPos pos = blockHit.m_82425_();
                // Only the two checked block types are removed, and level event 1009 is then sent
                // at that position.
                if (level.m_8055_(pos).m_60713_(Blocks.f_50083_) || level.m_8055_(pos).m_60713_(Blocks.f_50084_)) {
                    level.m_7471_(pos, false);
                    level.m_5898_(null, 1009, pos, 0);
                }
            }

            // For the example ray, the box grown by 0.5 spans x 9.5–10.5, y 64.5–65.5 and z
            // 9.5–13.5, so entities beside the ray inside that box are hit too.
            AABB box = new AABB(start, end).m_82400_(0.5);
            List<Entity> targets = level.m_45933_(entity, box);

            for (Entity target : targets) {
                // The caster is skipped in case the search returns it.
                if (target == entity) continue;
                if (!(target instanceof LivingEntity)) continue;
                // The listed entity types are skipped by registry id even when they are living.
                if (EntityType.m_20613_(target.m_6095_()).toString().equals("minecraft:item") ||
                        EntityType.m_20613_(target.m_6095_()).toString().equals("minecraft:item_frame") ||
                        EntityType.m_20613_(target.m_6095_()).toString().equals("minecraft:glow_item_frame") ||
                        EntityType.m_20613_(target.m_6095_()).toString().equals("minecraft:armor_stand") ||
                        EntityType.m_20613_(target.m_6095_()).toString().equals("palladium:suit_stand")) continue;

                // Damage is applied on every enabled tick rather than once per activation, with a
                // fresh source naming the caster for each target.
                DamageSource source = level.m_269111_().m_269333_(entity);
                target.m_6469_(source, damage);

                // The seconds are truncated to an int, so 2.9 gives 2, and a value between 0 and 1
                // passes the check but yields 0.
                if (fireEnabled && fire > 0) {
                    target.m_20254_((int) fire);
                }
            }
        }
    }
}
