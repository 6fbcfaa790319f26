/*
 * Moves aliens between tape items and a core's NBT. A core or dial tag keeps ten slots,
 * blazepack.alien_1_1 to blazepack.alien_1_10, each holding an alien number (0 means empty) and a
 * _timestamp, along with latest_alien keys, discovered flags and a comma-separated
 * discovered_aliens list with its count. Insertion fills the first empty slot and makes that alien
 * the latest; extraction empties the latest alien's slot, returns its tape and promotes the
 * remaining alien with the newest timestamp.
 */
package net.lanlemex.blazepack.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.lanlemex.blazepack.registry.GlobalAlienRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.threetag.palladium.power.ability.AbilityUtil;

/**
 * Right-click handling for cores, the dial and alien tapes. Both handlers run on the main hand's
 * right-click, and each one checks the held items itself.
 */
@Mod.EventBusSubscriber
public class BlazepackItemEvents {

    /**
     * Upper-cases only the first character, e.g. "flux" gives "Flux"; null or empty input comes
     * back unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * Tape item id to alien name; ALIEN_TO_TAPE is its exact inverse, so an alien added to one map
     * must be added to the other or extraction finds no tape item.
     */
    private static final Map<String, String> TAPE_TO_ALIEN = Map.of(
            "blazepack:crystalface_tape", "crystalface",
            "blazepack:blazefoot_tape", "blazefoot",
            "blazepack:yoshmu_tape", "yoshmu",
            "blazepack:soundbyte_tape", "soundbyte",
            "blazepack:flux_tape", "flux"
    );

    private static final Map<String, String> ALIEN_TO_TAPE = Map.of(
            "crystalface", "blazepack:crystalface_tape",
            "blazefoot", "blazepack:blazefoot_tape",
            "yoshmu", "blazepack:yoshmu_tape",
            "soundbyte", "blazepack:soundbyte_tape",
            "flux", "blazepack:flux_tape"
    );

    /**
     * True while either blazepack:tvtrix's activate or blazepack:rismutrix's rismu_activate
     * ability is enabled, which turns both handlers into no-ops.
     */
    private static boolean isWatchActive(ServerPlayer player) {
        return AbilityUtil.isEnabled(player, new ResourceLocation("blazepack:tvtrix"), "activate")
                || AbilityUtil.isEnabled(player, new ResourceLocation("blazepack:rismutrix"), "rismu_activate");
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The off hand's event of the same click would undo what the main hand's one did.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();

        String mainId = BuiltInRegistries.f_257033_.m_7981_(main.m_41720_()).toString();
        String offId = BuiltInRegistries.f_257033_.m_7981_(off.m_41720_()).toString();

        // Extraction runs first, then insertion; extraction only acts when the off-hand stack
        // passes m_41619_(), and insertion only when the off hand holds one of the five tapes.
        handleCoreExtract(player, main, mainId, off);
        handleTapeInsert(player, main, mainId, off, offId);
    }

