/*
 * Block type whose placed blocks each get their own TaydeniteBlockEntity. The ticker lookup wires
 * the entity's tick() into block entity ticking, and only for levels that pass the check below.
 */
package net.lanlemex.blazepack.block.custom;

import net.lanlemex.blazepack.block.entity.ModBlockEntities;
import net.lanlemex.blazepack.block.entity.TaydeniteBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A taydenite block carries a TaydeniteBlockEntity, which the server ticks until it removes the
 * block.
 */
public class TaydeniteBlock extends BaseEntityBlock {

    public TaydeniteBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new TaydeniteBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // A level that passes this check gets no ticker, so, as the class comment says, ticking is
        // left to the server.
        if (pLevel.m_5776_()) {
            return null;
        }
        // The helper receives both the requested type and the taydenite entity type. Its lambda
        // ignores level, position and state and calls the entity's own argument-free tick().
        return m_152132_(pBlockEntityType, ModBlockEntities.TAYDENITE_BE.get(),
                (level, pos, state, blockEntity) -> blockEntity.tick());
    }
}
