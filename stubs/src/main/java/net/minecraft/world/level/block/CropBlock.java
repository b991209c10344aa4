// Stand-in for the host's CropBlock: AGE 0..7.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;

public class CropBlock extends Block {
    public static final Property<Integer> f_52244_ = new Property<>("age", List.of(0, 1, 2, 3, 4, 5, 6, 7));
    public CropBlock(Properties properties) { super(properties); }
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_52244_); }
    public int m_7419_() { return 7; }
    /**
     * Sets f_52244_ directly, where the real class uses its overridable age property.
     */
    public BlockState m_52289_(int age) { return m_49966_().m_61124_(f_52244_, age); }
}
