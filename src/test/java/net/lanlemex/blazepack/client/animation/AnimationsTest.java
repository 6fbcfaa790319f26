/*
 * Checks the animations the mod registers with Palladium and how they pose the local player's
 * humanoid model and the whole-player pose part. Powers are built from JSON with animation_timer
 * abilities under the keys the animations read. Ticking advances the timers, and rendering applies
 * each animation at the chosen camera and partial tick. The tests check the registry contents,
 * exact poses worked out from timer fractions and priorities, and that every animation leaves the
 * model like a fresh one once all timers are back at zero.
 */
package net.lanlemex.blazepack.client.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.google.gson.JsonParser;

import host.Host;
import net.lanlemex.blazepack.BlazePack;
import net.minecraft.client.CameraType;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.event.PalladiumClientEvents;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.util.property.PalladiumProperties;
import org.junit.jupiter.api.Test;

class AnimationsTest {
    /** Each power the animations read, with the ability keys they read. */
    private static final Map<String, String> KEYS = Map.of(
            "tvtrix", "activate spin_left spin_right transform",
            "rismutrix", "rismu_activate spin_left spin_right transform",
            "normal_watch", "activate funny",
            "crystalface", "crystalface_loop diamond_pillar_anim diamond_spikes_anim shield_activate hover_board",
            "blazefoot", "skate kick_dash_anim on_wall_anim wall_run_1 wall_run_2 on_wall_down barrage_1 barrage_2 barrage_3 barrage_4",
            "soundbyte", "soundbyte_loop anim_loop",
            "yoshmu", "yoshmu_loop tail_spin",
            "flux", "liquify_anim guard_anim splat_anim punch");

    private static void givePower(Host host, String power, String abilities) {
        ResourceLocation id = BlazePack.id(power);
        // Each power gets only the abilities given here, wrapped as one JSON object of
        // comma-joined entries.
        PowerManager.loadPower(id, JsonParser.parseString("{abilities: {" + abilities + "}}").getAsJsonObject());
        SuperpowerUtil.addSuperpower(host.player, id);
    }

    private static HumanoidModel<?> render(Host host, CameraType camera, float partialTicks) {
        host.client.f_91066_.m_92157_(camera);
        // The renderer's model is returned after this render, so reads reflect this call's camera
        // and partial tick.
        host.client.render(partialTicks);
        return host.client.playerRenderer.getModel();
    }

    private static List<String> pose(HumanoidModel<?> model) {
        // The six parts are kept in a fixed order as strings, so two poses compare equal only when
        // every listed part matches.
        return Arrays.stream(new ModelPart[] {model.f_102808_, model.f_102810_, model.f_102811_, model.f_102812_, model.f_102813_, model.f_102814_})
                .map(ModelPart::toString).toList();
    }

    @Test
    void all39AnimationsAreRegisteredUnderTheirIds() {
        Host.load();
        // Each name is prefixed with its power and an underscore: 6 + 6 + 3 + 5 + 10 + 3 + 2 + 4 =
        // 39 ids, which must be exactly the registered keys.
        Set<ResourceLocation> expected = Map.of(
                "tvtrix", "activation spin_left spin_right transform transform_slam transform_slam2",
                "rismutrix", "activation spin_left spin_right transform transform_slam transform_slam2",
                "normal_watch", "activation funny slam2",
                "crystalface", "limbs pillar spikes shield hover",
                "blazefoot", "skate kick_dash wall_run wall_run_1 wall_run_2 wall_run_down barrage_1 barrage_2 barrage_3 barrage_4",
                "soundbyte", "limbs flightsafe_limbs slowerswing",
                "yoshmu", "limbs tailspin",
                "flux", "liquify guard splat punch_lock").entrySet().stream()
                .flatMap(e -> Arrays.stream(e.getValue().split(" ")).map(name -> BlazePack.id(e.getKey() + "_" + name)))
                .collect(Collectors.toSet());
        assertEquals(39, expected.size());
        assertEquals(expected, PalladiumClientEvents.getAnimations().keySet());
        // The registry holds the single instances themselves.
        assertSame(FluxAnimations.Liquify.INSTANCE, PalladiumClientEvents.getAnimations().get(BlazePack.id("flux_liquify")));
        assertSame(TvtrixAnimations.Activation.INSTANCE, PalladiumClientEvents.getAnimations().get(BlazePack.id("tvtrix_activation")));
    }

