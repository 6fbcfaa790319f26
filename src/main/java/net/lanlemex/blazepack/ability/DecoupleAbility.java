/*
 * Moves a player's Blazepack progress off the player and onto a watch item. On each enabled server
 * tick for a ServerPlayer, tick first copies several groups of persistent-data keys into a fresh
 * tag: watch type, playlist and selection, the ten first-playlist alien slots, discovery totals
 * and flags, and latest-discovery details. It then strips every superpower whose id namespace is
 * "blazepack", deletes those same keys, resets BLAZECYCLE to 0 and hands over the tagged watch.
 * The copy has to come before the deletion, because the deletion clears the keys the tag is built
 * from.
 */
package net.lanlemex.blazepack.ability;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.lanlemex.blazepack.registry.BlazepackSounds;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;

public class DecoupleAbility extends Ability {

    public DecoupleAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42451_));
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Disabled ticks and client-side ticks return here, so the data move and the item grant
        // run only on the server.
        if (!enabled || entity.m_9236_().f_46443_) return;

        if (entity instanceof ServerPlayer player) {
            String watchType = player.getPersistentData().m_128461_("blazepack.watch_type");

            // DEFAULT TO TVTRIX IF EMPTY
            if (watchType == null || watchType.isEmpty()) {
                // The fallback also decides what the tag records, so a player with no type gets
                // "tv" written under watchType.
                watchType = "tv";
            }

            // Only the exact value "rismu" selects the rismutrix, and every other type, for
            // example "tv" or "abc", yields the tvtrix id.
            String watchItem = watchType.equals("rismu") ? "blazepack:rismutrix" : "blazepack:tvtrix";

            CompoundTag itemNBT = new CompoundTag();
            // The type is stored on the item under watchType, not under the player's key
            // blazepack.watch_type.
            itemNBT.m_128359_("watchType", watchType);

            // SAVE PLAYLIST SELECTION
            itemNBT.m_128405_("blazepackplaylist", player.getPersistentData().m_128451_("blazepackplaylist"));
            // Playlist and selection are copied even when they are 0, unlike the slot, count and
            // flag entries below, which are written only when set.
            itemNBT.m_128405_("blazepackselect", player.getPersistentData().m_128451_("blazepackselect"));

            // SAVE ALL UNLOCKED ALIENS
            for (int s = 1; s <= 10; s++) {
                String key = "blazepack.alien_1_" + s;
                int val = player.getPersistentData().m_128451_(key);
                if (val > 0) {
                    itemNBT.m_128405_(key, val);
                }
            }

            // SAVE TOTAL DISCOVERED
            String discovered = player.getPersistentData().m_128461_("blazepack.discovered_aliens");
            if (!discovered.isEmpty()) {
                itemNBT.m_128359_("blazepack.discovered_aliens", discovered);
            }
            int total = player.getPersistentData().m_128451_("blazepack.total_discovered");
            if (total > 0) {
                itemNBT.m_128405_("blazepack.total_discovered", total);
            }
            // SAVE DISCOVERY FLAGS
            for (int i = 0; i <= 300; i++) {
                String key = "blazepack.discovered_" + i;
                if (player.getPersistentData().m_128471_(key)) {
                    itemNBT.m_128379_(key, true);
                }
            }

            // SAVE LATEST ALIEN DISCOVERY INFO
            String latest = player.getPersistentData().m_128461_("blazepack.latest_alien");
            // The number, playlist, slot and timestamp are copied only when a latest alien name
            // exists; with no name, none of the four reach the item.
            if (!latest.isEmpty()) {
                itemNBT.m_128359_("blazepack.latest_alien", latest);
                itemNBT.m_128405_("blazepack.latest_alien_number", player.getPersistentData().m_128451_("blazepack.latest_alien_number"));
                itemNBT.m_128405_("blazepack.latest_alien_playlist", player.getPersistentData().m_128451_("blazepack.latest_alien_playlist"));
                itemNBT.m_128405_("blazepack.latest_alien_slot", player.getPersistentData().m_128451_("blazepack.latest_alien_slot"));
                itemNBT.m_128356_("blazepack.latest_alien_timestamp", player.getPersistentData().m_128454_("blazepack.latest_alien_timestamp"));
            }

            // Remove all Blazepack superpowers
            net.threetag.palladium.power.SuperpowerUtil.removeSuperpowers(
                    player,
                    power -> power.getId().m_135827_().equals("blazepack")
            );

            // Clear ALL related persistent data
            String[] keys = {
                "blazepack.watch_type",
                "blazepackplaylist",
                "blazepackselect",
                "blazepack.discovered_aliens",
                "blazepack.total_discovered",
                "blazepack.latest_alien",
                "blazepack.latest_alien_number",
                "blazepack.latest_alien_playlist",
                "blazepack.latest_alien_slot",
                "blazepack.latest_alien_timestamp"
            };
            // These removals mirror the copy steps: the fixed keys here, then the same 1–10 slot
            // and 0–300 flag ranges, so nothing that was copied stays on the player.
            for (String k : keys) {
                player.getPersistentData().m_128473_(k);
            }

            for (int s = 1; s <= 10; s++) {
                player.getPersistentData().m_128473_("blazepack.alien_1_" + s);
            }
            for (int i = 0; i <= 300; i++) {
                player.getPersistentData().m_128473_("blazepack.discovered_" + i);
            }

            // Reset Blazecycle property
            BlazepackProperties.BLAZECYCLE.set(player, 0);

            // watchItem was fixed before the keys were cleared, so deleting blazepack.watch_type
            // does not change which watch is created.
            ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(watchItem)));
            stack.m_41751_(itemNBT);

            // A false result from the first call hands the same stack to m_36176_, so the stack
            // goes to exactly one of the two calls.
            if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }

            // The DECOUPLE sound plays at the player's coordinates after the item is handed over,
            // at volume and pitch 1.0.
            player.m_9236_().m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    BlazepackSounds.DECOUPLE.get(),
                    net.minecraft.sounds.SoundSource.PLAYERS,
                    1.0F, 1.0F
            );
        }
    }
}
