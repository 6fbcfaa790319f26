/*
 * Checks on the client that blazepack:remove_fire_overlay hides the first-person burning overlay
 * only while enabled, here while forward is held. A power loaded from inline JSON is added to the
 * server player. After each tick the host renders a frame and the test reads its fireOverlayDrawn
 * flag, expecting drawn, then hidden, then drawn again.
 */
package net.lanlemex.blazepack.ability;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import host.Host;
import net.lanlemex.blazepack.BlazePack;
import net.minecraft.client.CameraType;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.util.property.PalladiumProperties;
import org.junit.jupiter.api.Test;

class FireOverlayAbilityTest {

    @Test
    void burningOverlayIsHiddenWhileTheAbilityIsOn() {
        Host host = Host.start("Steve", 2, null);
        ResourceLocation id = BlazePack.id("test_fire_overlay");
        PowerManager.loadPower(id, JsonParser.parseString(
                "{abilities: {hide: {type: 'blazepack:remove_fire_overlay', conditions: {enabling: [{type: 'blazepack:forward'}]}}}}").getAsJsonObject());
        SuperpowerUtil.addSuperpower(host.player, id);
        // These two client setup steps make the first render draw the overlay, as the first
        // assertion checks.
        host.client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        host.client.f_91074_.m_20254_(10);

        // A tick before each render lets the ability state change before the frame is drawn.
        host.tick(1);
        host.client.render(1F);
        assertTrue(host.client.fireOverlayDrawn);

        // The key is set on the server player, yet the client render reflects it after a single
        // tick.
        PalladiumProperties.FORWARD_KEY_DOWN.set(host.player, true);
        host.tick(1);
        host.client.render(1F);
        assertFalse(host.client.fireOverlayDrawn);

        PalladiumProperties.FORWARD_KEY_DOWN.set(host.player, false);
        host.tick(1);
        host.client.render(1F);
        assertTrue(host.client.fireOverlayDrawn);
    }
}
