/*
 * Shows the overworld time as a 12-hour clock to players near someone with the normal_watch
 * ability. Every other server tick, the time is split into four digits stored in each online
 * player's SLOT_1 to SLOT_4 properties. Each player tick reads the digits back and formats them.
 * While funny_dummy is enabled, it sends the text and a harp note to every player within 10 blocks
 * in the same level.
 */
package net.lanlemex.blazepack.event;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.threetag.palladium.power.ability.AbilityUtil;

@Mod.EventBusSubscriber
public class TimeEvents {

    private static final ResourceLocation NORMAL_WATCH = new ResourceLocation("blazepack:normal_watch");

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        MinecraftServer server = event.getServer();

        // Digits are refreshed on even server ticks only.
        if(server.m_129921_() % 2 != 0) return;

        // Every player gets the overworld clock, whatever level they are in.
        ServerLevel level = server.m_129783_();

        long timeOfDay = level.m_46468_() % 24000;
        // Day time 0 is shifted by 6000 so that it reads 06:00. Each 1000 ticks is an hour, and
        // each minute is 1000/60 ticks. For example, day time 7500 becomes 13500, giving hour 13,
        // minutes 500*60/1000 = 30, and digits 1, 3, 3, 0.
        timeOfDay = (timeOfDay + 6000) % 24000;
        int hours = (int)(timeOfDay / 1000);
        int minutes = (int)(((timeOfDay % 1000) * 60) / 1000);

        int hourTens = hours / 10;
        int hourOnes = hours % 10;
        int minuteTens = minutes / 10;
        int minuteOnes = minutes % 10;

        for(ServerPlayer player : server.m_6846_().m_11314_()) {
            BlazepackProperties.SLOT_1.set(player, hourTens);
            BlazepackProperties.SLOT_2.set(player, hourOnes);
            BlazepackProperties.SLOT_3.set(player, minuteTens);
            BlazepackProperties.SLOT_4.set(player, minuteOnes);
        }

    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        // The digits come from the properties written by onServerTick, so this shows the last
        // even-tick value.
        int hourTens = BlazepackProperties.SLOT_1.get(player);
        int hourOnes = BlazepackProperties.SLOT_2.get(player);
        int minuteTens = BlazepackProperties.SLOT_3.get(player);
        int minuteOnes = BlazepackProperties.SLOT_4.get(player);

        int hour = (hourTens * 10) + hourOnes;
        int minute = (minuteTens * 10) + minuteOnes;

        String amPm = "AM";
        // Converts to 12-hour form: 0 becomes 12 AM, 12 stays 12 PM, and 13 becomes 1 PM.
        if (hour >= 12) {
            amPm = "PM";
            if (hour > 12) {
                hour -= 12;
            }
        }
        if (hour == 0) {
            hour = 12;
        }

        // Format the time string (e.g., "10:30 AM")
        String timeString = String.format("%02d:%02d %s", hour, minute, amPm);

        // Styling and playing the sound only when the ability is active.
            if (AbilityUtil.isEnabled(player, NORMAL_WATCH, "funny_dummy")) {
                for (ServerPlayer serverPlayer : player.f_8924_.m_6846_().m_11314_()) {
                    // Comparing the squared distance avoids a square root.
                    double distanceSq = (serverPlayer.m_20185_() - player.m_20185_()) * (serverPlayer.m_20185_() - player.m_20185_())
                            + (serverPlayer.m_20186_() - player.m_20186_()) * (serverPlayer.m_20186_() - player.m_20186_())
                            + (serverPlayer.m_20189_() - player.m_20189_()) * (serverPlayer.m_20189_() - player.m_20189_());

                    // A squared distance of 100 means a radius of 10 blocks in the holder's level.
                    // This includes the watch holder, at distance 0.
                    if (serverPlayer.m_9236_() == player.m_9236_() && distanceSq <= 100.0D) {
                        // The true flag shows the text above the hotbar rather than in chat,
                        // tinted light blue.
                        serverPlayer.m_5661_(Component.m_237113_(timeString).m_130938_(style -> style.m_178520_(0xA4DAFF)), true);

                        SoundEvent noteHarpSound = BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("minecraft:block.note_block.harp"));
                        // Pitch 2.0 plays the note an octave above normal, at each listener's own
                        // position.
                        serverPlayer.m_9236_().m_6263_(null, serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), noteHarpSound, SoundSource.PLAYERS, 1.0f, 2.0f);

                    }
                }
            }
    }

}
