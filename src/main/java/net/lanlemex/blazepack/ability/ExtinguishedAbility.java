/*
 * Runs a 400-tick cooldown on the BLAZEFOOTFIRE toggle, with the count held in the player's
 * persistent data. firstTick switches fire "off" and starts the count. tick holds the count at 400
 * while the ability is enabled, then counts down one per tick only while the player has
 * blazepack:blazefoot, and switches fire back "on" at zero. Burning or lava contact ends the
 * cooldown at once.
 */
package net.lanlemex.blazepack.ability;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;

public class ExtinguishedAbility extends Ability {


    @Override
    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || entity.m_9236_().f_46443_) return;

        if (entity instanceof ServerPlayer player) {
            CompoundTag data = player.getPersistentData();

            // Always start cooldown
            BlazepackProperties.BLAZEFOOTFIRE.set(player, "off");
            data.m_128405_("blazepack.blazefoot_fire_cooldown", 400);
        }
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Unlike firstTick, this method also runs on disabled ticks, because the countdown happens
        // only after the ability is switched off.
        if (entity.m_9236_().f_46443_) return;

        if (entity instanceof ServerPlayer player) {
            CompoundTag data = player.getPersistentData();
            int cd = data.m_128451_("blazepack.blazefoot_fire_cooldown");

            if (cd <= 0) return; // not on cooldown, nothing to do

            boolean isBlazefoot = net.threetag.palladium.power.SuperpowerUtil.hasSuperpower(
                    player, new ResourceLocation("blazepack:blazefoot"));

            if (enabled) {
                // While this ability is active, always reset cooldown
                data.m_128405_("blazepack.blazefoot_fire_cooldown", 400);
                BlazepackProperties.BLAZEFOOTFIRE.set(player, "off");
                return;
            }

            // If burning or in lava, end the cooldown right away
            boolean burning = player.m_6060_() || player.m_20077_();
            // Writing 0 instead of removing the key is enough, since later ticks stop at the cd <=
            // 0 check.
            if (burning) {
                data.m_128405_("blazepack.blazefoot_fire_cooldown", 0);
                BlazepackProperties.BLAZEFOOTFIRE.set(player, "on");
                return;
            }

            // If no longer blazefoot, stop here
            if (!isBlazefoot) return;

            // Count down only while blazefoot is active
            cd--;
            // Worked case: a count of 400 at release needs 400 blazefoot ticks, and the tick that
            // takes it from 1 to 0 removes the key and switches fire on.
            if (cd <= 0) {
                data.m_128473_("blazepack.blazefoot_fire_cooldown");

                BlazepackProperties.BLAZEFOOTFIRE.set(player, "on");
            } else {
                data.m_128405_("blazepack.blazefoot_fire_cooldown", cd);
            }
        }
    }
}
