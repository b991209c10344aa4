// Stand-in for the host's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123784_ = new ParticleOptions(), f_123744_ = new ParticleOptions(), f_123767_ = new ParticleOptions(),
            f_123756_ = new ParticleOptions(), f_123745_ = new ParticleOptions(), f_123810_ = new ParticleOptions();
}
