// Stand-in for the host's BlockItem: the item that places a block, and the block's item.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public final Block block;
    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; block.item = this; }
}
