// Stand-in for Forge's NetworkHooks: opens a menu on the server and its screen on the client.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextContainerId = 1;

    /**
     * Makes the server menu for the player, then (when this process has a client whose player it is)
     * the client menu from the menu type with the block position as extra data (it gets the server
     * menu's data from then on), and opens the screen bound to that menu type.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int id = nextContainerId++;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        player.containerMenu = menu;
        Minecraft client = Minecraft.m_91087_();
        if (client == null || client.f_91074_ == null || client.getServerPlayer() != player) return;
        FriendlyByteBuf extra = new FriendlyByteBuf(Unpooled.buffer());
        extra.writeBlockPos(pos);
        AbstractContainerMenu clientMenu = menu.getType().create(id, client.f_91074_.m_150109_(), extra);
        client.f_91074_.containerMenu = clientMenu;
        menu.setClientCopy(clientMenu);
        menu.broadcastChanges();
        client.setScreen(MenuScreens.create(menu.getType(), clientMenu, client.f_91074_.m_150109_(), provider.m_5446_()));
    }
}
