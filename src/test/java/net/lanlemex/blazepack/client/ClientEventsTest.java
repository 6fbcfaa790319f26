/*
 * Checks that the client's camera view is sent to the server, which stores it as the
 * firstPersonMode flag in the player's persistent data and uses it for the blazepack:first_person
 * condition. The first test covers sending on a change, and sending nothing when the view is
 * unchanged or only moves between the two third-person views. The second shows that leaving a
 * world clears the remembered view, so the next world is told the same view again.
 */
package net.lanlemex.blazepack.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import host.Host;
import net.lanlemex.blazepack.BlazePack;
import net.minecraft.client.CameraType;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.AbilityUtil;
import org.junit.jupiter.api.Test;

class ClientEventsTest {

    @Test
    void viewChangesReachTheServerAndSwitchFirstPersonAbilities() {
        Host host = Host.start("Steve", 2, null);
        ResourceLocation id = BlazePack.id("test_first_person");
        // The ability has no other condition, so its state on the server and client players
        // follows the view alone.
        PowerManager.loadPower(id, JsonParser.parseString(
                "{abilities: {view: {type: 'palladium:animation_timer', conditions: {enabling: [{type: 'blazepack:first_person'}]}}}}").getAsJsonObject());
        SuperpowerUtil.addSuperpower(host.player, id);

        // The view last sent is kept across clients (static), so start from a change.
        host.client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        host.tick(1);
        host.client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        host.tick(2);
        assertTrue(host.player.getPersistentData().m_128471_("firstPersonMode"));
        assertTrue(AbilityUtil.isEnabled(host.player, id, "view"));
        assertTrue(AbilityUtil.isEnabled(host.client.f_91074_, id, "view"));

        host.client.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
        host.tick(2);
        assertFalse(host.player.getPersistentData().m_128471_("firstPersonMode"));
        assertFalse(AbilityUtil.isEnabled(host.player, id, "view"));

        // No packet while the view stays the same, and none between the two third-person views.
        host.player.getPersistentData().m_128379_("firstPersonMode", true);
        host.client.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        host.tick(2);
        assertTrue(host.player.getPersistentData().m_128471_("firstPersonMode"));
    }

    @Test
    void theNextWorldLearnsTheSameViewAfterLeaving() {
        Host first = Host.start("Steve", 2, null);
        first.client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        first.tick(1);
        // Nulling the client player and ticking the client is how the test leaves the world.
        first.client.f_91074_ = null;
        first.client.tick();

        Host next = Host.start("Steve", 2, null);
        // This is the same first-person view the last world was sent, and the flag set on the new
        // server shows it was sent again.
        next.client.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        next.tick(1);
        assertTrue(next.player.getPersistentData().m_128471_("firstPersonMode"));
    }
}
