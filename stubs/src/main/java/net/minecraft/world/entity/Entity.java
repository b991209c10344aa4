// Stand-in for the host's Entity: position, look, box, motion and identity in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class Entity {
    private final EntityType<?> type;
    protected final Level level;
    private final UUID uuid = UUID.randomUUID();
    protected String name = getClass().getSimpleName();
    public double x, y, z;
    public float xRot, yRot;
    public Vec3 motion = new Vec3(0, 0, 0);
    public int frozenTicks;
    public boolean removed;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    /**
     * Gives the class's simple name, or a player's own name, as literal text; the host uses a
     * custom name if set, else the entity type's translated name.
     */
    public Component m_7755_() { return Component.m_237113_(name); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public double m_20185_() { return x; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    protected float eyeHeight() { return type.height * .85f; }
    public Vec3 m_146892_() { return new Vec3(x, y + eyeHeight(), z); }
    public static Vec3 look(float xRot, float yRot) {
        double p = Math.toRadians(xRot), w = Math.toRadians(yRot);
        return new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public Vec3 m_20154_() { return look(xRot, yRot); }
    public Direction m_6350_() { return Direction.fromYRot(yRot); }
    public float m_146909_() { return xRot; }
    public float m_146908_() { return yRot; }
    public AABB m_20191_() { double w = type.width / 2; return new AABB(x - w, y, z - w, x + w, y + type.height, z + w); }
    public double m_20275_(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.y, v.f_82481_); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot; }
    public void m_20219_(Vec3 v) { x = v.f_82479_; y = v.y; z = v.f_82481_; }
    public void m_5997_(double dx, double dy, double dz) { motion = motion.m_82549_(new Vec3(dx, dy, dz)); }
    public void m_146917_(int ticks) { frozenTicks = ticks; }
    public void m_146870_() { removed = true; level.entities.remove(this); }
    /** Teams don't exist here. */
    public boolean m_7307_(Entity other) { return false; }
    public DamageSources m_269291_() { return level.m_269111_(); }
}
