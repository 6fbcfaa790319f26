/*
 * Makes fluid blocks stand-on-able for living entities allowed to walk on them, by changing block
 * collision shapes after the original result is computed. A fluid-holding block whose fluid has a
 * given tag merges a 15/16-tall box into its shape when LAVA_WALKING is enabled for the entity. A
 * liquid block with fluid gets a box sized from the fluid height when LavaWalkingAbility.canWalkOn
 * agrees. Boxes are cached by height in one shared map.
 */
package net.lanlemex.blazepack.mixin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.lanlemex.blazepack.ability.BlazepackAbilities;
import net.lanlemex.blazepack.ability.LavaWalkingAbility;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.threetag.palladium.power.ability.AbilityUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class BlockBehaviourMixin {

    @Unique
    private BlockState getState() {
        // The mixin is merged into BlockStateBase, so this cast views the target instance as a
        // BlockState.
        return (BlockState)(Object)this;
    }

    /**
     * Keyed by box height in sixteenths of a block, so each box is built once and reused for every
     * state and position.
     */
    @Unique
    private static final Map<Integer, VoxelShape> blazepack$SHAPES = new ConcurrentHashMap<>();

    @Inject(at = @At("RETURN"), method = "getCollisionShape(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/phys/shapes/CollisionContext;)Lnet/minecraft/world/phys/shapes/VoxelShape;", cancellable = true)
    public void getCollisionShape(BlockGetter blockGetter, BlockPos pos, CollisionContext context, CallbackInfoReturnable<VoxelShape> cir) {

        BlockState self = getState();

        if(self.m_60734_() instanceof LiquidBlockContainer && self.m_60819_().m_205070_(FluidTags.f_13132_)) {
            // Only entity contexts carry an entity, so other queries keep the original shape.
            if(context instanceof EntityCollisionContext entityCollisionContext && entityCollisionContext.m_193113_() instanceof LivingEntity livingEntity) {
                if(AbilityUtil.isTypeEnabled(livingEntity, BlazepackAbilities.LAVA_WALKING.get())) {
                    // Box spans 0 to 16 on x and z and 0 to 15 on y in sixteenths, and is joined
                    // with the original shape rather than replacing it.
                    cir.setReturnValue(Shapes.m_83113_(cir.getReturnValue(), blazepack$SHAPES.computeIfAbsent(15, i -> Block.m_49796_(0,0,0,16,i,16)), BooleanOp.f_82695_));
                }
            }
        } else if(self.m_60734_() instanceof LiquidBlock && !self.m_60819_().m_76178_()) {
            if(context instanceof EntityCollisionContext entityCollisionContext && entityCollisionContext.m_193113_() instanceof LivingEntity livingEntity) {
                if(LavaWalkingAbility.canWalkOn(livingEntity, self.m_60819_())) {
                    // Height is the fluid height times 15, truncated, plus 2. For example, a
                    // height of 0.5 gives (int)7.5 + 2 = 9, a 9/16-tall box, and a full 1.0 gives
                    // 17, just over one block. This replaces the original shape entirely.
                    cir.setReturnValue(blazepack$SHAPES.computeIfAbsent((int)(self.m_60819_().m_76155_(blockGetter, pos) * 15.0F) + 2, i -> Block.m_49796_(0,0,0,16,i,16)));
                }
            }
        }
    }


}
