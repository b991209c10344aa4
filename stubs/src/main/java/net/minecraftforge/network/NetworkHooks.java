// Stand-in for Forge's NetworkHooks: opens the server menu and, for the local player, its client copy and screen.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // Unlike Forge, no packet is sent and the previous menu is not closed first.
        AbstractContainerMenu menu = provider.createMenu(++player.containerCounter, player.m_150109_(), player);
        player.containerMenu = menu;
        Minecraft client = Minecraft.getInstance();
        if (client == null || client.local != player) return;
        AbstractContainerMenu copy = menu.menuType.factory.create(menu.f_38840_, client.f_91074_.m_150109_(), new FriendlyByteBuf().writeBlockPos(pos));
        menu.clientCopy = copy;
        menu.m_38946_();
        client.setScreen(MenuScreens.create(copy, client.f_91074_.m_150109_(), provider.getDisplayName()));
    }
}
