// Stand-in for the host's Mob.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public boolean persistent;
    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public void m_21530_() { persistent = true; }
}
