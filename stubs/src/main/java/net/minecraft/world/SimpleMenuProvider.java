// Stand-in for the host's SimpleMenuProvider.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public record SimpleMenuProvider(MenuConstructor constructor, Component title) implements MenuProvider {
    @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return constructor.createMenu(id, inventory, player); }
    @Override public Component getDisplayName() { return title; }
}
