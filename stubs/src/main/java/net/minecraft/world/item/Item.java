// Stand-in for the host's Item: its properties and the hooks the host calls on use, charge and tooltip.
package net.minecraft.world.item;

import com.google.common.collect.*;

import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
    /**
     * These ids are hashed from a name here, so they differ from the host's fixed attack ids.
     */
    protected static final UUID f_41374_ = UUID.nameUUIDFromBytes("base attack damage".getBytes(StandardCharsets.UTF_8));
    protected static final UUID f_41375_ = UUID.nameUUIDFromBytes("base attack speed".getBytes(StandardCharsets.UTF_8));
    public final int maxStackSize;
    public final boolean fireResistant;
    public final Rarity rarity;

    public Item(Properties p) { maxStackSize = p.maxStackSize; fireResistant = p.fireResistant; rarity = p.rarity; }
    @Override public Item m_5456_() { return this; }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.m_21120_(hand)); }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }
    public boolean m_5812_(ItemStack stack) { return false; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public int m_8105_(ItemStack stack) { return 0; }
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int left) {}
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {}

    public static class Properties {
        int maxStackSize = 64;
        boolean fireResistant;
        Rarity rarity = Rarity.COMMON;
        public Properties m_41487_(int n) { maxStackSize = n; return this; }
        public Properties m_41486_() { fireResistant = true; return this; }
        public Properties m_41497_(Rarity r) { rarity = r; return this; }
    }
}
