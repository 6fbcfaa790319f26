/*
 * Restores armor that was saved into a server player's persistent data, run from firstTick when
 * the ability is enabled. It reads each of the four armor slots from a key of the form
 * blazepack.<name>ArmorStore, puts the piece back into its slot and deletes the key, then clears
 * the blazepack.hasStoredArmor flag.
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

public class RetrieveArmorAbility extends Ability {

    @Override
    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!entity.m_9236_().f_46443_ && enabled) {
            if (entity instanceof final ServerPlayer player) {

                if (!entity.m_6084_()) {
                    return;
                }

                // The flag gates every slot: without it nothing is read, even if a per-slot key is
                // still present.
                if (!player.getPersistentData().m_128471_("blazepack.hasStoredArmor")) {
                    return;
                }

                retrieveSlot(player, EquipmentSlot.HEAD, "head");
                retrieveSlot(player, EquipmentSlot.CHEST, "chest");
                retrieveSlot(player, EquipmentSlot.LEGS, "legs");
                retrieveSlot(player, EquipmentSlot.FEET, "feet");

                // Cleared after all four slots are handled, so a slot with no key is just skipped
                // and does not keep the flag set.
                player.getPersistentData().m_128473_("blazepack.hasStoredArmor");

            }
        }
    }

    /**
     * The names must match the ones StoreArmorAbility builds its keys from; for example "head"
     * gives blazepack.headArmorStore.
     */
    private void retrieveSlot(ServerPlayer player, EquipmentSlot slot, String name) {
        String key = "blazepack." + name + "ArmorStore";
        if (player.getPersistentData().m_128441_(key)) {
            CompoundTag tag = player.getPersistentData().m_128469_(key);
            ItemStack stack = ItemStack.m_41712_(tag);

            // The stack is written to the slot first and only then is its key removed, so the
            // stored copy is gone once it is back on the player.
            player.m_8061_(slot, stack);
            player.getPersistentData().m_128473_(key);
        }
    }

}
