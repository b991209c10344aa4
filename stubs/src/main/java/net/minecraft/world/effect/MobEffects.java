// Stand-in for the host's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    /**
     * These effects carry no category, colour or behaviour, unlike the game's.
     */
    public static final MobEffect f_19596_ = new MobEffect(), f_19603_ = new MobEffect(), f_19591_ = new MobEffect(), f_19597_ = new MobEffect(),
            f_19613_ = new MobEffect(), f_19600_ = new MobEffect(), f_19617_ = new MobEffect(), f_19606_ = new MobEffect(), f_19608_ = new MobEffect(),
            f_19593_ = new MobEffect(), f_19605_ = new MobEffect(), f_19619_ = new MobEffect(), f_19614_ = new MobEffect(), f_19615_ = new MobEffect();
}
