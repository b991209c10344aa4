// Stand-in for the host's Vec3.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
    public final double f_82479_, y, f_82481_;
    public Vec3(double x, double y, double z) { f_82479_ = x; this.y = y; f_82481_ = z; }
    public Vec3 m_82549_(Vec3 o) { return new Vec3(f_82479_ + o.f_82479_, y + o.y, f_82481_ + o.f_82481_); }
    public Vec3 m_82546_(Vec3 o) { return m_82549_(o.m_82490_(-1)); }
    public Vec3 m_82490_(double s) { return new Vec3(f_82479_ * s, y * s, f_82481_ * s); }
    public double length() { return Math.sqrt(f_82479_ * f_82479_ + y * y + f_82481_ * f_82481_); }
    public Vec3 m_82541_() { double l = length(); return l < 1e-4 ? new Vec3(0, 0, 0) : m_82490_(1 / l); }
    public static Vec3 m_82512_(BlockPos p) { return new Vec3(p.x() + .5, p.y() + .5, p.z() + .5); }
}
