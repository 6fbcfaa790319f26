/*
 * Registers chat commands that edit a player's alien loadout. The loadout lives in the player's
 * persistent data as 100 int slots keyed blazepack.alien_<playlist>_<slot>, with playlists and
 * slots running 1 to 10 and 0 meaning empty. Each handler resolves an alien name to an id through
 * GlobalAlienRegistry, rewrites the slot keys, and keeps a discovery record (per-id flags, a
 * comma-separated id list and its count) and a latest-acquired record in step. Fill, playlist and
 * add also push an id into BLAZECYCLE: fill always, the other two only when the written slot
 * matches blazepackplaylist and blazepackselect. Most commands take an optional player argument
 * and otherwise act on the command source's m_81375_() player.
 */
package net.lanlemex.blazepack.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.lanlemex.blazepack.registry.GlobalAlienRegistry;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds no state, and every handler reads and writes the target player's persistent data directly,
 * so commands issued in any order see each other's results.
 */
public class BlazepackCommands {

    /*
     * Auto-complete provider for known alien names
     */
    private static final SuggestionProvider<CommandSourceStack> ALIEN_SUGGESTIONS = (context, builder) -> {
        // Suggestions are built from the registry's names at the moment the player types, and na
        // is hidden case-insensitively because getAlienId refuses it.
        Map<String, Integer> aliens = GlobalAlienRegistry.getAllAliens();
        for (String alienName : aliens.keySet()) {
            if (!alienName.equalsIgnoreCase("na"))
                builder.suggest(alienName);
        }
        return builder.buildFuture();
    };

