package net.lanlemex.blazepack.client;

import net.lanlemex.blazepack.network.BlazepackNetwork;
import net.lanlemex.blazepack.network.FirstPersonPacket;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientEvents {
    /**
     * Null before the first tick with a player, so that tick always sends a packet.
     */
    private static Boolean cachedView = null;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        var mc = Minecraft.m_91087_();
        // Without a player the cache is cleared, so the first tick with a player in the next world
        // still sends.
        if (mc.f_91074_ == null) {
            cachedView = null;
            return;
        }

        boolean isFirstPerson = mc.f_91066_.m_92176_().m_90612_();
        // Only notify the server when the view mode changes
        if (cachedView != null && cachedView == isFirstPerson) return;

        cachedView = isFirstPerson;
        BlazepackNetwork.CHANNEL.sendToServer(new FirstPersonPacket(isFirstPerson));
    }
}
