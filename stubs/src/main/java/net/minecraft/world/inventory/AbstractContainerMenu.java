// Stand-in for the host's AbstractContainerMenu: data slots, synced to the client copy as the network would, 16 bits each.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int f_38840_;
    public final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    /** The client's copy of this server menu, if a client has opened it. */
    public AbstractContainerMenu clientCopy;

    protected AbstractContainerMenu(MenuType<?> type, int id) { menuType = type; f_38840_ = id; }
    protected void m_38884_(ContainerData d) { data.add(d); }
    public void m_38946_() {
        if (clientCopy == null) return;
        for (int j = 0; j < data.size(); j++)
            for (int i = 0; i < data.get(j).m_6499_(); i++) clientCopy.data.get(j).m_8050_(i, (short) data.get(j).m_6413_(i));
    }
    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int slot);
    public boolean m_6366_(Player player, int id) { return false; }
}
