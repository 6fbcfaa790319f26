package net.lanlemex.blazepack.event;

import java.util.Arrays;
import java.util.List;

import net.lanlemex.blazepack.registry.BlazepackSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.threetag.palladium.power.SuperpowerUtil;

/**
 * Death Failsafe Events
 * If a player dies while transformed, this prevents the death,
 * sets their health to 20, and de-transforms them.
 * Has a 15-minute cooldown after activation.
 */
@Mod.EventBusSubscriber(modid = "blazepack")
public class FailsafeEvents {

    /**
     * Having any one of these powers counts as being transformed. The order only decides which
     * match is found first.
     */
    private static final List<ResourceLocation> ALIEN_ABILITIES = Arrays.asList(
        new ResourceLocation("blazepack", "crystalface"),
        new ResourceLocation("blazepack", "blazefoot"),
        new ResourceLocation("blazepack", "yoshmu"),
        new ResourceLocation("blazepack", "soundbyte"),
        new ResourceLocation("blazepack", "flux")
    );

    /**
     * 15 min × 60 s × 20 ticks = 18000 ticks.
     */
    private static final int COOLDOWN_TICKS = 15 * 60 * 20;

    /**
     * HIGHEST priority, so the death is canceled before listeners at lower priority run.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Any cooldown value above 0 turns the failsafe off until the value counts down.
        CompoundTag data = player.getPersistentData();

        // Cooldown check
        if (data.m_128451_("blazepack.failsafe_cooldown") > 0) return;

        // Check if player is a transformed alien
        for (ResourceLocation abilityId : ALIEN_ABILITIES) {
            if (SuperpowerUtil.hasSuperpower(player, abilityId)) {
                // The cooldown is set even when no alien is selected and no sound plays.
                event.setCanceled(true);
                player.m_21153_(20.0f);
                performDetransform(player);
                data.m_128405_("blazepack.failsafe_cooldown", COOLDOWN_TICKS);
                return;
            }
        }
    }

    /**
     * Decrement cooldown each tick, removing it once it reaches zero.
     */
    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        // Counts down once per end-phase tick. A value of 0 survives one more tick before the key
        // is removed.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        CompoundTag data = player.getPersistentData();
        if (data.m_128441_("blazepack.failsafe_cooldown")) {
            int cooldown = data.m_128451_("blazepack.failsafe_cooldown");
            if (cooldown > 0) {
                data.m_128405_("blazepack.failsafe_cooldown", cooldown - 1);
            } else {
                data.m_128473_("blazepack.failsafe_cooldown");
            }
        }
    }

    /**
     * A missing or empty watch type defaults to "tv".
     */
    private static void performDetransform(ServerPlayer player) {
        String watchType = player.getPersistentData().m_128461_("blazepack.watch_type");
        if (watchType == null || watchType.isEmpty()) watchType = "tv";
        String bubbleColor = "gray";
        if ("rismu".equals(watchType)) bubbleColor = "orange";

        // A playlist or slot of 0 falls back to 1. For example, playlist 2 with slot 0 reads
        // "blazepack.alien_2_1".
        int playlist = player.getPersistentData().m_128451_("blazepackplaylist");
        if (playlist == 0) playlist = 1;
        int slot = player.getPersistentData().m_128451_("blazepackselect");
        if (slot == 0) slot = 1;

        String key = "blazepack.alien_" + playlist + "_" + slot;
        int alienNumber = player.getPersistentData().m_128451_(key);
        // This method only ever sets the flag to true, so once it is set the sound is not played
        // from here again.
        boolean soundPlayed = player.getPersistentData().m_128471_("blazepack.detransform_sound_played");
        // Removes every power whose id's m_135827_ equals "blazepack", not only the powers listed
        // in ALIEN_ABILITIES, then gives back the bubble and the watch of the normal form.
        SuperpowerUtil.removeSuperpowers(player, power -> power.getId().m_135827_().equals("blazepack"));
        SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:transform_bubble_" + bubbleColor));
        SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:" + watchType + "trix"));
        // When the selected slot holds no alien, the powers still change but no sound plays.
        if (!soundPlayed && alienNumber >= 1) {
            player.getPersistentData().m_128379_("blazepack.detransform_sound_played", true);
            player.m_9236_().m_6263_(null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                BlazepackSounds.TRANSFORM.get(),
                SoundSource.PLAYERS,
                1.0f, 1.0f);
        }
    }
}
