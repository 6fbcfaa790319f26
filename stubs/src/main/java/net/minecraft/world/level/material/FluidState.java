// Stand-in for Minecraft's FluidState: a fluid with its amount (8 is a full source block).
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;

public class FluidState {
    private final Fluid fluid;
    private final int amount;

    public FluidState(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid getType() {
        return fluid;
    }

    public int getAmount() {
        return amount;
    }

    /** The surface height within the block: a full block of fluid with the same fluid above fills it. */
    public float m_76155_(BlockGetter level, BlockPos pos) {
        if (m_76178_()) return 0;
        if (level.m_6425_(pos.above()).getType() == fluid) return 1.0F;
        return amount / 9.0F;
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return fluid.is(tag);
    }

    public boolean m_76178_() {
        return fluid == Fluids.EMPTY;
    }
}
