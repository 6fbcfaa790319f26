// Part of the stand-in host: a player's mouse clicks (using the item in a hand, hitting a block), posted as Forge's interact events.
package host;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public final class Gestures {
    private Gestures() {
    }

    /**
     * One right-click as the game makes it with items whose use passes: the main hand's item is used, then the off
     * hand's, each posting its own event.
     */
    public static void rightClick(Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
        }
    }

    /** Left-click (start hitting) the block at pos on the given face; false when a listener cancelled it. */
    public static boolean leftClickBlock(Player player, BlockPos pos, Direction face) {
        return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face));
    }
}
