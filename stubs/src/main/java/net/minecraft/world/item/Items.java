// Stand-in for Minecraft's Items: the vanilla items the mod names. Fields whose official name is not known
// here are registered under their SRG name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * Registered with the field name as the id, so Item.toString prints that name instead of the
     * game's item path.
     */
    public static final Item f_151086_ = register("f_151086_");
    public static final Item f_41951_ = register("f_41951_");
    public static final Item f_42146_ = register("f_42146_");
    public static final Item f_42436_ = register("f_42436_");
    public static final Item f_42451_ = register("f_42451_");
    public static final Item f_42463_ = register("f_42463_");
    public static final Item f_42545_ = register("f_42545_");
    public static final Item f_42585_ = register("f_42585_");
    public static final Item f_42594_ = register("f_42594_");
    public static final Item f_42616_ = register("f_42616_");
    public static final Item f_42650_ = register("f_42650_");
    public static final Item DIAMOND = register("diamond");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item IRON_HELMET = register("iron_helmet", new Item(new Item.Properties().stacksTo(1)));
    public static final Item IRON_BOOTS = register("iron_boots", new Item(new Item.Properties().stacksTo(1)));

    private static Item register(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation(name), item);
    }
}
