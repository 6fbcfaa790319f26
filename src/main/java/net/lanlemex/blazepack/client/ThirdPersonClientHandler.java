/*
 * Each client tick reads the THIRD_PERSON property for the local player. When it is "on", the
 * current view is saved once and first person is switched to third-person back. For any other
 * value, the saved view is restored and the entry is forgotten. The WeakHashMap lets entries go
 * away once the player object is discarded.
 */
package net.lanlemex.blazepack.client;

import java.util.WeakHashMap;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ThirdPersonClientHandler {

    private static final WeakHashMap<LocalPlayer, CameraType> prevCamera = new WeakHashMap<>();

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {

        var mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        var player = mc.f_91074_;

        String value = BlazepackProperties.THIRD_PERSON.get(player);
        // Any value other than exactly "on", including null, counts as off.
        boolean enabled = "on".equals(value);

        if (enabled) {
            // Remember the view from before third person was forced
            prevCamera.putIfAbsent(player, mc.f_91066_.m_92176_());

            // Front-facing third person is left as it is; only first person is forced.
            if (mc.f_91066_.m_92176_() == CameraType.FIRST_PERSON) {
                mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
            }

        } else {
            // Restore previous camera only if it was saved
            var old = prevCamera.remove(player);
            // Sets the view only when a view was saved and differs from the current one.
            if (old != null && mc.f_91066_.m_92176_() != old) {
                mc.f_91066_.m_92157_(old);
            }
        }
    }
}
