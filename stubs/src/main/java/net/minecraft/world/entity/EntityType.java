// Stand-in for the host's EntityType: a factory and a size.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new, 0, 0);
    public static final EntityType<Villager> f_20492_ = new EntityType<>(Villager::new, .6f, 1.95f);
    /** An animal. */
    public static final EntityType<Mob> f_20520_ = new EntityType<>(Mob::new, .9f, 1.4f);
    private final BiFunction<EntityType<T>, Level, T> factory;
    public final float width, height;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height) { this.factory = factory; this.width = width; this.height = height; }
    /**
     * Always builds an entity; the host returns null when the type is disabled.
     */
    public T m_20615_(Level level) { return factory.apply(this, level); }
}
