// Stand-in for the host's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_12376_ = new SoundEvent(), f_12496_ = new SoundEvent(), f_11671_ = new SoundEvent(),
            f_12558_ = new SoundEvent(), f_11739_ = new SoundEvent();
}
