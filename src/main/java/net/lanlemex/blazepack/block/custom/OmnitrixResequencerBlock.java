/*
 * Backs a full-cube block that faces one horizontal direction with an
 * OmnitrixResequencerBlockEntity, one per placed block. Placement sets FACING from the placement
 * context's direction, reversed. A right-click on the server opens that entity's menu through
 * NetworkHooks. When the block is replaced by a different block, the entity's drops() runs before
 * the block entity is removed. Only the server gets a ticker, and it forwards each tick to the
 * entity's tick method.
 */
package net.lanlemex.blazepack.block.custom;

import net.lanlemex.blazepack.block.entity.ModBlockEntities;
import net.lanlemex.blazepack.block.entity.OmnitrixResequencerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class OmnitrixResequencerBlock extends BaseEntityBlock {

    // Full block shape (0,0,0) to (16,16,16)
    public static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 16, 16);

    /**
     * FACING must be added to the state definition below before the constructor and placement can
     * set it on any state.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public OmnitrixResequencerBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // The default state carries FACING = NORTH, so any state built without a placement context
        // still has a defined facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    // Tell Minecraft the full block collision and shape
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Every state returns the same shared full-cube shape, so FACING never changes the
        // outline.
        return SHAPE;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Starts from the default state and replaces only FACING; for example, a context direction
        // of NORTH gives FACING = SOUTH.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this registration, setting FACING in the constructor and in placement would
        // fail, because the property would not belong to this block's states.
        builder.m_61104_(FACING);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // BaseEntityBlock renders nothing by default, so MODEL is needed for the block model to
        // show.
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pMovedByPiston) {
        // State-only changes, such as a new FACING on the same block, keep the entity and skip
        // drops().
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof OmnitrixResequencerBlockEntity) {
                ((OmnitrixResequencerBlockEntity) blockEntity).drops();
            }
        }
        // super runs last so the block entity still exists when drops() is called.
        super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Only the server opens the menu; the client returns straight away.
        if(!pLevel.m_5776_()) {
            BlockEntity entity = pLevel.m_7702_(pPos);
            if(entity instanceof OmnitrixResequencerBlockEntity) {
                // The cast to ServerPlayer holds because this branch runs only on the server.
                NetworkHooks.openScreen(((ServerPlayer) pPlayer), (OmnitrixResequencerBlockEntity) entity, pPos);
            } else {
                // Reached when the position holds no entity of the expected type.
                throw new IllegalStateException("Our Container provider is missing!");
            }
        }

        // The result is chosen by which side is running, so client and server each report their
        // own success value.
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new OmnitrixResequencerBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // With no client ticker, the entity's tick runs only on the server.
        if(pLevel.m_5776_()) {
            return null;
        }
        // The helper returns the ticker only when the requested type is the registered
        // OMNITRIX_RESEQUENCER_BE type, and null otherwise.
        return m_152132_(pBlockEntityType, ModBlockEntities.OMNITRIX_RESEQUENCER_BE.get(),
                (level, pos, state, blockEntity) -> blockEntity.tick(level, pos, state));
    }
}
