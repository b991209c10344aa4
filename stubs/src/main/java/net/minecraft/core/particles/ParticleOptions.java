// Stand-in for the host's particle type; particles are not drawn here.
package net.minecraft.core.particles;

public final class ParticleOptions {}
