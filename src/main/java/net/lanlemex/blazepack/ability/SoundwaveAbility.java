/*
 * Spawns an effect carrier on every enabled server tick. For a ServerPlayer in a ServerLevel it
 * creates an ArmorStand at the player's position and sets three flags on it to true. It then adds
 * the stand to the level and gives it the blazepack:soundwave_effect superpower. The class holds
 * no state, so a new stand is made on every tick the ability stays enabled.
 */
package net.lanlemex.blazepack.ability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;

public class SoundwaveAbility extends Ability {

    public SoundwaveAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42650_));
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || entity.m_9236_().f_46443_) {
            return;
        }

        var player = (entity instanceof ServerPlayer serverPlayer) ? serverPlayer : null;
        if (player == null) {
            return;
        }

        var level = player.m_9236_() instanceof ServerLevel serverLevel ? serverLevel : null;
        if (level == null) {
            return;
        }

        // Placed at the player's coordinates as they are on this tick.
        var stand = new ArmorStand(level, player.m_20185_(), player.m_20186_(), player.m_20189_());
        stand.m_6842_(true);
        stand.m_20242_(true);
        stand.m_20331_(true);

        level.m_7967_(stand);

        // The superpower is added after m_7967_ has put the stand into the level.
        SuperpowerUtil.addSuperpower(stand, new ResourceLocation("blazepack:soundwave_effect"));
    }

}
