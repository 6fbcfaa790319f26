/*
 * Gives Steve a crystalface power of two timers, shield_activate enabled only while he has speed
 * and battle_mode always on, then tests three behaviours. Left-clicking taydenite turns it to air
 * with an amethyst break sound, but only for a holder of the power. The shield blocks a hit from a
 * player Steve faces but not one from behind. Battle mode plays a sweep sound and shows a particle
 * on the struck target, and stays silent while the shield is up.
 */
package net.lanlemex.blazepack.event;

import static net.lanlemex.blazepack.event.Fixtures.player;
import static net.lanlemex.blazepack.event.Fixtures.sounds;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import host.Gestures;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Crystalface's left-click on taydenite (BlazepackBlockEvents), shield and battle mode (CrystalfaceEvents). */
class CrystalfaceEventsTest {
    private Host host;
    private ServerLevel level;
    private ServerPlayer steve;

    @BeforeEach
    void start() {
        host = Host.start("Steve", 2, null);
        level = host.server.m_129783_();
        steve = host.player;
        // Shield while Steve has speed; battle mode whenever the power is held.
        SuperpowerUtil.addSuperpower(steve, Fixtures.timers("blazepack:crystalface", "shield_activate?", "battle_mode"));
    }

    @Test
    void leftClickTurnsTaydeniteIntoAir() {
        Block taydenite = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("blazepack:taydenite_block_2"));
        BlockPos mine = new BlockPos(0, 0, 2);
        BlockPos other = new BlockPos(5, 0, 2);
        level.m_46597_(mine, taydenite.m_49966_());
        level.m_46597_(other, taydenite.m_49966_());

        Gestures.leftClickBlock(steve, mine, Direction.NORTH);
        // Alex does not hold the power, so his taydenite block stays and only one break sound is
        // heard.
        Gestures.leftClickBlock(player(host, "Alex", 5, 0, 0), other, Direction.NORTH);
        assertEquals(Blocks.f_50016_, level.m_8055_(mine).m_60734_());
        assertEquals(taydenite, level.m_8055_(other).m_60734_());
        assertEquals(List.of("minecraft:block.amethyst_block.break"), sounds(level));
    }

    @Test
    void shieldBlocksTheAttackerLookedAt() {
        steve.m_7292_(new MobEffectInstance(MobEffects.SPEED, 100));
        // Steve faces toward +z, so Alex at z 3 is in front of him and Bob at z -3 is behind.
        ServerPlayer front = player(host, "Alex", 0, 3, 0);
        ServerPlayer behind = player(host, "Bob", 0, -3, 0);
        host.tick(1);

        front.attack(steve, 5);
        // The blocked 5-point hit leaves Steve at full health 20 and plays the amethyst break
        // sound.
        assertEquals(20, steve.getHealth());
        assertEquals(List.of("minecraft:block.amethyst_block.break"), sounds(level));

        // Resetting f_19802_ first lets the 5-point hit from behind land, taking health from 20 to
        // 15.
        steve.f_19802_ = 0;
        behind.attack(steve, 5);
        assertEquals(15, steve.getHealth());
        // The unblocked hit keeps its invulnerability frames, so the next one does not land.
        behind.attack(steve, 5);
        assertEquals(15, steve.getHealth());
    }

    @Test
    void battleModeMarksTheTarget() {
        ServerPlayer target = player(host, "Alex", 0, 3, 0);
        host.tick(1);
        steve.attack(target, 2);
        assertEquals(List.of("minecraft:entity.player.attack.sweep"), sounds(level));
        ServerLevel.ShownParticle particle = level.particles.get(0);
        assertEquals(ParticleTypes.f_123766_, particle.particle());
        // The particle shows at y 1.7 over a target standing at y 0.
        assertEquals(1.7, particle.y());

        // With the shield up, battle mode stays silent.
        steve.m_7292_(new MobEffectInstance(MobEffects.SPEED, 100));
        host.tick(1);
        target.f_19802_ = 0;
        steve.attack(target, 2);
        // Health 16 shows both 2-point hits landed (20 to 18 to 16), while the sound and particle
        // counts stay at one.
        assertEquals(16, target.getHealth());
        assertEquals(1, level.sounds.size());
        assertEquals(1, level.particles.size());
    }
}
