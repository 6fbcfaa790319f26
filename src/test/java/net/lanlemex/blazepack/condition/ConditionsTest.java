/*
 * Checks the blazepack condition types by giving an entity one power whose animation-timer
 * abilities are each enabled by a single condition, then ticking once and reading which abilities
 * are enabled. Each test changes one input (a superpower, the forward key, persistent NBT, a
 * property or a mob effect) and compares the full list of enabled keys, so a condition that fires
 * when it should not also fails the test. Every test builds a fresh host and player in the field
 * initialisers, and for that player no_projector is among the expected enabled keys in every
 * check.
 */
package net.lanlemex.blazepack.condition;

import static net.lanlemex.blazepack.TestPowers.forward;
import static net.lanlemex.blazepack.property.BlazepackProperties.BLAZEFOOTFIRE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import host.Host;
import net.lanlemex.blazepack.TestPowers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.AbilityUtil;
import org.junit.jupiter.api.Test;

class ConditionsTest {
    private static final ResourceLocation POWER = new ResourceLocation("test:conditions");
    /**
     * enabled() filters this list, so expected lists follow this order.
     */
    private static final List<String> KEYS = List.of("no_projector", "forward", "wall_run_up", "wall_run_down", "extinguished", "has_effect", "climb", "boost", "unknown");
    private final Host host = Host.start("Steve", 2, null);
    private final ServerPlayer player = host.player;
    private final CompoundTag data = player.getPersistentData();

    ConditionsTest() {
        give(player);
    }

    private static void give(LivingEntity entity) {
        // Each key gets one ability whose only enabling condition is blazepack:<key>, except where
        // the switch closes the quoted type early to add fields. For climb the fragment becomes
        // type:'blazepack:wall_run_up',data_name:'climb'; boost is has_effect with no effect
        // named; unknown names an effect id, minecraft:nothing, that none of the tests expect to
        // enable.
        List<String> abilities = KEYS.stream().map(key -> key + ":{type:'palladium:animation_timer',conditions:{enabling:[{type:'blazepack:"
                + switch (key) {
                    case "climb" -> "wall_run_up',data_name:'climb";
                    case "has_effect" -> "has_effect',effect:'minecraft:speed";
                    case "boost" -> "has_effect";
                    case "unknown" -> "has_effect',effect:'minecraft:nothing";
                    default -> key;
                } + "'}]}}").toList();
        TestPowers.give(entity, POWER.toString(), "{abilities:{" + String.join(",", abilities) + "}}");
    }

    /** Each key's animation timer is enabled by its condition type; gives the keys enabled after a tick. */
    private List<String> enabled(LivingEntity entity) {
        // The tick lets the power re-evaluate its conditions before the enabled state is read.
        host.tick(1);
        return KEYS.stream().filter(key -> AbilityUtil.isEnabled(entity, POWER, key)).toList();
    }

    @Test
    void noProjectorHoldsUntilAFluxProjectorRidesThePlayer() {
        assertEquals(List.of("no_projector"), enabled(player));
        // Adding the flux power and ticking puts a projector on the player, which turns
        // no_projector off; removing the power brings no_projector back.
        SuperpowerUtil.addSuperpower(player, new ResourceLocation("blazepack:flux"));
        host.tick(1);
        assertEquals(List.of(), enabled(player));
        SuperpowerUtil.removeSuperpower(player, new ResourceLocation("blazepack:flux"));
        host.tick(1);
        assertEquals(List.of("no_projector"), enabled(player));
    }

    @Test
    void forwardHoldsWhileTheForwardKeyIsDown() {
        forward(player, true);
        assertEquals(List.of("no_projector", "forward"), enabled(player));
        forward(player, false);
        assertEquals(List.of("no_projector"), enabled(player));
    }

    @Test
    void wallRunUpAndDownReadTheirStoredWallRunState() {
        // wall_run 2 enables wall_run_up, and 3 enables wall_run_down instead. The climb ability
        // reads its own climb key, where 2 enables it.
        data.m_128405_("wall_run", 2);
        assertEquals(List.of("no_projector", "wall_run_up"), enabled(player));
        data.m_128405_("wall_run", 3);
        data.m_128405_("climb", 2);
        assertEquals(List.of("no_projector", "wall_run_down", "climb"), enabled(player));
    }

    @Test
    void extinguishedHoldsWhileTheBlazefootFireIsOff() {
        BLAZEFOOTFIRE.set(player, "off");
        assertEquals(List.of("no_projector", "extinguished"), enabled(player));
        BLAZEFOOTFIRE.set(player, "on");
        assertEquals(List.of("no_projector"), enabled(player));
    }

    @Test
    void hasEffectHoldsWhileTheEffectLastsAndDefaultsToHealthBoost() {
        // Speed for 3 ticks is still active after one tick. After the two extra ticks here and the
        // tick inside the next enabled() call it has run out, so has_effect is off. boost, which
        // names no effect, then holds on health boost.
        player.m_7292_(new MobEffectInstance(MobEffects.SPEED, 3));
        assertEquals(List.of("no_projector", "has_effect"), enabled(player));
        host.tick(2);
        player.m_7292_(new MobEffectInstance(MobEffects.HEALTH_BOOST, 100));
        assertEquals(List.of("no_projector", "boost"), enabled(player));
    }

    @Test
    void onAnotherLivingEntityOnlyHasEffectCanHold() {
        // Even with wall_run 2 and speed, an armor stand gets only has_effect, so no_projector and
        // wall_run_up do not hold for it.
        ArmorStand stand = new ArmorStand(player.m_9236_(), 0, 0, 0);
        player.m_9236_().m_7967_(stand);
        give(stand);
        stand.getPersistentData().m_128405_("wall_run", 2);
        stand.m_7292_(new MobEffectInstance(MobEffects.SPEED, 100));
        assertEquals(List.of("has_effect"), enabled(stand));
    }
}
