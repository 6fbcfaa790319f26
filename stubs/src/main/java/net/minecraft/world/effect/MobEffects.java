// Stand-in for Minecraft's MobEffects: vanilla effects, registered by id.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final MobEffect SPEED = register("speed");
    public static final MobEffect REGENERATION = register("regeneration");
    public static final MobEffect FIRE_RESISTANCE = register("fire_resistance");
    public static final MobEffect HEALTH_BOOST = register("health_boost");
    public static final MobEffect f_19591_ = register("slow_falling");

    /**
     * Only these five effects exist here, with no category or color, unlike the game's full
     * registered set.
     */
    private static MobEffect register(String name) {
        return BuiltInRegistries.f_256974_.register(new ResourceLocation(name), new MobEffect());
    }
}