    private static void handleCoreExtract(ServerPlayer player, ItemStack main, String mainId, ItemStack off) {
        if (isWatchActive(player)) return;
        // The dial is accepted for insertion but not for extraction; only the two core items reach
        // the code below.
        if (!mainId.equals("blazepack:tvcore") && !mainId.equals("blazepack:rismucore")) return;
        if (!off.m_41619_()) return;

        CompoundTag nbt = main.m_41784_();
        if (!nbt.m_128441_("blazepack.latest_alien_number")) {
            player.m_5661_(Component.m_237113_("No alien to extract from the core."), true);
            return;
        }

        int latestNum = nbt.m_128451_("blazepack.latest_alien_number");
        String latestName = nbt.m_128461_("blazepack.latest_alien");

        int foundSlot = -1;
        for (int s = 1; s <= 10; s++) {
            String key = "blazepack.alien_1_" + s;
            if (nbt.m_128451_(key) == latestNum) {
                foundSlot = s;
                break;
            }
        }

        if (foundSlot == -1) {
            player.m_5661_(Component.m_237113_("Alien not found in core."), true);
            return;
        }

        // Setting the slot number to 0 frees it for insertion, and zeroing its timestamp keeps it
        // out of the promotion scan below.
        nbt.m_128405_("blazepack.alien_1_" + foundSlot, 0);
        nbt.m_128356_("blazepack.alien_1_" + foundSlot + "_timestamp", 0L);
        nbt.m_128379_("blazepack.discovered_" + latestNum, false);

        List<String> list = new ArrayList<>();
        if (nbt.m_128441_("blazepack.discovered_aliens")) {
            // The stored list is split on commas and the first entry equal to the number is
            // removed, e.g. "3,7,12" minus 7 becomes "3,12" with total_discovered 2.
            list = new ArrayList<>(Arrays.asList(nbt.m_128461_("blazepack.discovered_aliens").split(",")));
        }
        list.remove(String.valueOf(latestNum));
        nbt.m_128359_("blazepack.discovered_aliens", String.join(",", list));
        nbt.m_128405_("blazepack.total_discovered", list.size());

        // All latest_alien keys are dropped first, so when no alien remains the core has no latest
        // alien; otherwise the scan below rewrites them.
        nbt.m_128473_("blazepack.latest_alien");
        nbt.m_128473_("blazepack.latest_alien_number");
        nbt.m_128473_("blazepack.latest_alien_playlist");
        nbt.m_128473_("blazepack.latest_alien_slot");
        nbt.m_128473_("blazepack.latest_alien_timestamp");

        // the most recently inserted remaining alien becomes the latest one
        long bestTime = -1;
        int bestNum = -1;
        int bestSlot = -1;
        for (int s = 1; s <= 10; s++) {
            int num = nbt.m_128451_("blazepack.alien_1_" + s);
            long ts = nbt.m_128454_("blazepack.alien_1_" + s + "_timestamp");
            if (num > 0 && ts > bestTime) {
                bestTime = ts;
                bestNum = num;
                bestSlot = s;
            }
        }

        if (bestNum != -1) {
            String name = GlobalAlienRegistry.getAlienName(bestNum);
            nbt.m_128359_("blazepack.latest_alien", name);
            nbt.m_128405_("blazepack.latest_alien_number", bestNum);
            nbt.m_128405_("blazepack.latest_alien_playlist", 1);
            nbt.m_128405_("blazepack.latest_alien_slot", bestSlot);
            nbt.m_128356_("blazepack.latest_alien_timestamp", bestTime);
        }

        main.m_41751_(nbt);

        // The tape is chosen from the name read before the latest keys were cleared, lowercased to
        // match the map's keys.
        String tapeId = ALIEN_TO_TAPE.get(latestName.toLowerCase());
        if (tapeId == null) {
            player.m_5661_(Component.m_237113_("No tape item for this alien."), true);
            return;
        }

        ItemStack tape = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(tapeId)));
        // If the inventory can't take the tape, it is dropped at the player rather than lost.
        if (!player.m_150109_().m_36054_(tape)) {
            player.m_36176_(tape, false);
        }

        player.m_5661_(Component.m_237113_("Extracted " + capitalize(latestName) + " from the core."), true);
        play(player, "blazepack:extract_core");
    }

    private static void handleTapeInsert(ServerPlayer player, ItemStack main, String mainId, ItemStack off, String offId) {
        if (isWatchActive(player)) return;

        // Only the five tape ids in TAPE_TO_ALIEN go on; any other off-hand item ends silently.
        String alienName = TAPE_TO_ALIEN.get(offId);
        if (alienName == null) return;

        if (!mainId.equals("blazepack:tvdial") &&
                !mainId.equals("blazepack:tvcore") &&
                !mainId.equals("blazepack:rismucore")) return;

        int alienNumber = GlobalAlienRegistry.getAlienId(alienName);
        // -1 from the registry means the name is unknown, and the click is ignored with no
        // message.
        if (alienNumber == -1) return;

        CompoundTag nbt = main.m_41784_();
        int targetSlot = -1;
        // The first slot holding 0 becomes the target, so slots fill from 1 upward and gaps left
        // by extraction are reused first.
        for (int s = 1; s <= 10; s++) {
            if (nbt.m_128451_("blazepack.alien_1_" + s) == 0) {
                targetSlot = s;
                break;
            }
        }
        if (targetSlot == -1) {
            player.m_5661_(Component.m_237113_("No available slot in core."), true);
            return;
        }

        // This check runs after the free-slot search, so a full core that already holds the alien
        // reports no free slot rather than a duplicate.
        for (int s = 1; s <= 10; s++) {
            if (nbt.m_128451_("blazepack.alien_1_" + s) == alienNumber) {
                player.m_5661_(Component.m_237113_(capitalize(alienName) + " is already in this core."), true);
                return;
            }
        }

        // The tape leaves the off hand only after both checks pass, so a rejected insert keeps it.
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);

        // The slot and latest_alien_timestamp share one time, which extraction later compares to
        // pick the next latest alien.
        long time = System.currentTimeMillis();

        nbt.m_128405_("blazepack.alien_1_" + targetSlot, alienNumber);
        nbt.m_128356_("blazepack.alien_1_" + targetSlot + "_timestamp", time);
        nbt.m_128359_("blazepack.latest_alien", alienName);
        nbt.m_128405_("blazepack.latest_alien_number", alienNumber);
        nbt.m_128405_("blazepack.latest_alien_slot", targetSlot);
        nbt.m_128356_("blazepack.latest_alien_timestamp", time);

        nbt.m_128379_("blazepack.discovered_" + alienNumber, true);

        List<String> list = new ArrayList<>();
        // Testing for an empty string avoids splitting "" into a one-element list, and a listed
        // alien is not added twice; e.g. "3,12" plus 7 gives "3,12,7" and a total of 3.
        if (!nbt.m_128461_("blazepack.discovered_aliens").isEmpty()) {
            list = new ArrayList<>(Arrays.asList(nbt.m_128461_("blazepack.discovered_aliens").split(",")));
        }
        if (!list.contains(String.valueOf(alienNumber))) {
            list.add(String.valueOf(alienNumber));
        }
        nbt.m_128359_("blazepack.discovered_aliens", String.join(",", list));
        nbt.m_128405_("blazepack.total_discovered", list.size());

        main.m_41751_(nbt);

        player.m_5661_(Component.m_237113_("Added " + capitalize(alienName) + " to the core."), true);
        play(player, "blazepack:insert_core");
    }

    /**
     * Looks the sound up by id and plays it at the player's position in the players category; a
     * null lookup result plays nothing.
     */
    private static void play(ServerPlayer player, String soundId) {
        SoundEvent sound = BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation(soundId));
        if (sound != null)
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    sound, SoundSource.PLAYERS, 1.0f, 1.0f);
    }
}
