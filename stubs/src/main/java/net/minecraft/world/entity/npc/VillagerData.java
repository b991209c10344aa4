// Stand-in for the host's VillagerData: only the profession.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerProfession profession) {
    public VillagerData m_35565_(VillagerProfession p) { return new VillagerData(p); }
}
