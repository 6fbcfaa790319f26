// Stand-in for Minecraft's Fluids: empty, water and lava.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;

/**
 * Lacks Minecraft's flowing water and flowing lava.
 */
public class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid(Set.of()));
    public static final Fluid WATER = register("water", new Fluid(Set.of(FluidTags.f_13131_)));
    public static final Fluid LAVA = register("lava", new Fluid(Set.of(FluidTags.f_13132_)));

    private static Fluid register(String name, Fluid fluid) {
        return BuiltInRegistries.FLUID.register(new ResourceLocation(name), fluid);
    }
}
