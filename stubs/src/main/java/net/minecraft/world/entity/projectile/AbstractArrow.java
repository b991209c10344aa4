// Stand-in for the host's AbstractArrow: damage, crit, pickup and its flight from the shooter's eye.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    public Pickup f_36705_ = Pickup.ALLOWED;
    public double baseDamage = 2;
    public boolean crit;

    protected AbstractArrow(Level level, LivingEntity shooter) {
        super(new EntityType<>(null, .5f, .5f), level);
        Vec3 eye = shooter.m_146892_();
        m_7678_(eye.f_82479_, eye.y - .1, eye.f_82481_, 0, 0);
    }
    public void m_36781_(double damage) { baseDamage = damage; }
    public void m_36762_(boolean crit) { this.crit = crit; }
    /**
     * Ignores roll, inaccuracy and the shooter's motion, all of which the host's aim uses.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) { motion = look(xRot, yRot).m_82490_(speed); }
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
