// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, registered by id. Fields whose
// official name is not known here are registered under their SRG name.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11913_ = register("f_11913_");
    public static final SoundEvent f_12507_ = register("f_12507_");
    public static final SoundEvent f_144048_ = register("f_144048_");
    public static final SoundEvent f_144053_ = register("f_144053_");
    public static final SoundEvent f_144243_ = register("f_144243_");
    public static final SoundEvent AMETHYST_BLOCK_BREAK = register("block.amethyst_block.break");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = register("block.amethyst_block.chime");
    public static final SoundEvent AMETHYST_CLUSTER_BREAK = register("block.amethyst_cluster.break");
    public static final SoundEvent GLASS_BREAK = register("block.glass.break");
    public static final SoundEvent NOTE_BLOCK_HARP = register("block.note_block.harp");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = register("entity.player.attack.sweep");
    public static final SoundEvent ARMOR_STAND_BREAK = register("entity.armor_stand.break");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        return BuiltInRegistries.f_256894_.register(id, SoundEvent.m_262824_(id));
    }
}
