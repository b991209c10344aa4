// Stand-in for the host's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Villager extends Mob {
    private VillagerData data = new VillagerData(VillagerProfession.NONE);
    public Villager(EntityType<Villager> type, Level level) { super(type, level); }
    public VillagerData m_7141_() { return data; }
    public void m_34375_(VillagerData data) { this.data = data; }
}
