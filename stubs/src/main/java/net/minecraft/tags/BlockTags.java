// Stand-in for the host's BlockTags: the tags the mod reads, with the members its callers imply.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.*;

public final class BlockTags {
    public static final TagKey<Block> f_13035_ = tag(Blocks.f_50050_), f_13041_ = tag(Blocks.f_50112_), f_13073_ = tag(Blocks.f_50092_),
            f_13106_ = tag(Blocks.f_49999_), f_144274_ = tag(Blocks.f_50493_, Blocks.f_50440_), f_13104_ = tag();
    private static TagKey<Block> tag(Block... blocks) { return new TagKey<>(Set.of(blocks)); }
}
