/*
 * When enabled, the player's station state is packed into a core item that is handed to them, and
 * that state is then removed from the player. The core type is chosen first: the rismutrix
 * superpower wins, then tvtrix, then a persistent watch type beginning with "rismu", and otherwise
 * tv. Playlist, selection, the playlist-1 alien slots, discovery data and the latest-alien record
 * are copied into the item's tag before the same keys are deleted from persistent data. The blaze
 * cycle is then reset to 0 and the player is tagged Blaze.NoCore. The keys written here are the
 * ones the matching insert ability reads back.
 */
package net.lanlemex.blazepack.ability;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.lanlemex.blazepack.registry.BlazepackSounds;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;

/*
 * Extracts a watch core from the player, storing all station data on the item's NBT.
 * Removes station data from the player's persistent data and blaze state.
 */
public class CoreExtractAbility extends Ability {

    public CoreExtractAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
    }

    @Override
    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Runs once when the ability is enabled, server side only.
        if (!enabled || entity.m_9236_().f_46443_) return;
        // Only server players have the persistent data and inventory this method changes.
        if (!(entity instanceof ServerPlayer player)) return;

        // These defaults hold when neither superpower is present and no rismu watch type is
        // stored.
        String coreType = "tv"; // default
        String coreItem = "blazepack:tvcore";

        // Try to determine type from superpower or stored data
        if (SuperpowerUtil.hasSuperpower(player, new ResourceLocation("blazepack:rismutrix"))) {
            coreType = "rismu";
            coreItem = "blazepack:rismucore";
        } else if (SuperpowerUtil.hasSuperpower(player, new ResourceLocation("blazepack:tvtrix"))) {
            coreType = "tv";
            coreItem = "blazepack:tvcore";
        } else {
            // Fallback: try to read from NBT
            String wt = player.getPersistentData().m_128461_("blazepack.watch_type");
            // The match ignores case, so a stored "Rismu" or "RISMU_x" also selects the rismu
            // core.
            if (wt != null && wt.toLowerCase().startsWith("rismu")) {
                coreType = "rismu";
                coreItem = "blazepack:rismucore";
            }
        }

        // Create core with all station NBT data
        CompoundTag itemNBT = new CompoundTag();
        // The insert side treats a core as carrying saved data only when this key is present, so
        // it is always written, even when every other value is empty or zero.
        itemNBT.m_128359_("watchType", coreType);

        // Save station playlists and selections
        itemNBT.m_128405_("blazepackplaylist", player.getPersistentData().m_128451_("blazepackplaylist"));
        // Playlist and selection are copied even when absent, so a player without them gives a
        // core holding 0 for both.
        itemNBT.m_128405_("blazepackselect", player.getPersistentData().m_128451_("blazepackselect"));

        // Save playlist 1 alien slots
        for (int s = 1; s <= 10; s++) {
            String key = "blazepack.alien_1_" + s;
            int val = player.getPersistentData().m_128451_(key);
            // Empty slots, stored as 0 or missing, are left off the core, and on insert they are
            // removed from the player again.
            if (val > 0) {
                itemNBT.m_128405_(key, val);
            }
        }

        // Save discovery tracker data
        String discovered = player.getPersistentData().m_128461_("blazepack.discovered_aliens");
        if (!discovered.isEmpty()) {
            itemNBT.m_128359_("blazepack.discovered_aliens", discovered);
        }
        int total = player.getPersistentData().m_128451_("blazepack.total_discovered");
        if (total > 0) {
            itemNBT.m_128405_("blazepack.total_discovered", total);
        }

        // Save per-alien discovery flags
        for (int i = 0; i <= 300; i++) {
            String key = "blazepack.discovered_" + i;
            if (player.getPersistentData().m_128471_(key)) {
                itemNBT.m_128379_(key, true);
            }
        }

        // Save latest alien discovery
        String latest = player.getPersistentData().m_128461_("blazepack.latest_alien");
        // The five latest-alien fields are saved together only when a latest alien name exists,
        // keeping the group all present or all absent on the core.
        if (!latest.isEmpty()) {
            itemNBT.m_128359_("blazepack.latest_alien", latest);
            itemNBT.m_128405_("blazepack.latest_alien_number", player.getPersistentData().m_128451_("blazepack.latest_alien_number"));
            itemNBT.m_128405_("blazepack.latest_alien_playlist", player.getPersistentData().m_128451_("blazepack.latest_alien_playlist"));
            itemNBT.m_128405_("blazepack.latest_alien_slot", player.getPersistentData().m_128451_("blazepack.latest_alien_slot"));
            // The timestamp is stored as a long, and insert copies the raw tag back, so the long
            // type is kept through the round trip.
            itemNBT.m_128356_("blazepack.latest_alien_timestamp", player.getPersistentData().m_128454_("blazepack.latest_alien_timestamp"));
        }

        // Remove all station data from player
        String[] keys = {
                "blazepack.watch_type", "blazepackplaylist", "blazepackselect",
                "blazepack.discovered_aliens", "blazepack.total_discovered",
                "blazepack.latest_alien", "blazepack.latest_alien_number",
                "blazepack.latest_alien_playlist", "blazepack.latest_alien_slot",
                "blazepack.latest_alien_timestamp"
        };
        // The removal runs only after every value has been copied, because removing first would
        // leave the core empty.
        for (String k : keys) {
            player.getPersistentData().m_128473_(k);
        }
        for (int s = 1; s <= 10; s++) {
            player.getPersistentData().m_128473_("blazepack.alien_1_" + s);
        }
        for (int i = 0; i <= 300; i++) {
            player.getPersistentData().m_128473_("blazepack.discovered_" + i);
        }

        // Reset blaze state
        BlazepackProperties.BLAZECYCLE.set(player, 0);

        // Give the core with NBT
        ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(coreItem)));
        // The whole tag built above becomes the stack's tag.
        stack.m_41751_(itemNBT);

        // If the inventory cannot take the core, it is dropped at the player instead, so the core
        // is not lost.
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }

        // Mark the player as having no core
        player.m_20049_("Blaze.NoCore");

        // Play extract sound
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                BlazepackSounds.EXTRACT_CORE.get(),
                SoundSource.PLAYERS, 1.0F, 1.0F);
    }
}
