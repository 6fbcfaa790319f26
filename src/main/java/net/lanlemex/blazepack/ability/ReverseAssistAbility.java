/*
 * Keeps a moving entity pressed to the ground when stepping down. On each enabled tick it skips
 * entities that fail the state checks or are barely moving. Otherwise it probes a box shifted just
 * below the entity and, when that box is not free, sets the vertical motion to minus the
 * threshold. Both configurable floats default to 1.0 and are read from the ability instance on
 * every tick.
 */
package net.lanlemex.blazepack.ability;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class ReverseAssistAbility extends Ability {

    public static final PalladiumProperty<Float> THRESHOLD = new FloatProperty("threshold")
            .configurable("The speed where you no longer stick to surfaces.");
    public static final PalladiumProperty<Float> DISTANCE = new FloatProperty("distance")
            .configurable("maximum step down distance.");

    public ReverseAssistAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42436_));
        this.withProperty(THRESHOLD, 1.0F);
        this.withProperty(DISTANCE, 1.0F);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled) {
            return;
        }

        // The entity is left alone when m_20096_ is false or any of m_6069_, m_5833_ or m_21255_
        // is true.
        if (!entity.m_20096_() || entity.m_6069_() || entity.m_5833_() || entity.m_21255_()) {
            return;
        }

        // Below 0.0001 the entity counts as not moving, so nothing is applied.
        if ((entity.m_20184_().m_165925_()) < 0.0001) {
            return;
        }

        var distance = entry.getProperty(DISTANCE);
        var threshold = entry.getProperty(THRESHOLD);

        // Pull the entity down when there is ground within the step down distance
        if (!entity.m_9236_().m_45772_(entity.m_20191_().m_82386_(0, -(distance + 0.01f), 0))) {
            // Only the Y motion changes and X and Z are kept. With the default distance of 1.0 the
            // probe box is shifted down by 1.01, and the entity gets a Y motion of -1.0.
            entity.m_20334_(entity.m_20184_().f_82479_, -threshold, entity.m_20184_().f_82481_);
        }
    }

    @Override
    public String getDocumentationDescription() {
        return "steppy step down :D";

    }

}
