/*
 * Runs omniwrench extraction from a scoreboard trigger. At the END phase of each server player's
 * tick, when the Blaze.Wrench objective exists, the omniwrench item is off cooldown and the
 * player's score is 1, it raycasts 6 blocks for a living entity. A target without the
 * Blazepack.Transformed tag whose data names a latest alien yields that alien's tape. That alien
 * is then removed from the target's playlist-1 slots, discovered flag and comma-separated list,
 * and the latest-alien record passes to the last remaining listed alien that still sits in a slot.
 * The wrench then gets a 400-tick cooldown, and every path past the score check resets the score
 * to 0.
 */
package net.lanlemex.blazepack.event;

import java.util.ArrayList;
import java.util.List;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.lanlemex.blazepack.registry.BlazepackSounds;
import net.lanlemex.blazepack.registry.GlobalAlienRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "blazepack")
public class OmniwrenchEvents {

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        if (!(event.player instanceof ServerPlayer player))
            return;

        Scoreboard scoreboard = player.m_36329_();
        Objective obj = scoreboard.m_83477_("Blaze.Wrench");
        if (obj == null)
            return;

        ItemCooldowns cooldowns = player.m_36335_();
        Item wrenchItem = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("blazepack:omniwrench"));

        // During the cooldown the score is left as it is, so a score of 1 set meanwhile fires on
        // the first tick after the 400 ticks run out.
        if (cooldowns.m_41519_(wrenchItem))
            return;

        // Only exactly 1 triggers; any other value, including the 0 this handler writes, returns
        // without changes.
        int score = scoreboard.m_83471_(player.m_6302_(), obj).m_83400_();
        if (score != 1)
            return;

        // Raycast for entity
        Entity target = raycast(player, 6.0);
        // A miss or a non-living hit still resets the score, so each trigger is used once whether
        // or not anything is extracted.
        if (!(target instanceof LivingEntity living)) {
            setScore(player, 0);
            return;
        }

        // Check if already transformed
        if (living.m_19880_().contains("Blazepack.Transformed")) {
            setScore(player, 0);
            return;
        }

        // Read all data on the LivingEntity
        CompoundTag data = living.getPersistentData();
        String latestName = data.m_128461_("blazepack.latest_alien");
        int latestNumber = data.m_128451_("blazepack.latest_alien_number");

        // A blank name or a number of 0 means there is nothing to extract; the target's data is
        // not touched.
        if (latestName.isEmpty() || latestNumber == 0) {
            setScore(player, 0);
            return;
        }

        // Consume this entity's discovered alien
        // Add the alien tape to the player's inventory
        ItemStack tape = new ItemStack(
                BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("blazepack:" + latestName + "_tape")));
        // If the inventory call returns false, the tape is passed to m_36176_ instead, so it is
        // not simply lost.
        if (!player.m_150109_().m_36054_(tape)) {
            player.m_36176_(tape, false);
        }

        // Extraction sound
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                BlazepackSounds.EXTRACT_CORE.get(), SoundSource.PLAYERS, 1.0f, 1.0f);

        // Remove ONLY that alien from builtin playlist slots and global discovered
        // flag
        for (int s = 1; s <= 10; s++) {
            // Only the first playlist-1 slot holding latestNumber is cleared, along with its
            // timestamp; a second slot with the same number stays, and other playlists are not
            // searched.
            String key = "blazepack.alien_1_" + s;
            if (data.m_128451_(key) == latestNumber) {
                data.m_128405_(key, 0);
                data.m_128356_(key + "_timestamp", 0L);
                break;
            }
        }
        // The discovered flag is cleared in the target's data, like every other update here.
        data.m_128379_("blazepack.discovered_" + latestNumber, false);

        // Rebuild discovered list
        List<String> discovered = new ArrayList<>();
        String raw = data.m_128461_("blazepack.discovered_aliens");
        if (!raw.isEmpty()) {
            // Entries are compared as strings and empty pieces are dropped; raw "3,7,,12" with
            // latestNumber 7 becomes "3,12", and total_discovered becomes 2.
            for (String s : raw.split(",")) {
                if (!s.isEmpty() && !s.equals(String.valueOf(latestNumber))) {
                    discovered.add(s);
                }
            }
        }
        data.m_128359_("blazepack.discovered_aliens", String.join(",", discovered));
        data.m_128405_("blazepack.total_discovered", discovered.size());

        // Reset model to body
        BlazepackProperties.BLAZECYCLE.set(living, 0);

        // Clear "latest" metadata and re-promote
        data.m_128473_("blazepack.latest_alien");
        data.m_128473_("blazepack.latest_alien_number");
        data.m_128473_("blazepack.latest_alien_playlist");
        data.m_128473_("blazepack.latest_alien_slot");
        data.m_128473_("blazepack.latest_alien_timestamp");

        if (!discovered.isEmpty()) {
            // The last list entry becomes the next candidate; parseInt throws if that entry is not
            // a plain integer.
            int nextNumber = Integer.parseInt(discovered.get(discovered.size() - 1));
            int nextSlot = 0;
            // The candidate must still sit in a playlist-1 slot; if none holds it, the latest keys
            // stay removed and BLAZECYCLE keeps the 0 set above.
            for (int s = 1; s <= 10; s++) {
                if (data.m_128451_("blazepack.alien_1_" + s) == nextNumber) {
                    nextSlot = s;
                    break;
                }
            }
            if (nextSlot != 0) {
                String nextName = GlobalAlienRegistry.getAlienName(nextNumber);
                data.m_128359_("blazepack.latest_alien", nextName);
                data.m_128405_("blazepack.latest_alien_number", nextNumber);
                data.m_128405_("blazepack.latest_alien_playlist", 1);
                data.m_128405_("blazepack.latest_alien_slot", nextSlot);
                data.m_128356_("blazepack.latest_alien_timestamp", System.currentTimeMillis());

                // Apply model immediately
                BlazepackProperties.BLAZECYCLE.set(living, nextNumber);
            }
        } else {
            // All slots now empty — model to body
            BlazepackProperties.BLAZECYCLE.set(living, 0);
        }

        // Cooldown for wrench
        cooldowns.m_41524_(wrenchItem, 400);
        setScore(player, 0);
    }

    private static Entity raycast(ServerPlayer player, double distance) {
        Vec3 start = player.m_146892_();
        Vec3 look = player.m_20154_();
        Vec3 end = start.m_82549_(look.m_82490_(distance));

        // The search area is the player's box swept along the look vector and grown by 1, with the
        // player excluded; a null result from this call becomes a null return.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(
                player.m_9236_(), player, start, end,
                player.m_20191_().m_82369_(look.m_82490_(distance)).m_82400_(1.0),
                e -> e != player);
        return entityHit != null ? entityHit.m_82443_() : null;
    }

    private static void setScore(ServerPlayer player, int value) {
        Scoreboard scoreboard = player.m_36329_();
        Objective obj = scoreboard.m_83477_("Blaze.Wrench");
        if (obj == null)
            return;
        // The objective is looked up again, so if it no longer exists this does nothing.
        scoreboard.m_83471_(player.m_6302_(), obj).m_83402_(value);
    }
}
