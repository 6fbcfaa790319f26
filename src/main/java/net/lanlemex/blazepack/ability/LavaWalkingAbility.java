/*
 * Declares a fluid-walking ability configured by a fluid tag. It offers a static test that lets
 * other code ask whether an entity may stand on a given fluid state.
 */
package net.lanlemex.blazepack.ability;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladium.util.property.FluidTagProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class LavaWalkingAbility extends Ability {

    public static final PalladiumProperty<TagKey<Fluid>> FLUID_TAG = new FluidTagProperty("fluid_tag").configurable("Determines the tag for the fluid(s) you can walk on.");

    public LavaWalkingAbility() {
        this.withProperty(FLUID_TAG, FluidTags.f_13132_);
    }

    @Override
    public String getDocumentationDescription() {
        return "Allows walking on fluids defined by the configured fluid tag.";
    }

    /**
     * True when any enabled entry of this ability on the entity has a tag matching the state. With
     * no enabled entries the stream is empty and the result is false.
     */
    public static boolean canWalkOn(LivingEntity entity, FluidState state) {
        return AbilityUtil.getEnabledEntries(entity, BlazepackAbilities.LAVA_WALKING.get())
                .stream().anyMatch(e -> state.m_205070_(e.getProperty(FLUID_TAG)));
    }
}
