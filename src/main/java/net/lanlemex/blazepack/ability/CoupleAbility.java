/*
 * Moves the saved state of a held tvtrix or rismutrix item into a server player when the ability
 * starts. The item's NBT supplies the watch type, playlist and slot selection, slot contents,
 * discovery flags and latest-alien records, which go into the player's persistent data and two
 * Blazepack properties. The "blazepack:couple" superpower is then swapped for the rismutrix or
 * tvtrix one and the couple sound plays. The cycling abilities later read and write the same
 * persistent keys.
 */
package net.lanlemex.blazepack.ability;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.lanlemex.blazepack.registry.BlazepackSounds;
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

public class CoupleAbility extends Ability {

    public CoupleAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42616_));
    }

    @Override
    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || entity.m_9236_().f_46443_) return;
        if (!(entity instanceof ServerPlayer player)) return;

        // Check if holding valid watch
        ItemStack stack = player.m_21205_();
        if (stack.m_41619_()) return;

        String itemId = stack.m_41720_().toString();
        // The match is by substring of the item's string form. If both substrings match, isTV wins
        // in the fallback below.
        boolean isTV = itemId.contains("tvtrix");
        boolean isRismu = itemId.contains("rismutrix");

        // Any other held item leaves the player untouched, so the power swap below never happens
        // for it.
        if (!isTV && !isRismu) return;

        // --- Load Watch Data into Player ---
        CompoundTag watchNbt = stack.m_41783_();
        // hasWatchData gates every copy below, so a tag without "watchType" counts as blank and
        // defaults are used even if other keys are stored.
        boolean hasWatchData = watchNbt != null && watchNbt.m_128441_("watchType");

        // watchNbt was fetched before this slot is overwritten, so the reads that follow still use
        // the tag of the stack that was held.
        player.m_21008_(player.m_7655_(), ItemStack.f_41583_);

        // A stored "watchType" beats the item id. Any value other than "rismu" still grants the
        // tvtrix power below.
        String watchType = hasWatchData ? watchNbt.m_128461_("watchType") : (isTV ? "tv" : "rismu");
        BlazepackProperties.WATCHTYPE.set(player, watchType);
        player.getPersistentData().m_128359_("blazepack.watch_type", watchType);

        // A missing playlist or slot falls back to 1, so a blank tvtrix yields playlist 1, select
        // 1.
        int playlist = hasWatchData && watchNbt.m_128441_("blazepackplaylist") ? watchNbt.m_128451_("blazepackplaylist") : 1;
        int select = hasWatchData && watchNbt.m_128441_("blazepackselect") ? watchNbt.m_128451_("blazepackselect") : 1;
        
        player.getPersistentData().m_128405_("blazepackplaylist", playlist);
        player.getPersistentData().m_128405_("blazepackselect", select);

        // Cycle Data
        for (int i = 1; i <= 10; i++) {
            // Only playlist 1's ten slots are copied, and a slot key absent on the watch keeps
            // whatever value the player already had.
            String key = "blazepack.alien_1_" + i;
            if (hasWatchData && watchNbt.m_128441_(key)) player.getPersistentData().m_128405_(key, watchNbt.m_128451_(key));
        }
        // Unlike slot and flag keys, these two are reset to "" and 0 when the watch lacks them, so
        // discovery totals from an earlier watch are not kept.
        if (hasWatchData && watchNbt.m_128441_("blazepack.discovered_aliens")) player.getPersistentData().m_128359_("blazepack.discovered_aliens", watchNbt.m_128461_("blazepack.discovered_aliens"));
        else player.getPersistentData().m_128359_("blazepack.discovered_aliens", "");
        if (hasWatchData && watchNbt.m_128441_("blazepack.total_discovered")) player.getPersistentData().m_128405_("blazepack.total_discovered", watchNbt.m_128451_("blazepack.total_discovered"));
        else player.getPersistentData().m_128405_("blazepack.total_discovered", 0);
        
        // Discovered flags
        for (int i = 0; i <= 300; i++) {
            // Keys 0 through 300 inclusive, so 301 flags; absent ones are left as they were.
            String key = "blazepack.discovered_" + i;
            if (hasWatchData && watchNbt.m_128441_(key)) player.getPersistentData().m_128379_(key, watchNbt.m_128471_(key));
        }
        
        // Latest Alien Data
        copyIfExists(player, watchNbt, "blazepack.latest_alien");
        copyIfExists(player, watchNbt, "blazepack.latest_alien_number");
        copyIfExists(player, watchNbt, "blazepack.latest_alien_playlist");
        copyIfExists(player, watchNbt, "blazepack.latest_alien_slot");
        copyIfExists(player, watchNbt, "blazepack.latest_alien_timestamp");

        // Apply Blazecycle
        String alienPath = "blazepack.alien_" + playlist + "_" + select;
        // For example, playlist 2 with select 4 reads "blazepack.alien_2_4", a key the copy loop
        // above never writes, so it holds whatever the player's data already had.
        int alienId = player.getPersistentData().m_128451_(alienPath);
        BlazepackProperties.BLAZECYCLE.set(player, alienId);
        
        // --- Upgrade Powers ---
        SuperpowerUtil.removeSuperpowers(player, p -> p.getId().equals(new ResourceLocation("blazepack:couple")));

        // Only the watchType string picks the power here, not the item id.
        if ("rismu".equals(watchType)) {
            SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:rismutrix"));
        } else {
            SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:tvtrix"));
        }

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                BlazepackSounds.COUPLE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * Copies the raw tag so its stored type is kept, and a null tag or an absent key leaves the
     * player's current value.
     */
    private void copyIfExists(ServerPlayer player, CompoundTag tag, String key) {
        if (tag != null && tag.m_128441_(key)) {
            player.getPersistentData().m_128365_(key, tag.m_128423_(key));
        }
    }
}
