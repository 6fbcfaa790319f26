/*
 * Checks how the blazepack:third_person ability handles the camera: while the ability is on, the
 * client view is forced to third-person back, and when it goes off the view held before comes
 * back. The ability's only condition is the forward key, set on the server player, and each switch
 * is observed on the client's options after a tick. A front view chosen while the ability is on is
 * left in place, and with the ability off every camera type the player sets is kept.
 */
package net.lanlemex.blazepack.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import host.Host;
import net.lanlemex.blazepack.BlazePack;
import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.client.CameraType;
import net.minecraft.client.Options;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.util.property.PalladiumProperties;
import org.junit.jupiter.api.Test;

class ThirdPersonClientHandlerTest {

    /** A player holding a third_person ability that is on while the forward key is down. */
    private static Host startWithThirdPersonPower() {
        Host host = Host.start("Steve", 2, null);
        ResourceLocation id = BlazePack.id("test_third_person");
        PowerManager.loadPower(id, JsonParser.parseString(
                "{abilities: {camera: {type: 'blazepack:third_person', conditions: {enabling: [{type: 'blazepack:forward'}]}}}}").getAsJsonObject());
        SuperpowerUtil.addSuperpower(host.player, id);
        return host;
    }

    @Test
    void thirdPersonAbilityForcesTheCameraBackWhileOnAndRestoresTheEarlierView() {
        Host host = startWithThirdPersonPower();
        Options options = host.client.f_91066_;

        options.m_92157_(CameraType.FIRST_PERSON);
        host.tick(1);
        assertEquals(CameraType.FIRST_PERSON, options.m_92176_());

        // Holding forward turns the ability on; a tick later the client player's THIRD_PERSON
        // property reads "on" and the view has moved to the back camera.
        PalladiumProperties.FORWARD_KEY_DOWN.set(host.player, true);
        host.tick(1);
        assertEquals("on", BlazepackProperties.THIRD_PERSON.get(host.client.f_91074_));
        assertEquals(CameraType.THIRD_PERSON_BACK, options.m_92176_());

        PalladiumProperties.FORWARD_KEY_DOWN.set(host.player, false);
        host.tick(1);
        assertEquals(CameraType.FIRST_PERSON, options.m_92176_());

        // A front view the player picks while it is on is kept; the first-person view comes back when it goes off.
        PalladiumProperties.FORWARD_KEY_DOWN.set(host.player, true);
        host.tick(1);
        // A switch to the front view while the ability is on is not forced back to the rear view,
        // even over two ticks.
        options.m_92157_(CameraType.THIRD_PERSON_FRONT);
        host.tick(2);
        assertEquals(CameraType.THIRD_PERSON_FRONT, options.m_92176_());
        PalladiumProperties.FORWARD_KEY_DOWN.set(host.player, false);
        host.tick(1);
        // The view saved when the ability came on was first person, and that view is restored
        // rather than the front view.
        assertEquals(CameraType.FIRST_PERSON, options.m_92176_());
    }

    @Test
    void cameraIsLeftAloneWhileTheAbilityIsOff() {
        Host host = startWithThirdPersonPower();
        Options options = host.client.f_91066_;

        // With forward never pressed, each camera type survives two ticks untouched.
        for (CameraType camera : CameraType.values()) {
            options.m_92157_(camera);
            host.tick(2);
            assertEquals(camera, options.m_92176_());
        }
    }
}
