/*
 * Runs a ten-slot crafting machine. Each tick, tick() matches resequencer recipes against a copy
 * of the nine input slots and counts progress while the assembled result fits slot 9. At the
 * maximum it takes one item from each input and merges the result into the output. The item
 * handler is offered as a capability from onLoad until invalidateCaps, the menu reads progress and
 * its maximum through the two-entry data view, and saving stores the inventory and progress but
 * not the maximum.
 */
package net.lanlemex.blazepack.block.entity;

import java.util.Optional;

import net.lanlemex.blazepack.recipe.OmnitrixResequencerRecipe;
import net.lanlemex.blazepack.screen.OmnitrixResequencerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Holds nine input slots (0-8) and one output slot (9). Each server tick with a matching recipe
 * advances the progress; at max progress the recipe's result goes into the output and one item is
 * taken from each filled input.
 */
public class OmnitrixResequencerBlockEntity extends BlockEntity implements MenuProvider {
    private static final int INPUT_SLOTS = 9;
    /**
     * Equal to INPUT_SLOTS because the inputs take indices 0 to 8 and the handler has ten slots.
     */
    private static final int OUTPUT_SLOT = 9;

    private final ItemStackHandler itemHandler = new ItemStackHandler(10) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }
    };

    /**
     * Stays empty until onLoad, so a capability query before then gets an empty optional.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    /**
     * Index 0 is the progress and index 1 the max progress, as OmnitrixResequencerMenu reads them.
     */
    protected final ContainerData data;
    private int progress = 0;
    /**
     * Set to 80 ticks per craft by default. It is neither saved nor loaded, so only the data view
     * can change it.
     */
    private int maxProgress = 80;

    public OmnitrixResequencerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.OMNITRIX_RESEQUENCER_BE.get(), pPos, pBlockState);
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int pIndex) {
                return switch (pIndex) {
                    case 0 -> OmnitrixResequencerBlockEntity.this.progress;
                    case 1 -> OmnitrixResequencerBlockEntity.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int pIndex, int pValue) {
                switch (pIndex) {
                    case 0 -> OmnitrixResequencerBlockEntity.this.progress = pValue;
                    case 1 -> OmnitrixResequencerBlockEntity.this.maxProgress = pValue;
                }
            }

            @Override
            public int m_6499_() {
                return 2;
            }
        };
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }

    public void drops() {
        // All ten slots, the output included, are copied into a temporary container that m_19002_
        // then receives.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.blazepack.omnitrix_resequencer");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new OmnitrixResequencerMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        // The inventory is written under the same key that the load method reads back.
        pTag.m_128365_("inventory", itemHandler.serializeNBT());
        pTag.m_128405_("omnitrix_resequencer.progress", progress);
        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        itemHandler.deserializeNBT(pTag.m_128469_("inventory"));
        // Only progress is restored, so maxProgress comes back as its field default of 80 after a
        // load.
        progress = pTag.m_128451_("omnitrix_resequencer.progress");
    }

    public void tick(Level pLevel, BlockPos pPos, BlockState pState) {
        Optional<OmnitrixResequencerRecipe> recipe = getCurrentRecipe(pLevel);
        // Progress only runs while the inputs match a recipe whose result fits into the output.
        if (recipe.isPresent() && canOutput(recipe.get().m_5874_(inputs(), pLevel.m_9598_()))) {
            // With the default maximum of 80, a recipe that stays matched and fits crafts on the
            // 80th such tick, when progress reaches 80, and progress starts again from 0.
            progress++;
            m_6596_();
            if (progress >= maxProgress) {
                craftItem(recipe.get(), pLevel);
                progress = 0;
            }
        } else {
            // Any tick without a fitting match throws away all progress, so removing an input for
            // even one tick restarts the count.
            progress = 0;
        }
    }

    private SimpleContainer inputs() {
        // Builds a fresh container holding only slots 0 to 8, so the output never takes part in
        // matching.
        SimpleContainer inventory = new SimpleContainer(INPUT_SLOTS);
        for (int i = 0; i < INPUT_SLOTS; i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        return inventory;
    }

    private Optional<OmnitrixResequencerRecipe> getCurrentRecipe(Level pLevel) {
        return pLevel.m_7465_().m_44015_(OmnitrixResequencerRecipe.Type.INSTANCE, inputs(), pLevel);
    }

    /**
     * If the output is occupied, both stacks must share the same m_41720_ and equal m_41783_
     * values, and their m_41613_ values must sum to no more than the output's m_41741_. For
     * example, 60 plus 8 against 64 gives 68, which fails.
     */
    private boolean canOutput(ItemStack result) {
        ItemStack output = itemHandler.getStackInSlot(OUTPUT_SLOT);
        if (output.m_41619_()) {
            return true;
        }
        return output.m_41720_() == result.m_41720_() && java.util.Objects.equals(output.m_41783_(), result.m_41783_())
                && output.m_41613_() + result.m_41613_() <= output.m_41741_();
    }

    private void craftItem(OmnitrixResequencerRecipe recipe, Level pLevel) {
        // The result comes from assemble, so a core's tag carries over onto it.
        ItemStack result = recipe.m_5874_(inputs(), pLevel.m_9598_());
        for (int i = 0; i < INPUT_SLOTS; i++) {
            // Takes one item from each of the nine slots. An empty slot yields nothing, so only
            // filled inputs lose an item.
            itemHandler.extractItem(i, 1, false);
        }
        ItemStack output = itemHandler.getStackInSlot(OUTPUT_SLOT);
        if (!output.m_41619_()) {
            // An output of 3 and a result of 2 become one stack of 5 that replaces the output. The
            // canOutput call in tick() already checked that the sum fits.
            result.m_41764_(output.m_41613_() + result.m_41613_());
        }
        itemHandler.setStackInSlot(OUTPUT_SLOT, result);
    }
}
