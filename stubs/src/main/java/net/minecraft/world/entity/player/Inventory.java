// Stand-in for the host's Inventory: 36 slots, 0..8 the hotbar.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }
    public ItemStack m_8020_(int slot) { return items.get(slot); }
    /** Marks the inventory for sending to the client; the client here reads the server's objects. */
    public void m_6596_() {}
    /** Moves what fits onto like stacks, then into empty slots; true only when all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack s : items) {
            if (stack.m_41619_()) break;
            if (!s.m_41619_() && s.sameItemSameTags(stack)) { int n = Math.min(stack.m_41613_(), s.maxStackSize() - s.m_41613_()); s.grow(n); stack.m_41774_(n); }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (!items.get(i).m_41619_()) continue;
            int n = Math.min(stack.m_41613_(), stack.maxStackSize());
            items.set(i, stack.copyWithCount(n));
            stack.m_41774_(n);
        }
        return stack.m_41619_();
    }
}
