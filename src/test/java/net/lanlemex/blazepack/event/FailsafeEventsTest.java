/*
 * Gives Steve Crystalface with /blazeadd, then kills him in different states. A transformed player
 * whose death is stopped comes back at 20 health, his alien power is replaced by the gray
 * transform bubble while tvtrix stays, the transform sound plays, and a 18000-tick cooldown starts
 * and counts down one per tick. With an empty selected slot the player is still detransformed, but
 * without the sound. A player holding no alien power, or one whose cooldown is above zero, dies
 * normally.
 */
package net.lanlemex.blazepack.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.Host;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FailsafeEventsTest {
    private static final ResourceLocation CRYSTALFACE = new ResourceLocation("blazepack:crystalface");
    private Host host;
    private ServerPlayer steve;

    @BeforeEach
    void start() throws Exception {
        host = Host.start("Steve", 2, null);
        steve = host.player;
        host.server.getCommands().performPrefixedCommand(steve.createCommandSourceStack(), "/blazeadd crystalface");
    }

    @Test
    void aTransformedPlayerSurvivesDeathDetransformedWithACooldown() {
        SuperpowerUtil.addSuperpower(steve, CRYSTALFACE);
        SuperpowerUtil.addSuperpower(steve, new ResourceLocation("blazepack:tvtrix"));
        steve.m_6074_();

        assertFalse(steve.isDead());
        assertEquals(20, steve.getHealth());
        assertEquals(List.of(new ResourceLocation("blazepack:transform_bubble_gray"), new ResourceLocation("blazepack:tvtrix")),
                SuperpowerUtil.getSuperpowerIds(steve));
        assertEquals(List.of("blazepack:transform"), Fixtures.sounds(steve.m_9236_()));
        // 18000 right after the death, and 17997 after three ticks.
        assertEquals(18000, steve.getPersistentData().m_128451_("blazepack.failsafe_cooldown"));
        host.tick(3);
        assertEquals(17997, steve.getPersistentData().m_128451_("blazepack.failsafe_cooldown"));
    }

    @Test
    void anEmptySelectedSlotStillDetransformsWithoutTheSound() {
        // Only one alien was added, into slot 1, so selecting slot 2 selects an empty slot.
        steve.getPersistentData().m_128405_("blazepackselect", 2);
        SuperpowerUtil.addSuperpower(steve, CRYSTALFACE);
        steve.m_6074_();
        assertFalse(steve.isDead());
        assertFalse(SuperpowerUtil.hasSuperpower(steve, CRYSTALFACE));
        assertEquals(List.of(), Fixtures.sounds(steve.m_9236_()));
    }

    @Test
    void failsafeIsOffDuringCooldownAndForUntransformedPlayers() {
        ServerPlayer alex = host.server.addPlayer("Alex", 0);
        alex.m_6074_();
        assertTrue(alex.isDead());

        SuperpowerUtil.addSuperpower(steve, CRYSTALFACE);
        // Any cooldown left, even 1, lets this death go through.
        steve.getPersistentData().m_128405_("blazepack.failsafe_cooldown", 1);
        steve.m_6074_();
        assertTrue(steve.isDead());
    }
}