    /**
     * Every command except blazeconfig is gated by requires(m_6761_(2)). Each player branch runs
     * the same handler as the bare form, passing either the source's m_81375_() player or the
     * named one, which is why the handlers take the player as a parameter.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        // /blazefill
        dispatcher.register(
                Commands.m_82127_("blazefill")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> runFill(context, context.getSource().m_81375_()))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(context -> runFill(context, EntityArgument.m_91474_(context, "player")))));

        // /blazeplaylist <playlist> <slot> <alien>
        dispatcher.register(
                Commands.m_82127_("blazeplaylist")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("playlist", IntegerArgumentType.integer(1, 10))
                                .then(Commands.m_82129_("slot", IntegerArgumentType.integer(1, 10))
                                        .then(Commands
                                                .m_82129_("alien", StringArgumentType.word())
                                                .suggests(ALIEN_SUGGESTIONS)
                                                .executes(context -> runPlaylist(context,
                                                        context.getSource().m_81375_()))
                                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                        .executes(context -> runPlaylist(context,
                                                                EntityArgument.m_91474_(context, "player"))))))));

        // /blazeadd <alien>
        dispatcher.register(
                Commands.m_82127_("blazeadd")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands
                                .m_82129_("alien", StringArgumentType.word())
                                .suggests(ALIEN_SUGGESTIONS)
                                .executes(ctx -> runAutoAdd(ctx, ctx.getSource().m_81375_()))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(ctx -> runAutoAdd(ctx, EntityArgument.m_91474_(ctx, "player"))))));

        // /blazeremove <alien>
        dispatcher.register(
                Commands.m_82127_("blazeremove")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands
                                .m_82129_("alien", StringArgumentType.word())
                                .suggests(ALIEN_SUGGESTIONS)
                                .executes(ctx -> runRemove(ctx, ctx.getSource().m_81375_()))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(ctx -> runRemove(ctx, EntityArgument.m_91474_(ctx, "player"))))));

        // /blazeclear
        dispatcher.register(
                Commands.m_82127_("blazeclear")
                        .requires(source -> source.m_6761_(2))
                        .executes(ctx -> runClear(ctx, ctx.getSource().m_81375_()))
                        .then(Commands
                                .m_82129_("player", EntityArgument.m_91466_())
                                .executes(ctx -> runClear(ctx, EntityArgument.m_91474_(ctx, "player")))));

        // /blazeconfig static [true|false]
        dispatcher.register(
                Commands.m_82127_("blazeconfig")
                        .then(Commands.m_82127_("static")
                                .then(Commands.m_82127_("true")
                                        .executes(ctx -> {
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            // true removes Blaze.NoStatic from the m_19880_()
                                            // collection and false adds it. Both branches act only
                                            // on the issuing player and report 1.
                                            player.m_19880_().remove("Blaze.NoStatic");
                                            return 1;
                                        }))
                                .then(Commands.m_82127_("false")
                                        .executes(ctx -> {
                                            ServerPlayer player = ctx.getSource().m_81375_();
                                            player.m_19880_().add("Blaze.NoStatic");
                                            return 1;
                                        }))));

        // /blazetrix <watchtype> (tv, rismu)
        dispatcher.register(
                Commands.m_82127_("blazetrix")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("tv")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    // Both branches write the same literal to the WATCHTYPE
                                    // property and to blazepack.watch_type in persistent data, so
                                    // the two stores agree.
                                    BlazepackProperties.WATCHTYPE.set(player, "tv");
                                    player.getPersistentData().m_128359_("blazepack.watch_type", "tv");
                                    return 1;
                                }))
                        .then(Commands.m_82127_("rismu")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    BlazepackProperties.WATCHTYPE.set(player, "rismu");
                                    player.getPersistentData().m_128359_("blazepack.watch_type", "rismu");
                                    return 1;
                                })));

    }

    // Helper: Get ID safely
    private static int getAlienId(String name) {
        // Callers treat -1 as not found and return 0. The case-insensitive match means NA or Na
        // are refused before the registry is consulted.
        if (name.equalsIgnoreCase("na"))
            return -1; // N/A check
        return GlobalAlienRegistry.getAlienId(name);
    }

    // Helper: Clear existing occurrences of an alien in ALL playlists
    private static void clearAll(ServerPlayer player, int idToClear) {
        // Scans all 100 slots and zeroes every one holding idToClear, so the alien can then be
        // placed without leaving a duplicate; id 7 at 2_4 and 5_1 leaves both at 0. The 1..10
        // bounds match the loops in runAutoAdd and runClear and the argument ranges in register.
        for (int p = 1; p <= 10; p++) {
            for (int s = 1; s <= 10; s++) {
                String key = "blazepack.alien_" + p + "_" + s;
                if (player.getPersistentData().m_128451_(key) == idToClear) {
                    player.getPersistentData().m_128405_(key, 0);
                }
            }
        }
    }

    // Helper: Mark as discovered
    private static void markDiscovered(ServerPlayer player, int alienId) {
        CompoundTag data = player.getPersistentData();
        // The per-id flag and the list below are updated together, so readers of either see the
        // same discovery set.
        data.m_128379_("blazepack.discovered_" + alienId, true);

        // Update the list
        String listStr = data.m_128461_("blazepack.discovered_aliens");
        List<String> list = new ArrayList<>();
        // Without this guard an empty stored list would split into one blank entry, giving a
        // stored list like ",5" and a count of 2.
        if (!listStr.isEmpty()) {
            list = new ArrayList<>(Arrays.asList(listStr.split(",")));
        }
        String idStr = String.valueOf(alienId);
        // Duplicates are skipped, so the count grows only for new ids. Adding 5 to 3,7 gives 3,7,5
        // and a total of 3, while adding 7 again leaves 3,7 and a total of 2.
        if (!list.contains(idStr)) {
            list.add(idStr);
        }
        data.m_128359_("blazepack.discovered_aliens", String.join(",", list));
        data.m_128405_("blazepack.total_discovered", list.size());
    }

    // Helper: Unmark discovered
    private static void removeDiscovered(ServerPlayer player, int alienId) {
        CompoundTag data = player.getPersistentData();
        // The flag is set to false rather than deleted.
        data.m_128379_("blazepack.discovered_" + alienId, false);

        // Update the list
        List<String> list = new ArrayList<>();
        if (!data.m_128461_("blazepack.discovered_aliens").isEmpty()) {
            list = new ArrayList<>(
                    Arrays.asList(data.m_128461_("blazepack.discovered_aliens").split(",")));
        }
        // remove(Object) drops the first matching string, so 7 removed from 3,7,5 gives 3,5 and a
        // total of 2. An id not in the list leaves the list and the count unchanged.
        list.remove(String.valueOf(alienId));
        data.m_128359_("blazepack.discovered_aliens", String.join(",", list));
        data.m_128405_("blazepack.total_discovered", list.size());
    }

    // Helper: Set latest acquired
    private static void setLatest(ServerPlayer player, String name, int id, int playlist, int slot) {
        CompoundTag data = player.getPersistentData();
        // Called after every placement by fill, playlist and add, so these keys describe the most
        // recent write. The name is stored exactly as typed, and the timestamp is wall-clock
        // milliseconds.
        data.m_128359_("blazepack.latest_alien", name);
        data.m_128405_("blazepack.latest_alien_number", id);
        data.m_128405_("blazepack.latest_alien_playlist", playlist);
        data.m_128405_("blazepack.latest_alien_slot", slot);
        data.m_128356_("blazepack.latest_alien_timestamp", System.currentTimeMillis());
    }

    private static int runFill(CommandContext<CommandSourceStack> context, ServerPlayer player) {
        Map<String, Integer> aliens = GlobalAlienRegistry.getAllAliens();
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(aliens.entrySet());

        // Slots are taken in the registry map's iteration order. An na entry is skipped before the
        // bound check, so it never uses up a slot.
        int slot = 1;
        // Fill always targets playlist 1
        int targetPlaylist = 1;

        for (Map.Entry<String, Integer> entry : entries) {
            String name = entry.getKey();
            int id = entry.getValue();

            if (name.equalsIgnoreCase("na"))
                continue;

            // Stops after ten writes; with 12 named aliens, the first ten go into 1_1 to 1_10 and
            // the loop breaks when slot reaches 11. With fewer than ten, the remaining playlist 1
            // slots keep their old contents, and other playlists are never touched.
            if (slot > 10)
                break;

            player.getPersistentData().m_128405_("blazepack.alien_" + targetPlaylist + "_" + slot, id);
            markDiscovered(player, id);
            // Runs on each write, so the last alien placed becomes the latest record.
            setLatest(player, name, id, targetPlaylist, slot);
            slot++;
        }

        // Ensure Active Item updates
        int activeSlot = player.getPersistentData().m_128451_("blazepackselect");
        // An unset selection reads as 0, and slot 1 of playlist 1 is used instead.
        if (activeSlot == 0)
            activeSlot = 1;
        int activePlaylist = player.getPersistentData().m_128451_("blazepackplaylist");
        if (activePlaylist == 0)
            activePlaylist = 1;

        // Fill refreshes BLAZECYCLE from whichever slot is active regardless of what it wrote,
        // because it may have overwritten that slot.
        int newAlienId = player.getPersistentData().m_128451_("blazepack.alien_" + activePlaylist + "_" + activeSlot);
        BlazepackProperties.BLAZECYCLE.set(player, newAlienId);
        return 1;
    }

    private static int runPlaylist(CommandContext<CommandSourceStack> context, ServerPlayer player) {
        // Brigadier has already limited playlist and slot to 1..10, so the key built below always
        // names one of the 100 slots that clearAll scans.
        int playlist = IntegerArgumentType.getInteger(context, "playlist");
        int slot = IntegerArgumentType.getInteger(context, "slot");
        String alienName = StringArgumentType.getString(context, "alien");

        // Clearing happens before the write, so a moved alien ends up in exactly one slot. Any
        // alien previously in the target slot is overwritten but keeps its discovery flag.
        int alienId = getAlienId(alienName);
        if (alienId == -1) {
            return 0; // Not found
        }

        // CLEAR ALL EXISTING INSTANCES
        clearAll(player, alienId);

        // Add to target
        player.getPersistentData().m_128405_("blazepack.alien_" + playlist + "_" + slot, alienId);
        markDiscovered(player, alienId);
        setLatest(player, alienName, alienId, playlist, slot);

        // Update Item if active
        int activeSlot = player.getPersistentData().m_128451_("blazepackselect");
        int activePlaylist = player.getPersistentData().m_128451_("blazepackplaylist");
        // Raw values are compared, so an unset selection reading 0 never matches here, unlike in
        // runFill.
        if (activeSlot == slot && activePlaylist == playlist) {
            BlazepackProperties.BLAZECYCLE.set(player, alienId);
        }

        return 1;
    }

    private static int runAutoAdd(CommandContext<CommandSourceStack> context, ServerPlayer player) {
        String alienName = StringArgumentType.getString(context, "alien");
        int alienId = getAlienId(alienName);
        if (alienId == -1)
            return 0;

        // Clearing first frees the alien's old slot, and the scan below may reuse it. If 1_1 and
        // 1_2 are filled and the alien sits at 1_3, it is cleared and written straight back to
        // 1_3; an earlier empty slot would get it instead.
        clearAll(player, alienId);

        // Find first empty in ANY playlist
        for (int p = 1; p <= 10; p++) {
            // The scan is playlist-major, so all of playlist 1 fills before playlist 2.
            for (int s = 1; s <= 10; s++) {
                String key = "blazepack.alien_" + p + "_" + s;
                if (player.getPersistentData().m_128451_(key) == 0) {
                    player.getPersistentData().m_128405_(key, alienId);
                    markDiscovered(player, alienId);
                    setLatest(player, alienName, alienId, p, s);

                    int activeSlot = player.getPersistentData().m_128451_("blazepackselect");
                    int activePlaylist = player.getPersistentData().m_128451_("blazepackplaylist");
                    if (activeSlot == s && activePlaylist == p) {
                        BlazepackProperties.BLAZECYCLE.set(player, alienId);
                    }
                    return 1;
                }
            }
        }
        // Reached only when all 100 slots are non-zero after clearing, which means the alien was
        // in none of them and every slot is taken.
        return 0; // Full
    }

    private static int runRemove(CommandContext<CommandSourceStack> context, ServerPlayer player) {
        String alienName = StringArgumentType.getString(context, "alien");
        int alienId = getAlienId(alienName);
        if (alienId == -1)
            return 0;

        // Clears the slots and the discovery record but not the latest-acquired keys or
        // BLAZECYCLE, so a held selection keeps its previous id.
        clearAll(player, alienId);
        removeDiscovered(player, alienId);
        return 1;
    }

    private static int runClear(CommandContext<CommandSourceStack> context, ServerPlayer player) {
        // Zeroes all 100 slots but leaves discovery, latest-acquired and BLAZECYCLE as they were,
        // so discovery history survives a later refill.
        for (int p = 1; p <= 10; p++) {
            for (int s = 1; s <= 10; s++) {
                player.getPersistentData().m_128405_("blazepack.alien_" + p + "_" + s, 0);
            }
        }
        return 1;
    }
}
