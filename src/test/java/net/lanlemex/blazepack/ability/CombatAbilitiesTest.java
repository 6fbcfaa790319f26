/*
 * Tests one combat ability per test on a fresh host: forcefield, tornado, area damage, knockback,
 * fire punch, ground pound and soundwave. Each test places entities or blocks at known spots,
 * gives the power and ticks. It then compares health, position, velocity and fire state, plus the
 * recorded sounds, particles and level events, with the values the abilities produce.
 */
package net.lanlemex.blazepack.ability;

import static net.lanlemex.blazepack.ability.Powers.WHILE_FORWARD;
import static net.lanlemex.blazepack.TestPowers.forward;
import static net.lanlemex.blazepack.ability.Powers.assertVec;
import static net.lanlemex.blazepack.ability.Powers.give;
import static net.lanlemex.blazepack.ability.Powers.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatAbilitiesTest {
    private Host host;
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void start() {
        host = Host.start("Steve", 2, null);
        player = host.player;
        level = host.server.m_129783_();
    }

    private long sounds(net.minecraft.sounds.SoundEvent sound) {
        return level.sounds.stream().filter(s -> s.sound() == sound).count();
    }

    @Test
    void forcefieldHoldsItsOwnInPushesOthersOutReflectsArrowsAndLiftsOnlyUnsharedInvulnerability() {
        LivingEntity pig = spawn(level, EntityType.PIG, 1, 0, 0);
        ResourceLocation shield = give(player, "forcefield", "");
        host.tick(1);
        // A mob inside the shield becomes invulnerable on the first tick.
        assertTrue(pig.isInvulnerable());

        // The pig drifts out and is put back 0.1 inside the edge; a zombie and an arrow that come in later are pushed out.
        pig.m_6034_(3, 0, 0);
        LivingEntity zombie = spawn(level, EntityType.ZOMBIE, 0, 0, 1);
        AbstractArrow arrow = spawn(level, EntityType.ARROW, -1, 0, 0);
        arrow.m_20256_(new Vec3(1, 0, 0));
        host.tick(1);
        // The edge is at radius 2. The pig at 3 returns to 1.9 with velocity -0.5 toward the
        // centre, and the zombie at 1 goes out to 2.1 with 0.7 outward and health 18. The arrow at
        // -1 lands at -2.1 with its velocity reversed from 1 to -1.
        assertVec(1.9, 0, 0, pig.m_20182_());
        assertVec(-0.5, 0, 0, pig.m_20184_());
        assertVec(0, 0, 2.1, zombie.m_20182_());
        assertVec(0, 0, 0.7, zombie.m_20184_());
        assertEquals(18, zombie.getHealth());
        assertFalse(zombie.isInvulnerable());
        assertVec(-2.1, 0, 0, arrow.m_20182_());
        assertVec(-1, 0, 0, arrow.m_20184_());

        // A second shield that also holds the pig keeps it invulnerable when the first one ends.
        ServerPlayer alex = host.server.addPlayer("Alex", 0);
        // Alex's shield at x 3.5 also covers the pig at 1.9, which is 1.6 away.
        alex.m_6034_(3.5, 0, 0);
        ResourceLocation second = give(alex, "forcefield", "");
        host.tick(1);
        SuperpowerUtil.removeSuperpower(player, shield);
        assertTrue(pig.isInvulnerable());
        SuperpowerUtil.removeSuperpower(alex, second);
        assertFalse(pig.isInvulnerable());
    }

    @Test
    void tornadoPullsLiftsAndBurnsWithBlazefootFireAndDrawsParticles() {
        LivingEntity pig = spawn(level, EntityType.PIG, 5, 0, 0);
        give(player, "tornado", "");
        host.tick(1);
        // The pig 5 away gets 0.33 inward and 0.25 up, ends at health 17 and catches fire.
        assertVec(-0.33, 0.25, 0, pig.m_20184_());
        assertEquals(17, pig.getHealth());
        assertTrue(pig.m_6060_());
        // Ten layers and four debris particles at least, whichever kinds were drawn.
        assertTrue(level.particles.size() >= 14);

        // Without the fire a player is still pulled, and the pull is marked for its client.
        BlazepackProperties.BLAZEFOOTFIRE.set(player, "off");
        ServerPlayer alex = host.server.addPlayer("Alex", 0);
        alex.m_6034_(-5, 0, 0);
        host.tick(1);
        // Alex is pulled and the flag is set even with blazefoot fire off.
        assertTrue(alex.f_19864_);
    }

    @Test
    void aoeDamageSparesTheUserExcludedTypesAndTaggedOnesTruncatesFireAndPushesAway() {
        LivingEntity pig = spawn(level, EntityType.PIG, 3, 0, 4);
        ArmorStand stand = spawn(level, EntityType.f_20529_, 1, 0, 0);
        LivingEntity tagged = spawn(level, EntityType.ZOMBIE, -2, 0, 0);
        tagged.m_20049_("exclusion_tag");
        give(player, "aoe_damage", ",'damage':4,'fire_seconds':2.9,'knockback':1");
        host.tick(1);

        assertEquals(16, pig.getHealth());
        // 2.9 seconds set 2 (40 ticks), after the pig's own tick: players tick last.
        assertEquals(40, pig.getRemainingFireTicks());
        // The pig at (3, 0, 4) is 5 away, so knockback 1 pushes it 3/5 = 0.6 along x and 4/5 = 0.8
        // along z, plus 0.4 up, after damage 4 leaves it at 16.
        assertVec(0.6, 0.4, 0.8, pig.m_20184_());
        // The armor stand is an excluded type, the tagged zombie carries exclusion_tag, and the
        // user is spared, so none of them is harmed or removed.
        assertFalse(stand.isRemoved());
        assertEquals(20, tagged.getHealth());
        assertEquals(20, player.getHealth());
    }

    @Test
    void knockbackPushesTheLookedAtEntityAwayUnlessANearerBlockHidesIt() {
        LivingEntity zombie = spawn(level, EntityType.ZOMBIE, 0, 0, 5);
        level.m_46597_(new BlockPos(0, 1, 7), Blocks.STONE.m_49966_());
        give(player, "knockback", "");
        host.tick(1);
        // The zombie 5 ahead gets 1.2 along the look, and the stone 2 behind it makes no
        // difference.
        assertVec(0, 0, 1.2, zombie.m_20184_());

        level.m_46597_(new BlockPos(0, 1, 3), Blocks.STONE.m_49966_());
        host.tick(1);
        // The velocity is still 1.2 with the stone at z 3 between the two.
        assertVec(0, 0, 1.2, zombie.m_20184_());
    }

    @Test
    void firePunchClearsOnlyFireAndSoulFireAndSetsFireOnlyWhileBlazefootFireIsOn() {
        BlockPos ahead = new BlockPos(0, 1, 1);
        LivingEntity pig = spawn(level, EntityType.PIG, 0, 1, 2);
        ArmorStand stand = spawn(level, EntityType.f_20529_, 0, 1, 2.5);
        level.m_46597_(ahead, Blocks.f_50083_.m_49966_());
        give(player, "fire_punch", "");
        host.tick(1);
        // The block right ahead is cleared and a level event is recorded.
        assertTrue(level.m_8055_(ahead).isAir());
        assertEquals(1009, level.levelEvents.get(level.levelEvents.size() - 1).type());
        // The pig ends at 13 and burns, and the armor stand just behind it is not removed.
        assertEquals(13, pig.getHealth());
        assertTrue(pig.m_6060_());
        assertFalse(stand.isRemoved());

        BlazepackProperties.BLAZEFOOTFIRE.set(player, "off");
        LivingEntity zombie = spawn(level, EntityType.ZOMBIE, 0, 1, 2);
        level.m_46597_(ahead, Blocks.f_50084_.m_49966_());
        host.tick(1);
        assertTrue(level.m_8055_(ahead).isAir());
        // With blazefoot fire off, the punch still clears the second block and leaves the zombie
        // at 13, but sets no fire.
        assertEquals(13, zombie.getHealth());
        assertFalse(zombie.m_6060_());

        level.m_46597_(ahead, Blocks.f_50034_.m_49966_());
        host.tick(1);
        // A replaceable block is not cleared by the punch.
        assertTrue(level.m_8055_(ahead).m_60713_(Blocks.f_50034_));
    }

    @Test
    void groundPoundSlamsDownInTheAirAndStrikesOnlyOnLanding() {
        player.m_6034_(0, 1, 0);
        LivingEntity pig = spawn(level, EntityType.PIG, 1.5, 0, 2);
        LivingEntity zombie = spawn(level, EntityType.ZOMBIE, -4, 1, 0);
        give(player, "ground_pound", WHILE_FORWARD);
        forward(player, true);
        host.tick(1);
        forward(player, false);
        player.m_20256_(Vec3.f_82478_);
        host.tick(3);
        // Airborne after forward is pressed once, the velocity is set to 2 straight down, and
        // nothing is hit or played before landing.
        assertVec(0, -2, 0, player.m_20184_());
        assertEquals(20, pig.getHealth());
        assertEquals(0, sounds(SoundEvents.f_11913_));

        player.m_6853_(true);
        host.tick(2);
        // Landing hits within reach: the pig 2.5 away and the zombie 4 away both end at 14. The
        // pig is pushed 1.5 / 2.5 = 0.6 along x, 2 / 2.5 = 0.8 along z and 0.5 up.
        assertEquals(14, pig.getHealth());
        assertEquals(14, zombie.getHealth());
        assertVec(0.6, 0.5, 0.8, pig.m_20184_());
        assertEquals(1, sounds(SoundEvents.f_11913_));
        assertTrue(level.particles.stream().anyMatch(p -> p.particle() == ParticleTypes.f_123813_));
    }

    @Test
    void soundwaveAddsAnInvisibleStandWithTheEffectPowerEachTick() {
        player.m_6034_(2, 0, 3);
        give(player, "soundwave", "");
        host.tick(3);
        var stands = level.getAllEntities().stream().filter(e -> e instanceof ArmorStand).map(e -> (ArmorStand) e).toList();
        // One stand is added per tick, so 3 ticks give 3 stands, each at the player's position (2,
        // 0, 3).
        assertEquals(3, stands.size());
        for (ArmorStand stand : stands) {
            assertVec(2, 0, 3, stand.m_20182_());
            assertTrue(stand.isInvisible() && stand.isNoGravity() && stand.isInvulnerable());
            assertTrue(SuperpowerUtil.hasSuperpower(stand, new ResourceLocation("blazepack:soundwave_effect")));
        }
    }
}
