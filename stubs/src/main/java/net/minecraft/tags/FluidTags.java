// Stand-in for Minecraft's FluidTags: the water and lava fluid tags, and their members.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    public static final TagKey<Fluid> f_13131_ = create(new ResourceLocation("water"));
    public static final TagKey<Fluid> f_13132_ = create(new ResourceLocation("lava"));

    public static TagKey<Fluid> create(ResourceLocation id) {
        return TagKey.create(Registries.FLUID, id);
    }
}
