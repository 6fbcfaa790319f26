/*
 * Checks that blazepack:no_crouch, enabled while forward is held, clears the crouch state only on
 * the client's own player. The crouch flags of the local player and the server player are set
 * first. The test ticks once with the ability off and once with it on, checking the flags each
 * time.
 */
package net.lanlemex.blazepack.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.google.gson.JsonParser;

import host.Host;
import net.lanlemex.blazepack.BlazePack;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.util.property.PalladiumProperties;
import org.junit.jupiter.api.Test;

class NoCrouchAbilityTest {

    @Test
    void noCrouchClearsTheLocalPlayersSneakWhileOn() {
        Host host = Host.start("Steve", 2, null);
        ResourceLocation id = BlazePack.id("test_no_crouch");
        PowerManager.loadPower(id, JsonParser.parseString(
                "{abilities: {stand: {type: 'blazepack:no_crouch', conditions: {enabling: [{type: 'blazepack:forward'}]}}}}").getAsJsonObject());
        SuperpowerUtil.addSuperpower(host.player, id);
        LocalPlayer local = host.client.f_91074_;

        // The input flag and the two players' flags are all set true so that the test can see
        // which of them the ability clears.
        local.f_108618_.f_108573_ = true;
        local.m_20260_(true);
        host.player.m_20260_(true);
        host.tick(1);
        // With the ability off, all three stay true after a tick.
        assertEquals(List.of(true, true, true), List.of(local.f_108618_.f_108573_, local.m_6144_(), host.player.m_6144_()));

        // On: only the client's own player is touched.
        PalladiumProperties.FORWARD_KEY_DOWN.set(host.player, true);
        host.tick(1);
        assertEquals(List.of(false, false, true), List.of(local.f_108618_.f_108573_, local.m_6144_(), host.player.m_6144_()));
    }
}
