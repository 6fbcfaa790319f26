/*
 * Hides the fire screen overlay on the client. The static handler on the client event bus cancels
 * the fire overlay render event whenever an ability of this type is enabled on the event's player.
 * The ability class itself only supplies its documentation text.
 */
package net.lanlemex.blazepack.ability;

import net.lanlemex.blazepack.BlazePack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityUtil;

/**
 * While this ability is enabled on the local player, the burning overlay is not drawn over the
 * view.
 */
@Mod.EventBusSubscriber(modid = BlazePack.MOD_ID, value = Dist.CLIENT)
public class FireOverlayAbility extends Ability {

    @Override
    public String getDocumentationDescription() {
        return "Hides the burning overlay while enabled.";
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderBlockScreenEffectEvent event) {
        if (event.getOverlayType() != RenderBlockScreenEffectEvent.OverlayType.FIRE) return;
        // The check is by ability type, so any enabled instance of it on the player is enough.
        if (AbilityUtil.isTypeEnabled(event.getPlayer(), BlazepackAbilities.FIRE_OVERLAY.get())) {
            event.setCanceled(true);
        }
    }
}
