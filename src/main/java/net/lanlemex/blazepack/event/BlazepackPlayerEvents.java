/*
 * Carries a player's blazepack persistent data across a death respawn and keeps one property
 * defaulted on every tick. onClone acts only when the original and the new entity are both server
 * players and the clone came from a death. It copies the watch type, playlist, selection, the ten
 * playlist-1 alien slots with their timestamps, discovered flags 0 to 300 with their summary, and
 * the latest-alien record, plus the failsafe keys when they exist. It then sets BLAZECYCLE from
 * the restored selection. onPlayerTick, at the END phase of each server player's tick, writes "on"
 * to BLAZEFOOTFIRE whenever it reads null or empty.
 */
package net.lanlemex.blazepack.event;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BlazepackPlayerEvents {

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        if (!(event.getOriginal() instanceof ServerPlayer oldPlayer))
            return;
        if (!(event.getEntity() instanceof ServerPlayer newPlayer))
            return;
        // Clones that do not come from a death return here, so nothing is copied for them.
        if (!event.isWasDeath())
            return;

        CompoundTag oldData = oldPlayer.getPersistentData();
        CompoundTag newData = newPlayer.getPersistentData();

        newData.m_128359_("blazepack.watch_type", oldData.m_128461_("blazepack.watch_type"));
        newData.m_128405_("blazepackplaylist", oldData.m_128451_("blazepackplaylist"));
        newData.m_128405_("blazepackselect", oldData.m_128451_("blazepackselect"));

        // Only playlist 1 is copied here, slots 1 to 10, each with its value and its key +
        // "_timestamp" entry; slot keys of other playlists are not carried over.
        for (int s = 1; s <= 10; s++) {
            String key = "blazepack.alien_1_" + s;
            newData.m_128405_(key, oldData.m_128451_(key));
            String tsKey = key + "_timestamp";
            newData.m_128356_(tsKey, oldData.m_128454_(tsKey));
        }

        newData.m_128359_("blazepack.discovered_aliens", oldData.m_128461_("blazepack.discovered_aliens"));
        newData.m_128405_("blazepack.total_discovered", oldData.m_128451_("blazepack.total_discovered"));

        // The bound is inclusive, so 301 flags are copied, discovered_0 through discovered_300; a
        // flag numbered above 300 is not.
        for (int i = 0; i <= 300; i++) {
            String key = "blazepack.discovered_" + i;
            newData.m_128379_(key, oldData.m_128471_(key));
        }

        newData.m_128359_("blazepack.latest_alien", oldData.m_128461_("blazepack.latest_alien"));
        newData.m_128405_("blazepack.latest_alien_number", oldData.m_128451_("blazepack.latest_alien_number"));
        newData.m_128405_("blazepack.latest_alien_playlist", oldData.m_128451_("blazepack.latest_alien_playlist"));
        newData.m_128405_("blazepack.latest_alien_slot", oldData.m_128451_("blazepack.latest_alien_slot"));
        newData.m_128356_("blazepack.latest_alien_timestamp", oldData.m_128454_("blazepack.latest_alien_timestamp"));

        // These two keys are copied only when m_128441_ reports them in the old data, so a key the
        // old player never had is not written into the new data.
        if (oldData.m_128441_("blazepack.failsafe_cooldown")) {
            newData.m_128405_("blazepack.failsafe_cooldown", oldData.m_128451_("blazepack.failsafe_cooldown"));
        }
        if (oldData.m_128441_("blazepack.detransform_sound_played")) {
            newData.m_128379_("blazepack.detransform_sound_played", oldData.m_128471_("blazepack.detransform_sound_played"));
        }

        // Determine active alien and write it to the property
        int playlist = newData.m_128451_("blazepackplaylist");
        // A stored 0 counts as playlist 1 or slot 1, so with both at 0 the key read below is
        // blazepack.alien_1_1.
        if (playlist == 0)
            playlist = 1;
        int slot = newData.m_128451_("blazepackselect");
        if (slot == 0)
            slot = 1;
        int alien = newData.m_128451_("blazepack.alien_" + playlist + "_" + slot);
        BlazepackProperties.BLAZECYCLE.set(newPlayer, alien);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player))
            return;

        // Default blazefootfire to "on" if not set
        String state = BlazepackProperties.BLAZEFOOTFIRE.get(player);
        // Only a null or empty value is replaced, so any value already set, such as "off", is kept
        // on every tick.
        if (state == null || state.isEmpty()) {
            BlazepackProperties.BLAZEFOOTFIRE.set(player, "on");
        }
    }
}
