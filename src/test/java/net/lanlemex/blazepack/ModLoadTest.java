/*
 * Starts a host and checks what the mod adds: per-registry counts of ids in the mod's namespace,
 * the bound resequencer screen, the exact set of root command names, a player property default,
 * and whether a first-person packet sent to the server lands in the player's persistent data.
 */
package net.lanlemex.blazepack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import host.Host;
import net.lanlemex.blazepack.network.BlazepackNetwork;
import net.lanlemex.blazepack.network.FirstPersonPacket;
import net.lanlemex.blazepack.property.BlazepackProperties;
import net.lanlemex.blazepack.screen.ModMenuTypes;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladium.event.PalladiumClientEvents;
import net.threetag.palladium.power.ability.Ability;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    /**
     * Counts ids whose namespace equals the mod id, so entries from other namespaces in the same
     * registry are ignored.
     */
    private static long own(Set<ResourceLocation> ids) {
        return ids.stream().filter(id -> id.m_135827_().equals(BlazePack.MOD_ID)).count();
    }

    private static long own(Registry<?> registry) {
        return own(registry.keySet());
    }

    @Test
    void modLoadRegistersEverythingTheModAdds() {
        Host host = Host.start("Steve", 4, null);

        assertEquals(3, own(BuiltInRegistries.f_256975_));
        assertEquals(12, own(BuiltInRegistries.f_257033_));
        assertEquals(2, own(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(1, own(BuiltInRegistries.MENU));
        assertEquals(1, own(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(8, own(BuiltInRegistries.f_256894_));
        // Abilities, condition serializers and animations live in the power library's own
        // registries and are counted the same way.
        assertEquals(32, own(Ability.REGISTRY.getIds()));
        assertEquals(7, own(ConditionSerializer.REGISTRY.getIds()));
        assertEquals(39, own(PalladiumClientEvents.getAnimations().keySet()));
        assertTrue(MenuScreens.isBound(ModMenuTypes.OMNITRIX_RESEQUENCER_MENU.get()));
        // This compares whole sets, so any missing or extra root command fails the test, including
        // any the host adds itself.
        assertEquals(Set.of("blazefill", "blazeplaylist", "blazeadd", "blazeremove", "blazeclear", "blazeconfig", "blazetrix"),
                host.server.getCommands().getDispatcher().getRoot().getChildren().stream().map(n -> n.getName()).collect(Collectors.toSet()));

        // Player properties with their defaults, and the network channel carrying the view to the server.
        assertEquals(1, BlazepackProperties.BLAZECYCLE.get(host.player));
        // The read on the next line relies on the packet having been handled by the time
        // sendToServer returns.
        BlazepackNetwork.CHANNEL.sendToServer(new FirstPersonPacket(true));
        assertTrue(host.player.getPersistentData().m_128471_("firstPersonMode"));
    }
}
