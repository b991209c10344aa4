// Stand-in for the host's LivingEntity: health, effects, hands and the item in use.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20, maxHealth = 20;
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    public ItemStack useItem = ItemStack.f_41583_;

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public boolean m_6084_() { return !removed && health > 0; }
    /**
     * Takes the full amount every call; the host applies armour and invulnerability time.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        health = Math.max(0, health - amount);
        return true;
    }
    public void m_5634_(float amount) { if (m_6084_()) health = Math.min(maxHealth, health + amount); }
    /**
     * Replaces any existing instance; the host merges them.
     */
    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.effect(), effect); return true; }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public void m_6672_(InteractionHand hand) { useItem = m_21120_(hand); }
}
