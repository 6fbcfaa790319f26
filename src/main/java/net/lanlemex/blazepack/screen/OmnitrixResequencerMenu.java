package net.lanlemex.blazepack.screen;

import net.lanlemex.blazepack.block.ModBlocks;
import net.lanlemex.blazepack.block.entity.OmnitrixResequencerBlockEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

public class OmnitrixResequencerMenu extends AbstractContainerMenu {
    public final OmnitrixResequencerBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    public OmnitrixResequencerMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        // Client-side constructor: the buffer carries the block position, and the two-entry data
        // holds progress (index 0) and max progress (index 1).
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public OmnitrixResequencerMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.OMNITRIX_RESEQUENCER_MENU.get(), pContainerId);
        // A block entity of another type makes this cast throw; a null passes the cast but fails
        // at the capability lookup below.
        this.blockEntity = ((OmnitrixResequencerBlockEntity) entity);
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        // Order matters: player inventory becomes menu slots 0-26 and the hotbar 27-35, so the
        // handler slots land at 36-45 as the quick-move constants assume.
        addPlayerInventory(inv);
        addPlayerHotbar(inv);

        //Handle 9 input slots, 1 output slot
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent( handler->{
            // The 3x3 input grid uses an 18-pixel pitch, e.g. handler slot 4 sits at (57, 37).
            this.m_38897_(new SlotItemHandler(handler, 0, 39, 19));
            this.m_38897_(new SlotItemHandler(handler, 1, 57, 19));
            this.m_38897_(new SlotItemHandler(handler, 2, 75, 19));
            this.m_38897_(new SlotItemHandler(handler, 3, 39, 37));
            this.m_38897_(new SlotItemHandler(handler, 4, 57, 37));
            this.m_38897_(new SlotItemHandler(handler, 5, 75, 37));
            this.m_38897_(new SlotItemHandler(handler, 6, 39, 55));
            this.m_38897_(new SlotItemHandler(handler, 7, 57, 55));
            this.m_38897_(new SlotItemHandler(handler, 8, 75, 55));
            // Handler slot 9 is the output, menu index 45.
            this.m_38897_(new SlotItemHandler(handler, 9, 138, 37) {
                //prevent inserting
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }

                //but still allow taking stuff out
                @Override
                public boolean m_8010_(Player player) {
                    ItemStack stackInSlot = this.m_7993_();
                    // True only for a non-empty stack whose count is between 1 and its max stack
                    // size.
                    if (!stackInSlot.m_41619_() && stackInSlot.m_41613_() > 0 && stackInSlot.m_41613_() <= stackInSlot.m_41741_()) {
                        return true;
                    }
                    return false;
                }

                @Override
                public void m_142406_(Player pPlayer, ItemStack pStack) {
                    super.m_142406_(pPlayer, pStack);
                }
            });
        });
        m_38884_(data);
    }

    public boolean isCrafting() {
        // Any positive progress counts as crafting; zero or negative does not.
        return data.m_6413_(0) > 0;
    }

    public int getScaledProgress() {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);  // Max Progress
        int progressArrowSize = 31; // This is the width in pixels of your arrow

        // Integer division truncates: progress 40 of 80 gives 40 * 31 / 80 = 15 pixels. The zero
        // checks avoid dividing by zero before max progress is known.
        return maxProgress != 0 && progress != 0 ? progress * progressArrowSize / maxProgress : 0;
    }

    // must assign a slot number to each of the slots used by the GUI.
    // For this container, we can see both the tile inventory's slots as well as the player inventory slots and the hotbar.
    // Each time we add a Slot to the container, it automatically increases the slotIndex, which means
    //  0 - 26 = player inventory slots (which map to the InventoryPlayer slot numbers 9 - 35)
    //  27 - 35 = hotbar slots (which will map to the InventoryPlayer slot numbers 0 - 8)
    //  36 - 45 = TileInventory slots, which map to our TileEntity slot numbers 0 - 9)
    private static final int HOTBAR_SLOT_COUNT = 9;
    private static final int PLAYER_INVENTORY_ROW_COUNT = 3;
    private static final int PLAYER_INVENTORY_COLUMN_COUNT = 9;
    private static final int PLAYER_INVENTORY_SLOT_COUNT = PLAYER_INVENTORY_COLUMN_COUNT * PLAYER_INVENTORY_ROW_COUNT;
    private static final int VANILLA_SLOT_COUNT = HOTBAR_SLOT_COUNT + PLAYER_INVENTORY_SLOT_COUNT;
    private static final int VANILLA_FIRST_SLOT_INDEX = 0;
    /**
     * Resolves to 36, the first handler slot.
     */
    private static final int TE_INVENTORY_FIRST_SLOT_INDEX = VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT;

    /**
     * Must match the ten handler slots added above.
     */
    private static final int TE_INVENTORY_SLOT_COUNT = 10;

    @Override
    public ItemStack m_7648_(Player playerIn, int pIndex) {
        Slot sourceSlot = this.f_38839_.get(pIndex);
        if (sourceSlot == null || !sourceSlot.m_6657_()) return ItemStack.f_41583_;  //EMPTY_ITEM
        ItemStack sourceStack = sourceSlot.m_7993_();
        // The copy keeps the original count because the merge shrinks sourceStack in place.
        ItemStack copyOfSourceStack = sourceStack.m_41777_();

        // Check if the slot clicked is one of the vanilla container slots
        if (pIndex < VANILLA_FIRST_SLOT_INDEX + VANILLA_SLOT_COUNT) {
            // This is a vanilla container slot so merge the stack into the tile inventory's inputs,
            // not the output slot 45
            if (!this.m_38903_(sourceStack, TE_INVENTORY_FIRST_SLOT_INDEX, TE_INVENTORY_FIRST_SLOT_INDEX
                    + TE_INVENTORY_SLOT_COUNT - 1, false)) {
                return ItemStack.f_41583_;  // EMPTY_ITEM
            }
        } else if (pIndex < TE_INVENTORY_FIRST_SLOT_INDEX + TE_INVENTORY_SLOT_COUNT) {
            // This is a TE slot so merge the stack into the players inventory
            if (!this.m_38903_(sourceStack, VANILLA_FIRST_SLOT_INDEX, VANILLA_FIRST_SLOT_INDEX
                    + VANILLA_SLOT_COUNT, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            // No slot exists past 45, so nothing moves.
            return ItemStack.f_41583_;
        }
        // If stack size == 0 (the entire stack was moved) set slot contents to empty
        if (sourceStack.m_41613_() == 0) {
            sourceSlot.m_5852_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }
        sourceSlot.m_142406_(playerIn, sourceStack);
        return copyOfSourceStack;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), pPlayer,
                ModBlocks.OMNITRIX_RESEQUENCER.get());
    }


    private void addPlayerInventory(Inventory playerInventory) {
        for (int i = 0; i < PLAYER_INVENTORY_ROW_COUNT; ++i) {
            for (int l = 0; l < PLAYER_INVENTORY_COLUMN_COUNT; ++l) {
                // Inventory indices run 9-35 row by row, e.g. i=2, l=8 gives index 35 at (157,
                // 122).
                this.m_38897_(new Slot(playerInventory, l + i * PLAYER_INVENTORY_COLUMN_COUNT + HOTBAR_SLOT_COUNT, 13 + l * 18, 86 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(Inventory playerInventory) {
        for (int i = 0; i < HOTBAR_SLOT_COUNT; ++i) {
            // Hotbar indices 0-8 sit at y 144, leaving a 4-pixel gap below the last inventory row,
            // which ends at 140.
            this.m_38897_(new Slot(playerInventory, i, 13 + i * 18, 144));
        }
    }
}
