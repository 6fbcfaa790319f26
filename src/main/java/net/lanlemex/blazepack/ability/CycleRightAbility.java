/*
 * Steps the player's selected watch slot forward within the current playlist, skipping empty
 * slots, then plays the right-cycle sound. tick runs on the server for a ServerPlayer while the
 * ability is enabled and calls cycle with direction +1. cycle reads the playlist and selection
 * keys that CoupleAbility writes and updates BLAZECYCLE from the
 * "blazepack.alien_<playlist>_<slot>" key it lands on.
 */
package net.lanlemex.blazepack.ability;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.lanlemex.blazepack.registry.BlazepackSounds;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.StringProperty;

public class CycleRightAbility extends Ability {

    public static final PalladiumProperty<String> PROPERTY =
            new StringProperty("property").configurable("Cycle Function");

    public CycleRightAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
        this.withProperty(PROPERTY, "blazecycle");
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (entity.m_9236_().f_46443_ || !enabled) return;
        if (!(entity instanceof ServerPlayer player)) return;

        cycle(player, 1);
        
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                BlazepackSounds.CYCLE_RIGHT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    private void cycle(ServerPlayer player, int dir) {
        // Initialize if missing
        if (!player.getPersistentData().m_128441_("blazepackselect")) {
            player.getPersistentData().m_128405_("blazepackselect", 1);
        }
        if (!player.getPersistentData().m_128441_("blazepackplaylist")) {
            player.getPersistentData().m_128405_("blazepackplaylist", 1);
        }

        int playlist = player.getPersistentData().m_128451_("blazepackplaylist");
        int start = player.getPersistentData().m_128451_("blazepackselect");
        int curr = start;
        boolean found = false;

        // Example: from start 9 the scan checks 10, then wraps to 1, 2 … 8, and reaches 9 itself
        // on the tenth step.
        for (int i = 0; i < 10 && !found; i++) {
            // Wrap around slots 1..10
            curr = curr + dir;
            if (curr > 10) curr = 1;
            if (curr < 1) curr = 10;

            String key = "blazepack.alien_" + playlist + "_" + curr;
            int alien = player.getPersistentData().m_128451_(key);
            
            // Only a positive value counts as a filled slot, and it becomes both the stored
            // selection and the BLAZECYCLE value.
            if (alien > 0) {
                found = true;
                player.getPersistentData().m_128405_("blazepackselect", curr);
                BlazepackProperties.BLAZECYCLE.set(player, alien);
            }
            // Returning to the starting slot ends the scan. If nothing was found, selection and
            // BLAZECYCLE are unchanged, yet the sound below still plays.
            if (curr == start) break;
        }
    }
}
