/*
 * Moves a server player's worn armor into persistent data slot by slot, so RetrieveArmorAbility
 * can put it back later. On each enabled tick, storeSlot serializes every non-empty armor slot
 * under blazepack.<name>ArmorStore, empties the slot and reports whether it found anything. If any
 * slot did, the blazepack.hasStoredArmor flag is set. A key that already holds a piece is never
 * overwritten.
 */
package net.lanlemex.blazepack.ability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;

public class StoreArmorAbility extends Ability {

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!entity.m_9236_().f_46443_ && enabled) {
            if (entity instanceof final ServerPlayer player) {

                if (!entity.m_6084_()) {
                    return;
                }

                // |= is used rather than || so all four slots are always processed, instead of
                // stopping after the first one that had armor.
                boolean hasArmor = false;
                hasArmor |= storeSlot(player, EquipmentSlot.HEAD, "head");
                hasArmor |= storeSlot(player, EquipmentSlot.CHEST, "chest");
                hasArmor |= storeSlot(player, EquipmentSlot.LEGS, "legs");
                hasArmor |= storeSlot(player, EquipmentSlot.FEET, "feet");

                // On a tick where every slot is already empty, the flag is left as it was, not
                // cleared.
                if (hasArmor) {
                    player.getPersistentData().m_128379_("blazepack.hasStoredArmor", true);
                }
            }
        }
    }

    private boolean storeSlot(ServerPlayer player, EquipmentSlot slot, String name) {
        ItemStack stack = player.m_6844_(slot);
        // An empty slot returns false and touches no data.
        if (!stack.m_41619_()) {
            CompoundTag tag = stack.m_41739_(new CompoundTag());
            // Saved before the slot is emptied. While a piece for the slot is still stored, a new
            // piece goes to the inventory, or is dropped at the player when it is full.
            if (!player.getPersistentData().m_128441_("blazepack." + name + "ArmorStore")) {
                player.getPersistentData().m_128365_("blazepack." + name + "ArmorStore", tag);
            } else if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
            // The slot is emptied in both branches, so the piece ends up either in storage or with
            // the inventory or the ground. For example, a helmet put on while one is already
            // stored goes to the inventory.
            player.m_8061_(slot, ItemStack.f_41583_);
            return true;
        }
        return false;
    }

}
