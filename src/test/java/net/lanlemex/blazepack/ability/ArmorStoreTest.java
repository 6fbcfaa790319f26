/*
 * Tests the store and retrieve armor abilities on a server player. Storing empties the armor slots
 * into the player's persistent data under blazepack keys. While the store ability stays active,
 * newly worn armor goes to the inventory. Retrieving restores the slots and removes the keys, and
 * retrieving with nothing stored changes nothing.
 */
package net.lanlemex.blazepack.ability;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import net.lanlemex.blazepack.TestPowers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.Test;

class ArmorStoreTest {
    /**
     * JUnit makes a new instance for each test, so every test starts its own host.
     */
    private final Host host = Host.start("Steve", 2, null);
    private final ServerPlayer player = host.player;
    /**
     * Refers to the player's persistent data, which is read after ticks to see the keys the
     * abilities write.
     */
    private final CompoundTag data = player.getPersistentData();

    @Test
    void storeMovesTheArmorIntoThePlayersDataAndRetrieveBringsItBack() {
        player.m_8061_(HEAD, new ItemStack(Items.IRON_HELMET));
        player.m_8061_(FEET, new ItemStack(Items.IRON_BOOTS));
        TestPowers.ability(player, "blazepack:store_armor", "");
        host.tick(1);
        assertTrue(player.m_6844_(HEAD).m_41619_());
        assertTrue(player.m_6844_(FEET).m_41619_());
        assertTrue(data.m_128471_("blazepack.hasStoredArmor"));
        // A helmet put on while the first is stored goes to the inventory; neither is lost.
        player.m_8061_(HEAD, new ItemStack(Items.IRON_HELMET));
        host.tick(1);
        assertEquals(Items.IRON_HELMET, player.m_150109_().items.get(0).m_41720_());
        // Every power is removed first, so the store ability no longer runs while retrieve works.
        SuperpowerUtil.removeSuperpowers(player, p -> true);
        TestPowers.ability(player, "blazepack:retrieve_armor", "");
        host.tick(1);
        assertEquals(Items.IRON_HELMET, player.m_6844_(HEAD).m_41720_());
        assertEquals(Items.IRON_BOOTS, player.m_6844_(FEET).m_41720_());
        assertFalse(data.m_128441_("blazepack.hasStoredArmor"));
        assertFalse(data.m_128441_("blazepack.headArmorStore"));
    }

    @Test
    void retrieveWithNothingStoredLeavesTheArmorAsItIs() {
        player.m_8061_(HEAD, new ItemStack(Items.IRON_HELMET));
        TestPowers.ability(player, "blazepack:retrieve_armor", "");
        host.tick(1);
        assertEquals(Items.IRON_HELMET, player.m_6844_(HEAD).m_41720_());
    }
}
