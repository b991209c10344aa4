// Stand-in for the host's VillagerProfession.
package net.minecraft.world.entity.npc;

public final class VillagerProfession {
    public static final VillagerProfession NONE = new VillagerProfession(), f_35590_ = new VillagerProfession();
}
