/*
 * Counts its own server-side ticks and, once the count reaches 150, destroys its block with drops.
 */
package net.lanlemex.blazepack.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TaydeniteBlockEntity extends BlockEntity {

    /**
     * Counts tick calls made on the server and starts at 0 for each new entity instance.
     */
    private int ticks = 0;
    public TaydeniteBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TAYDENITE_BE.get(), pos, state);
    }

    public void tick() {
        // Returns early with no level or on the client, so only the server counts ticks.
        if(f_58857_ == null || f_58857_.f_46443_) return;

        ticks++;

        if(ticks >= 150)
            f_58857_.m_46961_(f_58858_, true);
    }
}
