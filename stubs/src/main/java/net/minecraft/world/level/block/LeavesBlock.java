// Stand-in for the host's LeavesBlock: PERSISTENT.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LeavesBlock extends Block {
    public static final BooleanProperty f_54419_ = BooleanProperty.m_61465_("persistent");
    public LeavesBlock(Properties properties) { super(properties); }
    /**
     * Only persistent; the host leaves also declare distance and waterlogged.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_54419_); }
}
