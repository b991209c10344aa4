// Stand-in for the host's ItemLike: an item, or a block that has one.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
