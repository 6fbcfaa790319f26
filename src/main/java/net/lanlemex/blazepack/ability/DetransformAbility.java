/*
 * Returns a transformed player to normal form when the ability ends. firstTick clears a
 * sound-played flag on activation. On the server, lastTick reads the watch type and the current
 * playlist and slot, then looks up the alien stored there. If one exists, it replaces every
 * "blazepack" superpower with a transform bubble power and the watch's own power, and plays the
 * TRANSFORM sound once. The flag is the state the two methods share, so each activation must pass
 * through firstTick for the sound to play again.
 */
package net.lanlemex.blazepack.ability;

import net.lanlemex.blazepack.registry.BlazepackSounds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.StringProperty;

public class DetransformAbility extends Ability {

    public static final PalladiumProperty<String> WATCH_NAME =
            new StringProperty("watch_name").configurable("Watch Name");

    public static final PalladiumProperty<String> PROPERTY =
            new StringProperty("property").configurable("Transform Property");

    /**
     * Read in lastTick as the sound choice, where an empty or null value is treated as
     * "transform".
     */
    public static final PalladiumProperty<String> DETRANSFORM_SOUND =
            new StringProperty("detransform_sound").configurable("Watch Sounds");

    public static final PalladiumProperty<String> TRANSFORM_BUBBLE_COLOR =
            new StringProperty("transform_bubble_color").configurable("Color");

    public DetransformAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
        this.withProperty(WATCH_NAME, "tv");
        this.withProperty(PROPERTY, "blazecycle");
        this.withProperty(DETRANSFORM_SOUND, "transform");
        this.withProperty(TRANSFORM_BUBBLE_COLOR, "gray");
    }

    @Override
    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Clearing the flag on the server is what lets the next lastTick play its sound.
        if (!enabled || entity.m_9236_().f_46443_) return;

        // Clear the sound played flag when ability activates so it can play again on deactivation
        entity.getPersistentData().m_128473_("blazepack.detransform_sound_played");
    }

    @Override
    public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || entity.m_9236_().f_46443_) return;

        if (entity instanceof ServerPlayer player) {
            String watchType = player.getPersistentData().m_128461_("blazepack.watch_type");

            // DEFAULT TO TVTRIX IF EMPTY
            if (watchType == null || watchType.isEmpty()) {
                watchType = "tv";
            }

            String soundEffect = entry.getProperty(DETRANSFORM_SOUND);
            String bubbleColor = "gray";
            // The bubble power is named from the watch type: "rismu" gives
            // blazepack:transform_bubble_orange, and any other type gives
            // blazepack:transform_bubble_gray.
            if ("rismu".equals(watchType)) {
                bubbleColor = "orange";
            }

            int playlist = player.getPersistentData().m_128451_("blazepackplaylist");
            // A stored 0 for playlist or slot becomes 1, so playlist 0 with slot 3 reads the key
            // blazepack.alien_1_3.
            if (playlist == 0) {
                playlist = 1;
            }
            int slot = player.getPersistentData().m_128451_("blazepackselect");
            if (slot == 0) {
                slot = 1;
            }
            String key = "blazepack.alien_" + playlist + "_" + slot;
            int alienNumber = player.getPersistentData().m_128451_(key);

            // Without an alien number of at least 1 in that slot, the method returns before any
            // power or sound changes.
            if (alienNumber < 1) {
                return;
            }

            // Check if sound already played to prevent loop
            boolean soundPlayed = player.getPersistentData().m_128471_("blazepack.detransform_sound_played");

            // Remove ALL blazepack superpowers
            net.threetag.palladium.power.SuperpowerUtil.removeSuperpowers(
                    player,
                    power -> power.getId().m_135827_().equals("blazepack")
            );

            // Add only the 2 needed for normal form
            net.threetag.palladium.power.SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:transform_bubble_" + bubbleColor));
            // The watch power id is "blazepack:" plus the type plus "trix", so rismu gives
            // blazepack:rismutrix and the default gives blazepack:tvtrix. Both powers are added
            // after the removal, so its filter cannot take them away again.
            net.threetag.palladium.power.SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:" + watchType + "trix"));

            // Play sound only if not already played
            if (!soundPlayed) {
                // The flag is set before the sound and stays set until firstTick clears it, so
                // later lastTick calls stay silent.
                player.getPersistentData().m_128379_("blazepack.detransform_sound_played", true);

                if (soundEffect == null || soundEffect.isEmpty()) {
                    soundEffect = "transform";
                }

                // Every value, including an unknown one, ends in the TRANSFORM sound at the
                // player's position with volume and pitch 1.0.
                switch (soundEffect) {
                    case "transform" -> player.m_9236_().m_6263_(
                            null,
                            player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            BlazepackSounds.TRANSFORM.get(),
                            net.minecraft.sounds.SoundSource.PLAYERS,
                            1.0F, 1.0F
                    );
                    default -> player.m_9236_().m_6263_(
                            null,
                            player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            BlazepackSounds.TRANSFORM.get(),
                            net.minecraft.sounds.SoundSource.PLAYERS,
                            1.0F, 1.0F
                    );
                }
            }
        }
    }
}
