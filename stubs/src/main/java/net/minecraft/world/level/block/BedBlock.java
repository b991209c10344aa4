// Stand-in for the host's BedBlock: facing and part.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class BedBlock extends HorizontalDirectionalBlock {
    public static final Property<BedPart> f_49440_ = new Property<>("part", List.of(BedPart.values()));
    public BedBlock(Properties properties) { super(properties); }
    /**
     * Only facing and part; the host bed also declares occupied.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_54117_, f_49440_); }
}