    @Test
    void animationsPoseTheLocalPlayersModelFromTheirTimersInEachView() {
        Host host = Host.start("Steve", 2, null);
        givePower(host, "tvtrix", "activate: {type: 'palladium:animation_timer', max_value: 4}");
        givePower(host, "flux", "liquify_anim: {type: 'palladium:animation_timer', max_value: 20}");
        givePower(host, "soundbyte", "soundbyte_loop: {type: 'palladium:animation_timer'}");
        givePower(host, "blazefoot", "kick_dash_anim: {type: 'palladium:animation_timer', max_value: 20}");
        // The client player crouches, which flux's pose and tvtrix's crouching arm Y depend on.
        host.client.f_91074_.m_20260_(true);
        // Ten ticks fill the 4-tick tvtrix timer and bring the 20-tick flux and kick dash timers
        // halfway.
        host.tick(10);
        ModelPart player = host.client.playerRenderer.getPlayerPose();

        // Third person: flux (priority 10) lowers and tilts the whole player halfway along its timer (10 of 20), kick
        // dash (15) pitches it on from there and the chest apart; tvtrix (200) raises the left arm fully, its
        // crouching Y of 8 replacing the eased Y.
        HumanoidModel<?> model = render(host, CameraType.THIRD_PERSON_BACK, 1F);
        // Kick dash eases its halfway fraction to sin(pi/4) ≈ 0.7071, so the pitch is 14.25 +
        // 43.25 * 0.7071 ≈ 44.83 degrees and the chest about 4.95 degrees.
        float kick = (float) Math.sin(Math.PI / 4);
        // Flux lowers the player by 7.5 at a full timer, so 10 of 20 gives 3.75.
        assertEquals(3.75F, player.f_104201_, 1e-5F);
        assertEquals(-4.5F, player.f_104202_, 1e-5F);
        assertEquals((float) Math.toRadians(14.25 + (57.5 - 14.25) * kick), player.f_104203_, 1e-5F);
        assertEquals((float) Math.toRadians(7) * kick, model.f_102810_.f_104203_, 1e-5F);
        assertEquals((float) Math.toRadians(-180), model.f_102812_.f_104203_, 1e-5F);
        assertEquals(8F, model.f_102812_.f_104201_, 1e-5F);
        assertEquals(1F, model.f_102812_.xScale);
        // Between the last two ticks the flux timer is 9.5 of 20.
        render(host, CameraType.THIRD_PERSON_BACK, 0.5F);
        assertEquals(7.5F * 9.5F / 20F, player.f_104201_, 1e-5F);

        // First person: soundbyte (15) moves and scales both arms; tvtrix then places the left arm.
        model = render(host, CameraType.FIRST_PERSON, 1F);
        // Soundbyte's offsets and 1.3 scale apply first; tvtrix, at higher priority, then sets the
        // left arm's rotations of -100, -50 and 37 degrees.
        assertEquals(List.of(9F, 2F, -3.5F, 1.3F), List.of(model.f_102812_.x, model.f_102812_.f_104201_, model.f_102812_.f_104202_, model.f_102812_.xScale));
        assertEquals((float) Math.toRadians(-100), model.f_102812_.f_104203_, 1e-5F);
        assertEquals((float) Math.toRadians(-50), model.f_102812_.f_104204_, 1e-5F);
        assertEquals((float) Math.toRadians(37), model.f_102812_.f_104205_, 1e-5F);
        assertEquals(List.of(-2F, 2F, 1.3F), List.of(model.f_102811_.x, model.f_102811_.f_104201_, model.f_102811_.zScale));
        // Flux's whole-player lowering still reads 3.75 after a first-person render.
        assertEquals(3.75F, player.f_104201_, 1e-5F);

        // Not crouching: flux's pose is gone. Crystalface's pillar (200), halfway: the whole player sinks by 8 and the
        // chest rises to 2, each eased once; in first person the right arm's two calls blend once toward the last X.
        host.client.f_91074_.m_20260_(false);
        render(host, CameraType.THIRD_PERSON_BACK, 1F);
        // Uncrouched, the whole-player Y is back to exactly 0.
        assertEquals(0F, player.f_104201_);
        givePower(host, "crystalface", "diamond_pillar_anim: {type: 'palladium:animation_timer', max_value: 20}");
        // Ten ticks bring the new pillar timer to 10 of 20: the chest Y is 2 * 0.5 = 1 and the
        // whole-player Y is -8 * 0.5 = -4.
        host.tick(10);
        assertEquals(1F, render(host, CameraType.THIRD_PERSON_BACK, 1F).f_102810_.f_104201_, 1e-5F);
        assertEquals(-4F, player.f_104201_, 1e-5F);
        // The right arm's X starts at soundbyte's -2 and blends halfway toward 15: -2 + 17 / 2 =
        // 6.5.
        assertEquals(-2F + 17F / 2, render(host, CameraType.FIRST_PERSON, 1F).f_102811_.x, 1e-5F);
    }

    @Test
    void everyAnimationLeavesTheModelUntouchedWhenItsTimersAreAtZero() {
        Host host = Host.start("Steve", 2, null);
        // Every key of every power gets a 12-tick timer that runs only while forward is held.
        KEYS.forEach((power, keys) -> givePower(host, power, Arrays.stream(keys.split(" "))
                .map(key -> key + ": {type: 'palladium:animation_timer', max_value: 12, conditions: {enabling: [{type: 'blazepack:forward'}]}}")
                .collect(Collectors.joining(", "))));
        host.client.f_91074_.m_20260_(true);
        // A fresh model gives the reference standing pose.
        List<String> standing = pose(new HumanoidModel<>());

        PalladiumProperties.FORWARD_KEY_DOWN.set(host.player, true);
        // Thirteen ticks outlast the 12-tick maximum, so every timer is full and the pose must
        // differ in both views.
        host.tick(13);
        assertNotEquals(standing, pose(render(host, CameraType.THIRD_PERSON_BACK, 1F)));
        assertNotEquals(standing, pose(render(host, CameraType.FIRST_PERSON, 1F)));

        PalladiumProperties.FORWARD_KEY_DOWN.set(host.player, false);
        // Thirteen more ticks run every timer back to zero; then each camera type must give the
        // fresh model's pose and a fresh whole-player part.
        host.tick(13);
        for (CameraType camera : CameraType.values()) {
            assertEquals(standing, pose(render(host, camera, 1F)), camera.toString());
            assertEquals(new ModelPart().toString(), host.client.playerRenderer.getPlayerPose().toString());
        }
    }
}
