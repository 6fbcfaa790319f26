/*
 * Tests the armor stand damage handling: a stand with the projector power keeps a double
 * projector_health entry in its persistent data, counted hits subtract from it, and at zero the
 * stand is removed, while a stand without the power breaks at once. The tests also check what
 * removal does to the owning player.
 */
package net.lanlemex.blazepack.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.Test;

class ArmorStandMixinTest {
    private static final ResourceLocation PROJECTOR = new ResourceLocation("blazepack", "projector");

    /** Job 53 (health): the projector flux spawns on its owner loses health instead of breaking, and dies at zero. */
    @Test
    void projectorTakesHitsOnItsHealthAndDiesAtZero() {
        Host host = Host.start("Owner", 2, null);
        ServerPlayer owner = host.player;
        SuperpowerUtil.addSuperpower(owner, new ResourceLocation("blazepack", "flux"));
        host.tick(1);
        ArmorStand projector = (ArmorStand) owner.m_20197_().get(0);
        SuperpowerUtil.addSuperpower(projector, PROJECTOR);
        host.tick(1);
        CompoundTag data = projector.getPersistentData();
        // After the tick the entry is 50, not the restart value 20 seen in the second test.
        assertEquals(50, data.m_128459_("projector_health"));

        DamageSources sources = projector.m_269291_();
        // The generic hit of 10 counts, 50 - 10 = 40; the two other damage types of 100 are
        // refused and change nothing.
        assertTrue(projector.m_6469_(sources.generic(), 10));
        assertFalse(projector.m_6469_(sources.source(DamageTypes.f_268671_, null), 100));
        assertFalse(projector.m_6469_(sources.source(DamageTypes.f_268612_, null), 100));
        assertFalse(projector.isRemoved());
        assertEquals(40, data.m_128459_("projector_health"));

        // Another 40 reaches exactly 0: the stand goes, the owner gets a cooldown of 300 and loses
        // the ride tag.
        assertTrue(projector.m_6469_(sources.generic(), 40));
        assertTrue(projector.isRemoved());
        assertEquals(300, owner.getPersistentData().m_128451_("blazepack.projector_cooldown"));
        assertFalse(owner.m_19880_().contains("Blazepack.Projector.Ride"));
        host.tick(1);
        assertTrue(owner.m_20197_().isEmpty(), "no new projector while on cooldown");

        // A stand without the projector power breaks from a hit of 1.
        ArmorStand plain = new ArmorStand(owner.m_9236_(), 0, 64, 0);
        owner.m_9236_().m_7967_(plain);
        assertTrue(plain.m_6469_(sources.generic(), 1));
        assertTrue(plain.isRemoved());
    }

    /** A missing or non-double health entry restarts at 20; a custom name that is no UUID leaves the owner alone. */
    @Test
    void healthEntryResetAndOwnerNotNamed() {
        Host host = Host.start("Owner", 2, null);
        ArmorStand stand = new ArmorStand(host.player.m_9236_(), 0, 64, 0);
        host.player.m_9236_().m_7967_(stand);
        SuperpowerUtil.addSuperpower(stand, PROJECTOR);
        CompoundTag data = stand.getPersistentData();
        DamageSource hit = stand.m_269291_().generic();

        // No entry yet, so health starts at 20 and the hit of 5 leaves 15.
        stand.m_6469_(hit, 5);
        assertEquals(15, data.m_128459_("projector_health"));
        // An int entry is not taken as a double, so the next hit again starts from 20.
        data.m_128405_("projector_health", 50);
        stand.m_6469_(hit, 5);
        assertEquals(15, data.m_128459_("projector_health"));

        host.player.m_20049_("Blazepack.Projector.Ride");
        stand.m_6593_(Component.m_237113_("Owner"));
        // 15 - 15 = 0 removes the stand, but the player keeps the ride tag and gets no cooldown.
        assertTrue(stand.m_6469_(hit, 15));
        assertTrue(stand.isRemoved());
        assertTrue(host.player.m_19880_().contains("Blazepack.Projector.Ride"));
        assertFalse(host.player.getPersistentData().m_128441_("blazepack.projector_cooldown"));
    }
}
