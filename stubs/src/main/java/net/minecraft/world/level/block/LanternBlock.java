// Stand-in for the host's LanternBlock: HANGING.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LanternBlock extends Block {
    public static final BooleanProperty f_153459_ = BooleanProperty.m_61465_("hanging");
    public LanternBlock(Properties properties) { super(properties); }
    /**
     * Only hanging; the host lantern also declares waterlogged.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_153459_); }
}
