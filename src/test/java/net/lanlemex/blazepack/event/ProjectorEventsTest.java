/*
 * Defines a flux power in which goo_guard (an animation timer) and the forcefield run only while
 * Steve has speed, and adds it to Steve. Holding the power puts an armor stand tagged
 * BlazePack.Projector on Steve, named with his UUID. The tests cover four things: only other
 * players' attacks remove the stand; its stored health regenerates; it goes away when the power or
 * the ride ends, with a new one mounting; and while goo_guard runs, attacks on it and damage to it
 * are cancelled unless they come from a player inside the forcefield. Stands tagged as projectors
 * that have no name, or a name that is not a UUID, are removed.
 */
package net.lanlemex.blazepack.event;

import static net.lanlemex.blazepack.event.Fixtures.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import host.Host;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProjectorEventsTest {
    private Host host;
    private ServerLevel level;
    private ServerPlayer steve;
    private ResourceLocation flux;

    @BeforeEach
    void start() {
        host = Host.start("Steve", 2, null);
        level = host.server.m_129783_();
        steve = host.player;
        // goo_guard and the forcefield run while Steve has speed.
        flux = Fixtures.power("blazepack:flux", "{'abilities':{'goo_guard':{'type':'palladium:animation_timer'" + Fixtures.WITH_SPEED
                + "},'forcefield':{'type':'blazepack:forcefield'" + Fixtures.WITH_SPEED + "}}}");
        SuperpowerUtil.addSuperpower(steve, flux);
    }

    private ArmorStand projector() {
        // A projector must be the one and only rider on Steve.
        List<?> riders = steve.m_20197_();
        assertEquals(1, riders.size());
        return (ArmorStand) riders.get(0);
    }

    @Test
    void aFluxPlayerCarriesAProjectorThatOnlyOthersCanHit() {
        host.tick(1);
        ArmorStand stand = projector();
        assertTrue(stand.m_19880_().contains("BlazePack.Projector"));
        assertEquals(steve.m_20148_().toString(), stand.m_7770_().getString());

        // Steve's own attack leaves the stand, but Alex's removes it.
        steve.attack(stand, 1);
        assertFalse(stand.isRemoved());
        player(host, "Alex", 2, 0, 0).attack(stand, 1);
        assertTrue(stand.isRemoved());
    }

    @Test
    void theProjectorRegeneratesAndGoesWithThePowerOrTheRide() {
        host.tick(1);
        ArmorStand stand = projector();
        SuperpowerUtil.addSuperpower(stand, new ResourceLocation("blazepack:projector"));
        // With the projector power on the stand, health 40 rises by 1 over 10 ticks.
        stand.getPersistentData().m_128347_("projector_health", 40);
        host.tick(10);
        assertEquals(41, stand.getPersistentData().m_128459_("projector_health"), 1e-9);

        SuperpowerUtil.removeSuperpower(steve, flux);
        host.tick(1);
        assertTrue(stand.isRemoved());
        // Removing the power removes the stand and clears Steve's ride tag.
        assertFalse(steve.m_19880_().contains("Blazepack.Projector.Ride"));

        SuperpowerUtil.addSuperpower(steve, flux);
        host.tick(1);
        ArmorStand next = projector();
        // A stand that stops riding is removed within two ticks, and a new one mounts Steve.
        next.stopRiding();
        host.tick(2);
        assertTrue(next.isRemoved());
        // The stand ticks before its owner, so exactly one replacement rides him.
        assertTrue(projector() != next);
    }

    @Test
    void whileGooGuardRunsOnlyShieldedEntitiesMayAttackOrDamageIt() {
        ServerPlayer shielded = player(host, "Alex", 1, 0, 0);
        ServerPlayer outside = player(host, "Bob", 20, 0, 0);
        host.tick(1);
        ArmorStand stand = projector();
        // Without speed goo_guard is off, so the event is not cancelled; post returns true only
        // when a handler cancels the event.
        assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(outside, stand)));

        steve.m_7292_(new MobEffectInstance(MobEffects.SPEED, 100));
        host.tick(2);
        // Alex, 1 block away, is inside the shield, while Bob, 20 blocks away, is not; generic
        // damage with no attacking entity is cancelled too.
        assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(shielded, stand)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(outside, stand)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(stand, shielded.m_269291_().m_269075_(shielded), 1)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(stand, outside.m_269291_().m_269075_(outside), 1)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(stand, stand.m_269291_().generic(), 1)));

        // Speed ends: the timer runs down, still above zero, and keeps blocking.
        steve.m_7292_(new MobEffectInstance(MobEffects.SPEED, 1));
        host.tick(1);
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(outside, stand)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingDamageEvent(stand, outside.m_269291_().m_269075_(outside), 1)));
    }

    @Test
    void aProjectorWithoutAValidOwnerNameIsRemoved() {
        List<ArmorStand> stands = new java.util.ArrayList<>();
        // An unnamed stand, one named with a player name instead of a UUID, and one named with a
        // random UUID matching no player are all removed within a tick.
        for (String name : new String[] {null, "Steve", UUID.randomUUID().toString()}) {
            ArmorStand stand = new ArmorStand(level, 0, 0, 0);
            stand.m_20049_("BlazePack.Projector");
            if (name != null) stand.m_6593_(Component.m_237113_(name));
            level.m_7967_(stand);
            stands.add(stand);
        }
        host.tick(1);
        assertTrue(stands.stream().allMatch(ArmorStand::isRemoved));
    }
}
