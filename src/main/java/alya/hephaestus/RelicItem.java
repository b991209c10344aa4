/*
 * Wraps one Catalog.Weapon entry as a single item whose tier picks its rarity, whose damage feeds
 * a main-hand attack modifier and whose shape picks the use animation. Using it either cycles a
 * WorldMode number stored on the stack or starts a hold. The elapsed hold ticks, 72000 minus the
 * remaining count, drive progress messages every 20 ticks and are passed to Powers.cast on
 * release. The tooltip reads the same WorldMode value through Powers.modeName.
 */
package alya.hephaestus;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public final class RelicItem extends Item {
    public final Catalog.Weapon weapon;
    /**
     * Built once per item in the constructor and immutable, so every stack of this item shares the
     * same two modifiers.
     */
    private final Multimap<Attribute, AttributeModifier> attributes;

    public RelicItem(Catalog.Weapon w) {
        // Tier 2 maps to EPIC and tier 1 to RARE; any other tier value, including 0, negative or
        // above 2, gets UNCOMMON.
        super(new Properties().m_41487_(1).m_41486_().m_41497_(w.tier() == 2 ? Rarity.EPIC : w.tier() == 1 ? Rarity.RARE : Rarity.UNCOMMON));
        weapon = w;
        // Damage adds w.damage() as given, while speed always adds -2.4 whatever the weapon is.
        attributes = ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Divine weapon", w.damage(), AttributeModifier.Operation.ADDITION))
                .put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Divine speed", -2.4, AttributeModifier.Operation.ADDITION))
                .build();
    }

    @Override
    // The relic's damage and attack speed modifiers apply only in the main hand.
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? attributes : super.m_7167_(slot);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    @Override
    // Bow relics are drawn like a bow; all others are held like a spear.
    public UseAnim m_6164_(ItemStack stack) {
        // This is a substring test, so any shape merely containing "bow", such as "crossbow", also
        // gets the bow animation.
        return weapon.shape().contains("bow") ? UseAnim.BOW : UseAnim.SPEAR;
    }

    @Override
    // Effectively unlimited use time; the charge is measured against it.
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    // Sneak-use on a tier 2 relic cycles the ultimate mode; otherwise starts charging unless spectating or on cooldown.
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_5833_()) return InteractionResultHolder.m_19100_(stack);
        if (player.m_6144_() && weapon.tier() == 2) {
            if (!level.f_46443_) {
                // Corrupted relics cycle through two modes and all others through five.
                int n = weapon.corrupted() ? 2 : 5;
                // floorMod folds any stored value, even a negative or oversized one, into 0..n-1
                // before stepping. For example, with n 5, a stored 4 becomes 0 and a stored -1
                // folds to 4 and also becomes 0.
                int mode = (Math.floorMod(stack.m_41784_().m_128451_("WorldMode"), n) + 1) % n;
                stack.m_41784_().m_128405_("WorldMode", mode);
                player.m_5661_(Component.m_237110_("message.hephaestus.ultimate_selected", Powers.modeName(weapon, mode)), true);
            }
            // The tag change and the message happen only when level.f_46443_ is false, but the
            // stack is returned on both sides.
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        if (player.m_36335_().m_41519_(this)) return InteractionResultHolder.m_19100_(stack);
        // This is the only path that begins a hold, so charge ticks and release casting follow
        // only from here.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    // While charging a tier 2 relic, reports progress every second and readiness after 100 ticks.
    public void m_5929_(Level level, LivingEntity living, ItemStack stack, int remaining) {
        if (level.f_46443_ || !(living instanceof Player p) || weapon.tier() != 2) return;
        int elapsed = this.m_8105_(stack) - remaining;
        // With 72000 as the use time, messages fire at 20, 40, 60 and 80 elapsed ticks with the
        // charge value, then at 100, 120 and onward with the ready text and the configured
        // diameter.
        if (elapsed % 20 == 0 && elapsed >= 20) {
            p.m_5661_(elapsed >= 100 ? Component.m_237110_("message.hephaestus.ultimate_ready", ForgeConfig.DIAMETER.get()) : Component.m_237110_("message.hephaestus.ultimate_charge", Math.min(100, elapsed)), true);
        }
    }

    @Override
    // Releasing casts the power; a full charge on a tier 2 relic casts the ultimate.
    public void m_5551_(ItemStack stack, Level level, LivingEntity living, int left) {
        if (!level.f_46443_ && living instanceof ServerPlayer p && !p.m_5833_()) {
            // Every release casts, even after zero ticks. For example, releasing with 71890 left
            // gives 110 elapsed, so a tier 2 relic casts the ultimate, while tiers 0 and 1 always
            // pass false.
            Powers.cast(p, weapon, stack, this.m_8105_(stack) - left >= 100 && weapon.tier() == 2);
        }
    }

    @Override
    // Shows rarity, description, powers, the current ultimate mode and the forger if recorded.
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flags) {
        lines.add(Component.m_237110_("tooltip.hephaestus.rarity", weapon.category(), weapon.odds()).m_130940_(weapon.corrupted() ? ChatFormatting.RED : ChatFormatting.GOLD));
        lines.add(weapon.descriptionText().m_130940_(ChatFormatting.GRAY));
        lines.add(Component.m_237115_("tooltip.hephaestus.power").m_130940_(ChatFormatting.AQUA));
        if (weapon.tier() == 2) {
            lines.add(Component.m_237115_("tooltip.hephaestus.ultimate").m_130940_(ChatFormatting.LIGHT_PURPLE));
            lines.add(Component.m_237115_("tooltip.hephaestus.change_mode").m_130940_(ChatFormatting.GRAY));
            // The raw stored number is passed without the floorMod folding used when cycling.
            lines.add(Component.m_237110_("tooltip.hephaestus.mode", Powers.modeName(weapon, stack.m_41784_().m_128451_("WorldMode"))).m_130940_(ChatFormatting.YELLOW));
        }
        if (stack.m_41782_() && stack.m_41783_().m_128441_("ForgedBy")) {
            lines.add(Component.m_237110_("tooltip.hephaestus.forged_by", stack.m_41783_().m_128461_("ForgedBy")).m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
