// Stand-in for the host's Blocks: the vanilla blocks the mod names. Air and water are replaceable; air is air.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * Water here is a plain replaceable block with no fluid, unlike the host's liquid block.
     */
    public static final Block f_50016_ = new Block(Properties.of().air()), f_49990_ = new Block(Properties.of().replaceable().m_60978_(100));
    public static final Block f_50069_ = plain(), f_50493_ = plain(), f_50440_ = plain(), f_50333_ = plain(), f_50721_ = plain(), f_50112_ = plain(),
            f_49999_ = plain(), f_50034_ = plain(), f_50359_ = plain(), f_50191_ = plain(), f_50009_ = plain(), f_152544_ = plain(), f_50546_ = plain(),
            f_50283_ = plain(), f_50282_ = plain(), f_50386_ = plain(), f_152481_ = plain(), f_50705_ = plain(), f_50745_ = plain(), f_50185_ = plain(),
            f_50715_ = plain(), f_50680_ = plain();
    public static final Block f_50092_ = new CropBlock(Properties.of()), f_50093_ = new FarmBlock(Properties.of().m_60978_(.6f)),
            f_50154_ = new DoorBlock(Properties.of().m_60978_(3)), f_50018_ = new BedBlock(Properties.of().m_60978_(.2f)),
            f_50681_ = new LanternBlock(Properties.of().m_60978_(3.5f)), f_50050_ = new LeavesBlock(Properties.of().m_60978_(.2f));
    /**
     * Every plain block gets one strength, 1.5, whatever its strength in the host.
     */
    private static Block plain() { return new Block(Properties.of().m_60978_(1.5f)); }
}
