/*
 * Drives the Omnitrix resequencer end to end through a running host. A temporary data pack
 * supplies one recipe, a player places and opens the block, and the tests move stacks by
 * shift-clicking in the menu, then tick the world to watch crafting progress. The helpers share
 * the host, player and menu fields, so openResequencer must run first in each test. The first test
 * follows one craft through the screen's drawing, taking the result and breaking the block. The
 * second covers when progress stays at zero, resets to zero, or never starts.
 */
package net.lanlemex.blazepack.block.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.Host;
import net.lanlemex.blazepack.block.ModBlocks;
import net.lanlemex.blazepack.item.ModItems;
import net.lanlemex.blazepack.screen.OmnitrixResequencerMenu;
import net.lanlemex.blazepack.screen.OmnitrixResequencerScreen;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OmnitrixResequencerBlockTest {
    /**
     * Every test places and opens the block at this one position, and the breaking check reads it
     * back from here.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 2);
    private Host host;
    private ServerPlayer player;
    private OmnitrixResequencerMenu menu;

    /** A pack whose recipe turns a tvcore over a diamond into a tvtrix; the block placed and opened by a player facing north. */
    private void openResequencer(Path pack) throws Exception {
        // The recipe goes under the pack's data folder before the host starts, so it is loaded
        // with the pack; each test gets its own temporary directory.
        Files.createDirectories(pack.resolve("data/mypack/recipes"));
        Files.writeString(pack.resolve("data/mypack/recipes/tvtrix.json"), """
                {"type": "blazepack:omnitrix_resequencer", "output": {"item": "blazepack:tvtrix"},
                 "ingredients": [{"item": "blazepack:tvcore"}, {"item": "minecraft:diamond"}]}""");
        host = Host.start("Steve", 0, pack);
        player = host.player;
        Level level = player.m_9236_();
        // A yaw of 180 turns the player north, and the assertion below shows the block takes the
        // opposite direction, facing back toward the player.
        player.setYRot(180);
        level.placeBlock(POS, new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, POS), ModBlocks.OMNITRIX_RESEQUENCER.get());
        BlockState state = level.m_8055_(POS);
        assertEquals(Direction.SOUTH, state.getValue(OmnitrixResequencerBlock.FACING));
        // Using the block with a hit on its top face opens the menu, which then becomes the
        // player's open container and is cast on the next line.
        state.m_60734_().m_6227_(state, level, POS, player, InteractionHand.MAIN_HAND, new BlockHitResult(POS.getCenter(), Direction.UP, POS, false));
        menu = (OmnitrixResequencerMenu) player.containerMenu;
    }

    /** Puts a stack into the player's inventory slot (menu slot = inventory slot - 9) and shift-clicks it. */
    private void shiftIn(int inventorySlot, ItemStack stack) {
        player.m_150109_().items.set(inventorySlot, stack);
        // The click goes by menu index: inventory slot 9 is menu slot 0, so shiftIn(10, ...)
        // clicks menu slot 1.
        menu.shiftClick(player, inventorySlot - 9);
    }

    private ItemStack slot(int menuSlot) {
        return menu.f_38839_.get(menuSlot).m_7993_();
    }

    private int progress() {
        // Progress is read from the block entity's saved tag rather than the menu, so it shows the
        // value the block itself keeps.
        return menu.blockEntity.saveWithoutMetadata().m_128451_("omnitrix_resequencer.progress");
    }

    @Test
    void playerCraftsThroughTheMenuAndScreenAndGetsTheContentsBackOnBreaking(@TempDir Path pack) throws Exception {
        openResequencer(pack);
        OmnitrixResequencerScreen screen = (OmnitrixResequencerScreen) host.client.screen;
        ItemStack core = new ItemStack(ModItems.TVCORE.get(), 2);
        core.m_41784_().m_128405_("alien", 3);
        shiftIn(9, core);
        shiftIn(10, new ItemStack(Items.DIAMOND));
        // The two stacks land in the inputs, 36 then 37, in the order they were shifted in; the
        // output is slot 45.
        assertEquals(2, slot(36).m_41613_());
        assertEquals(Items.DIAMOND, slot(37).m_41720_());

        // Forty ticks is half a craft: the output is still empty here and fills after forty more,
        // so a craft completes at 80 ticks.
        host.tick(40);
        GuiGraphics graphics = new GuiGraphics();
        // Worked numbers: (427 - 186) / 2 = 120.5 is drawn at 120 and (240 - 168) / 2 = 36; the
        // arrow sits 98 and 37 pixels inside the background, and 40 of 80 ticks times 31 pixels is
        // 15.5, drawn as 15.
        screen.m_88315_(graphics, 0, 0, 0);
        // The background centred in the 427x240 window, then the arrow 15 of 31 pixels wide halfway through.
        assertEquals(List.of("120,36 from 0,0 186x168", "218,73 from 0,168 15x16"), graphics.drawn.stream().filter(d -> d.what().equals("blit"))
                .map(d -> d.x() + "," + d.y() + " from " + d.u() + "," + d.v() + " " + d.width() + "x" + d.height()).toList());
        assertTrue(slot(45).m_41619_());

        host.tick(40);
        assertEquals(ModItems.TVTRIX.get(), slot(45).m_41720_());
        // The crafted watch keeps the core's alien value of 3, and one core and the only diamond
        // are used up.
        assertEquals(3, slot(45).m_41783_().m_128451_("alien"));
        assertEquals(1, slot(36).m_41613_());
        assertTrue(slot(37).m_41619_());
        // A further 100 ticks with one core but no diamond leave the single result as it is, so no
        // second craft starts.
        host.tick(100);
        assertEquals(1, slot(45).m_41613_());

        // The result goes to inventory slot 9, which the core left empty when it was shifted in.
        menu.shiftClick(player, 45);
        assertTrue(slot(45).m_41619_());
        assertEquals(ModItems.TVTRIX.get(), player.m_150109_().items.get(9).m_41720_());

        // Breaking drops only what the block still holds: the leftover core, since the diamond was
        // spent and the result already taken.
        player.m_9236_().m_46961_(POS, true);
        assertTrue(player.m_9236_().m_8055_(POS).isAir());
        List<Item> dropped = player.m_9236_().getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem().m_41720_()).toList();
        assertEquals(List.of(ModItems.TVCORE.get()), dropped);
    }

    @Test
    void craftingNeedsAMatchAndRoomAndStartsOverWhenTheInputsChange(@TempDir Path pack) throws Exception {
        openResequencer(pack);
        // Diamonds alone match no recipe, so 100 ticks leave progress at 0 and the output empty.
        shiftIn(10, new ItemStack(Items.DIAMOND, 2));
        host.tick(100);
        assertEquals(0, progress());
        assertTrue(slot(45).m_41619_());

        shiftIn(9, new ItemStack(ModItems.TVCORE.get(), 2));
        // The diamonds went to input 0, so the core sits in input 1: no match until they swap places.
        assertEquals(Items.DIAMOND, slot(36).m_41720_());
        // The swap sets the slots directly: input 36 gets the cores from 37, and input 37 gets a
        // fresh pair of diamonds.
        menu.f_38839_.get(36).m_5852_(slot(37));
        menu.f_38839_.get(37).m_5852_(new ItemStack(Items.DIAMOND, 2));
        host.tick(30);
        assertEquals(30, progress());
        ItemStack diamonds = slot(37);
        // Emptying one input for a single tick drops progress from 30 back to 0.
        menu.f_38839_.get(37).m_5852_(ItemStack.f_41583_);
        host.tick(1);
        assertEquals(0, progress());
        // With the diamonds back, progress restarts from 0, so 79 ticks fall one short of the 80 a
        // craft needs and the output stays empty.
        menu.f_38839_.get(37).m_5852_(diamonds);
        host.tick(79);
        assertTrue(slot(45).m_41619_());

        ItemStack full = new ItemStack(ModItems.TVTRIX.get(), 64);
        // A full stack of 64 results leaves no room, so crafting never starts and both cores stay
        // in input 36.
        menu.f_38839_.get(45).m_5852_(full);
        host.tick(100);
        assertEquals(0, progress());
        assertEquals(64, slot(45).m_41613_());
        assertEquals(2, slot(36).m_41613_());

        // Nothing goes into the output, and shift-clicking past the last slot moves nothing.
        for (int i = 38; i < 45; i++) menu.f_38839_.get(i).m_5852_(new ItemStack(Items.IRON_INGOT));
        menu.f_38839_.get(45).m_5852_(ItemStack.f_41583_);
        // The watch from inventory slot 11 (menu slot 2) has nowhere to go and stays put, since
        // the output takes no shift-clicked items.
        shiftIn(11, new ItemStack(ModItems.TVTRIX.get()));
        assertTrue(slot(45).m_41619_());
        assertEquals(1, slot(2).m_41613_());
        // Index 46 lies past the output, the last slot, and the click changes nothing.
        menu.shiftClick(player, 46);
        assertEquals(1, slot(2).m_41613_());
    }
}
