// Stand-in for the host's ItemStack: an item, a count and a tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }
    /**
     * Returns the stored item even for an empty stack, and null for the shared empty one, where
     * the host returns air for any empty stack.
     */
    public Item m_41720_() { return item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public void m_41774_(int n) { count -= n; }
    public void grow(int n) { count += n; }
    public boolean m_150930_(Item i) { return !m_41619_() && item == i; }
    public boolean m_41782_() { return tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public void m_41714_(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        display.m_128359_("Name", Component.Serializer.m_130703_(name));
        tag.m_128365_("display", display);
    }
    public int maxStackSize() { return item.maxStackSize; }
    public boolean sameItemSameTags(ItemStack o) { return item == o.item && Objects.equals(tag, o.tag); }
    public ItemStack copyWithCount(int n) {
        ItemStack copy = new ItemStack(item, n);
        if (tag != null) copy.m_41784_().putAll(tag);
        return copy;
    }
}
