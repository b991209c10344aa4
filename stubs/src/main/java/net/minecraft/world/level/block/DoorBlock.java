// Stand-in for the host's DoorBlock: facing and half.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class DoorBlock extends Block {
    public static final DirectionProperty f_52726_ = HorizontalDirectionalBlock.f_54117_;
    public static final Property<DoubleBlockHalf> f_52730_ = new Property<>("half", List.of(DoubleBlockHalf.values()));
    public DoorBlock(Properties properties) { super(properties); }
    /**
     * Only facing and half; the host door also declares open, hinge and powered.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_52726_, f_52730_); }
}
