// Stand-in for the host's Items: the written book.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42615_ = new Item(new Item.Properties().m_41487_(16));
}
