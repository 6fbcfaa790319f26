/*
 * Swaps a server player's blazepack superpowers for the one currently selected in persistent data,
 * on each enabled tick. It writes the watch name to blazepack.watch_type, reads the playlist and
 * selection numbers, and looks up the stored number under blazepack.alien_<playlist>_<select>.
 * GlobalAlienRegistry maps that number to a power name. Every superpower in the blazepack
 * namespace is then removed, the chosen power and a transform_bubble power are added, and the
 * TRANSFORM sound plays at the player.
 */
package net.lanlemex.blazepack.ability;

import net.lanlemex.blazepack.registry.BlazepackSounds;
import net.lanlemex.blazepack.registry.GlobalAlienRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.StringProperty;

public class TransformAbility extends Ability {

    /**
     * Also decides the bubble colour in tick: "rismu" gives orange and every other value gives
     * gray.
     */
    public static final PalladiumProperty<String> WATCH_NAME = new StringProperty("watch_name")
            .configurable("Watch Name");
    public static final PalladiumProperty<String> PROPERTY = new StringProperty("property")
            .configurable("Cycle Functions");
    public static final PalladiumProperty<String> TRANSFORM_SOUND = new StringProperty("transform_sound")
            .configurable("Sound to play when transforming");
    public static final PalladiumProperty<String> TRANSFORM_BUBBLE_COLOR = new StringProperty("transform_bubble_color")
            .configurable("Color of the transform bubble");

    public TransformAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
        this.withProperty(WATCH_NAME, "tv");
        this.withProperty(PROPERTY, "blazecycle");
        this.withProperty(TRANSFORM_SOUND, "transform");
        this.withProperty(TRANSFORM_BUBBLE_COLOR, "gray");
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!entity.m_9236_().f_46443_ && enabled) {
            if (entity instanceof final ServerPlayer player) {
                // Get property values
                var watchType = entry.getProperty(WATCH_NAME);
                var soundEffect = entry.getProperty(TRANSFORM_SOUND);
                // A missing or empty sound falls back to "transform"; both branches of the switch
                // below play BlazepackSounds.TRANSFORM.
                if (soundEffect == null || soundEffect.isEmpty()) {
                    soundEffect = "transform";
                }
                // Determine bubble color based on watch type
                var bubbleColor = "gray"; // default
                if ("rismu".equals(watchType)) {
                    bubbleColor = "orange";
                }
                // Store values in player data
                player.getPersistentData().m_128359_("blazepack.watch_type", watchType);
                // Read current cycle playlist and selection
                var blazecycleplaylist = player.getPersistentData().m_128451_("blazepackplaylist");
                // A 0 playlist or selection is treated as 1, so with neither set the key becomes
                // blazepack.alien_1_1.
                if (blazecycleplaylist == 0) blazecycleplaylist = 1;
                var blazecycleselect = player.getPersistentData().m_128451_("blazepackselect");
                if (blazecycleselect == 0) blazecycleselect = 1;
                // Build key based on playlist and selection
                var key = "blazepack.alien_" + blazecycleplaylist + "_" + blazecycleselect;
                // Read the stored alien number
                var currentBlazewatch = player.getPersistentData().m_128451_(key);
                // A value below 1 means nothing is assigned, so no power is removed or added.
                if (currentBlazewatch < 1) {
                    return;
                }
                // Get the alien power name from the global registry
                var alien = GlobalAlienRegistry.getAlienName(currentBlazewatch);
                // Remove ALL existing blazepack superpowers (all types)
                SuperpowerUtil.removeSuperpowers(player, power -> power.getId().m_135827_().equals("blazepack"));
                // Add the new alien power
                SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:" + alien));
                // Add the transform bubble power with appropriate color
                SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:transform_bubble_" + bubbleColor));
                // Play sound based on configuration
                switch (soundEffect) {
                    case "transform" -> {
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                BlazepackSounds.TRANSFORM.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                    default -> {
                        // Default to blazepack transform sound for unrecognized sound effects
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                BlazepackSounds.TRANSFORM.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                }
            }
        }
    }

}
