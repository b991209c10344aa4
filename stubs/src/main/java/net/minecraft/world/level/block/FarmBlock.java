// Stand-in for the host's FarmBlock: MOISTURE 0..7.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Unlike the real block, moisture never changes here.
 */
public class FarmBlock extends Block {
    public static final Property<Integer> f_53243_ = new Property<>("moisture", List.of(0, 1, 2, 3, 4, 5, 6, 7));
    public FarmBlock(Properties properties) { super(properties); }
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_53243_); }
}
