// Stand-in for Palladium's ItemIcon: an icon showing an item.
package net.threetag.palladium.util.icon;

import net.minecraft.world.item.Item;

public class ItemIcon implements IIcon {

    private final Item item;

    public ItemIcon(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return this.item;
    }

    @Override
    public String toString() {
        return "ItemIcon[" + this.item + "]";
    }
}
