/*
 * Tests blazepack:lava_walking. While enabled, lava gives the walking player a collision shape to
 * stand on. canWalkOn counts every enabled instance whose fluid tag matches. withPower loads a
 * "test" power from the given abilities JSON and adds it to the host's player.
 */
package net.lanlemex.blazepack.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import com.google.gson.JsonParser;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.util.property.PalladiumProperties;
import org.junit.jupiter.api.Test;

class LavaWalkingAbilityTest {
    /**
     * The power id uses the "test" namespace and the given path; the JSON is wrapped as the
     * power's abilities object.
     */
    private static ServerPlayer withPower(Host host, String id, String abilitiesJson) {
        ResourceLocation power = new ResourceLocation("test", id);
        PowerManager.loadPower(power, JsonParser.parseString("{\"abilities\":" + abilitiesJson + "}").getAsJsonObject());
        SuperpowerUtil.addSuperpower(host.player, power);
        return host.player;
    }

    /** Job 23: while the ability is on (here: while forward is held) lava has a collision box the player stands on. */
    @Test
    void playerStandsOnLavaWhileTheAbilityIsOn() {
        Host host = Host.start("Walker", 2, null);
        ServerPlayer player = withPower(host, "lava_walker", "{\"walk\":{\"type\":\"blazepack:lava_walking\","
                + "\"conditions\":{\"enabling\":[{\"type\":\"blazepack:forward\"}]}}}");
        Level level = player.m_9236_();
        BlockPos lava = new BlockPos(0, 63, 0);
        BlockPos water = new BlockPos(4, 63, 0);
        level.m_46597_(lava, Blocks.LAVA.m_49966_());
        level.m_46597_(water, Blocks.WATER.m_49966_());
        // A 0.6 by 1.8 box whose bottom at 63.5 sits inside the lava cell, below the 63.9375 top
        // of its collision shape.
        AABB onLava = new AABB(0.2, 63.5, 0.2, 0.8, 65.3, 0.8);
        // The same box moved 4 along x to lie over the water block.
        AABB onWater = onLava.m_82386_(4, 0, 0);

        host.tick(1);
        // Forward has not been held yet, so the ability is off and lava has no box.
        assertTrue(level.noCollision(player, onLava), "ability off");

        PalladiumProperties.FORWARD_KEY_DOWN.set(player, true);
        host.tick(1);
        // A source block with no lava above is 8/9 high: (int)(8/9 * 15) + 2 = 15 pixels.
        assertEquals(List.of(new AABB(0, 0, 0, 1, 15 / 16.0, 1)),
                Blocks.LAVA.m_49966_().m_60742_(level, lava, CollisionContext.of(player)).toAabbs());
        assertFalse(level.noCollision(player, onLava));
        // The lookup reports the lava cell as the block the box meets.
        assertEquals(Optional.of(lava), level.m_285750_(player, onLava));
        // Raised 0.5, the bottom is at 64.0, above 63 + 15/16.
        assertTrue(level.noCollision(player, onLava.m_82386_(0, 0.5, 0)), "above the 15-pixel surface");
        assertTrue(level.noCollision(player, onWater), "water is not in the lava tag");
        // A null entity gets no box, so the shape depends on the entity asking.
        assertTrue(level.noCollision(null, onLava), "only for the walker");
    }

    /** canWalkOn: any enabled instance whose tag matches the fluid counts, so instances add up. */
    @Test
    void canWalkOnCombinesEnabledInstances() {
        Host host = Host.start("Walker", 2, null);
        // Two instances: "water" with the water tag and no conditions, and "lava" with the default
        // tag, enabled by forward.
        ServerPlayer player = withPower(host, "both_walker", "{\"water\":{\"type\":\"blazepack:lava_walking\",\"fluid_tag\":\"minecraft:water\"},"
                + "\"lava\":{\"type\":\"blazepack:lava_walking\",\"conditions\":{\"enabling\":[{\"type\":\"blazepack:forward\"}]}}}");
        host.tick(1);
        assertTrue(LavaWalkingAbility.canWalkOn(player, Fluids.WATER.defaultFluidState()));
        // Only the unconditional water instance is on before forward is pressed.
        assertFalse(LavaWalkingAbility.canWalkOn(player, Fluids.LAVA.defaultFluidState()));

        PalladiumProperties.FORWARD_KEY_DOWN.set(player, true);
        host.tick(1);
        assertTrue(LavaWalkingAbility.canWalkOn(player, Fluids.WATER.defaultFluidState()));
        // With both enabled, both fluids count.
        assertTrue(LavaWalkingAbility.canWalkOn(player, Fluids.LAVA.defaultFluidState()));
    }
}
