// Stand-in for Minecraft's AbstractContainerMenu: slots, data slots and the stack-moving rules of a menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    private final List<ContainerData> data = new ArrayList<>();
    private AbstractContainerMenu clientCopy;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) {
        this.data.add(data);
    }

    public List<ContainerData> getDataSlots() {
        return data;
    }

    /** The client's copy of this server menu, set when the menu opens; it gets the data values. */
    public void setClientCopy(AbstractContainerMenu clientCopy) {
        this.clientCopy = clientCopy;
    }

    /** Sends every data value (numbered across the data slots) to the client's copy, as the server does each player tick. */
    public void broadcastChanges() {
        if (clientCopy == null) return;
        int index = 0;
        for (ContainerData d : data) {
            for (int i = 0; i < d.m_6499_(); i++) clientCopy.setData(index++, d.m_6413_(i));
        }
    }

    public void setData(int index, int value) {
        for (ContainerData d : data) {
            if (index < d.m_6499_()) {
                d.m_8050_(index, value);
                return;
            }
            index -= d.m_6499_();
        }
    }

    /**
     * A shift-click as the server handles it: a slot number the menu does not have is ignored; otherwise
     * quick move repeats while it returns the item still in the slot.
     */
    public void shiftClick(Player player, int slot) {
        if (slot < 0 || slot >= f_38839_.size()) return;
        for (ItemStack moved = m_7648_(player, slot); !moved.m_41619_() && moved.m_41720_() == f_38839_.get(slot).m_7993_().m_41720_();
                moved = m_7648_(player, slot)) {
        }
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** True when the block at the menu's position is still the block and the player within 8 blocks. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20182_().distanceToSqr(pos.getCenter()) <= 64.0, true);
    }

    /**
     * Moves the stack into the slots from start (inclusive) to end (exclusive): first onto stacks of
     * the same item up to their limit, then into the first empty slot that accepts it. The stack
     * shrinks by what was moved; true when anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.isSameItemSameTags(stack, there)) {
                    int max = slot.getMaxStackSize(there);
                    int total = there.m_41613_() + stack.m_41613_();
                    if (total <= max) {
                        stack.m_41764_(0);
                        there.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (there.m_41613_() < max) {
                        stack.m_41774_(max - there.m_41613_());
                        there.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int count = Math.min(stack.m_41613_(), slot.getMaxStackSize(stack));
                    slot.m_5852_(stack.copyWithCount(count));
                    stack.m_41774_(count);
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
