/*
 * When enabled, the TV or Rismu core held in the main hand is taken and the player's station state
 * is rebuilt from it. A core without a watchType tag counts as fresh and resets playlist,
 * selection, slots and discovery data to defaults. A core with saved data has each key copied
 * back, and keys the core lacks are removed, so nothing left on the player from an earlier core
 * survives. Afterwards the blaze cycle is set from the selected slot, the Blaze.NoCore tag is
 * cleared and a sound plays. This reverses what the extract ability writes.
 */
package net.lanlemex.blazepack.ability;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.lanlemex.blazepack.registry.BlazepackSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;

/*
 * Fires once when a watch core held in the main hand is inserted.
 * Reads station data from the core's NBT and restores it to the player's persistent
 * data. If no data (fresh core), initializes defaults.
 */
public class CoreInsertAbility extends Ability {

    public CoreInsertAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
    }

    @Override
    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || entity.m_9236_().f_46443_) return;
        if (!(entity instanceof ServerPlayer player)) return;

        ItemStack core = player.m_21205_();
        if (core.m_41619_()) return;

        // The core kind is found by matching substrings in the item's string form, so any item
        // whose text contains "tvcore" or "rismucore" is accepted.
        String itemId = core.m_41720_().toString();
        boolean isTV = itemId.contains("tvcore");
        boolean isRismu = itemId.contains("rismucore");
        if (!isTV && !isRismu) return;

        CompoundTag nbt = core.m_41783_();
        // A core counts as holding saved data only if watchType is present; a tag with other keys
        // but no watchType is still treated as fresh.
        boolean hasStoredData = nbt != null && nbt.m_128441_("watchType");

        // Consume the core
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

        // Rismu takes priority if both substrings match; on a core with saved data this value is
        // replaced by the stored watchType.
        String watchType = isRismu ? "rismu" : "tv";

        if (!hasStoredData) {
            // Fresh core - set defaults
            player.getPersistentData().m_128359_("blazepack.watch_type", watchType);
            player.getPersistentData().m_128405_("blazepackplaylist", 1);
            player.getPersistentData().m_128405_("blazepackselect", 1);

            for (int s = 1; s <= 10; s++) {
                player.getPersistentData().m_128473_("blazepack.alien_1_" + s);
            }
            // A fresh core starts with an empty discovery list and a count of 0, not with the keys
            // removed.
            player.getPersistentData().m_128359_("blazepack.discovered_aliens", "");
            player.getPersistentData().m_128405_("blazepack.total_discovered", 0);
            for (int i = 0; i <= 300; i++) {
                player.getPersistentData().m_128473_("blazepack.discovered_" + i);
            }

            player.getPersistentData().m_128473_("blazepack.latest_alien");
            player.getPersistentData().m_128473_("blazepack.latest_alien_number");
            player.getPersistentData().m_128473_("blazepack.latest_alien_playlist");
            player.getPersistentData().m_128473_("blazepack.latest_alien_slot");
            player.getPersistentData().m_128473_("blazepack.latest_alien_timestamp");

            BlazepackProperties.BLAZECYCLE.set(player, 0);
        } else {
            // Fill in saved station data
            watchType = nbt.m_128461_("watchType");
            player.getPersistentData().m_128359_("blazepack.watch_type", watchType);
            // Missing values fall back to 1, matching the fresh-core defaults.
            player.getPersistentData().m_128405_("blazepackplaylist",
                    nbt.m_128441_("blazepackplaylist") ? nbt.m_128451_("blazepackplaylist") : 1);
            player.getPersistentData().m_128405_("blazepackselect",
                    nbt.m_128441_("blazepackselect") ? nbt.m_128451_("blazepackselect") : 1);

            // Restore playlist 1 alien slots
            for (int s = 1; s <= 10; s++) {
                String key = "blazepack.alien_1_" + s;
                if (nbt.m_128441_(key)) {
                    player.getPersistentData().m_128405_(key, nbt.m_128451_(key));
                } else {
                    player.getPersistentData().m_128473_(key);
                }
            }

            // Restore discovery tracker data
            player.getPersistentData().m_128359_("blazepack.discovered_aliens",
                    nbt.m_128441_("blazepack.discovered_aliens") ? nbt.m_128461_("blazepack.discovered_aliens") : "");
            player.getPersistentData().m_128405_("blazepack.total_discovered",
                    nbt.m_128441_("blazepack.total_discovered") ? nbt.m_128451_("blazepack.total_discovered") : 0);

            // Restore discovery flags, clearing those the core lacks
            for (int i = 0; i <= 300; i++) {
                String key = "blazepack.discovered_" + i;
                if (nbt.m_128441_(key)) {
                    // Flags are copied as stored, and ids the core does not mention are removed,
                    // so discoveries from an earlier core do not carry over.
                    player.getPersistentData().m_128379_(key, nbt.m_128471_(key));
                } else {
                    player.getPersistentData().m_128473_(key);
                }
            }

            copyOrRemove(player, nbt, "blazepack.latest_alien");
            copyOrRemove(player, nbt, "blazepack.latest_alien_number");
            copyOrRemove(player, nbt, "blazepack.latest_alien_playlist");
            copyOrRemove(player, nbt, "blazepack.latest_alien_slot");
            copyOrRemove(player, nbt, "blazepack.latest_alien_timestamp");

            int playlist = player.getPersistentData().m_128451_("blazepackplaylist");
            int slot = player.getPersistentData().m_128451_("blazepackselect");
            // For playlist 1 and selection 3 the key is "blazepack.alien_1_3"; only playlist-1
            // slots are restored above, so another playlist reads whatever the player already has,
            // and an absent key reads 0.
            String key = "blazepack.alien_" + playlist + "_" + slot;
            int alien = player.getPersistentData().m_128451_(key);
            BlazepackProperties.BLAZECYCLE.set(player, alien);
        }

        // Remove the no-core tag
        player.m_20137_("Blaze.NoCore");

        // Play insert sound
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                BlazepackSounds.INSERT_CORE.get(),
                SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * Copies the raw tag, whatever its type, from the core to the player, or deletes the player's
     * key when the core has none, so the latest-alien group matches the core exactly.
     */
    private void copyOrRemove(ServerPlayer player, CompoundTag nbt, String key) {
        if (nbt.m_128441_(key)) {
            player.getPersistentData().m_128365_(key, nbt.m_128423_(key));
        } else {
            player.getPersistentData().m_128473_(key);
        }
    }
}
