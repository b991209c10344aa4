// Stand-in for the host's Player: inventory (main hand is the selected slot), cooldowns, menus, game mode and messages.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns(this);
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(null, 0) {
        @Override public boolean m_6875_(Player p) { return true; }
        @Override public ItemStack m_7648_(Player p, int slot) { return ItemStack.f_41583_; }
    };
    public AbstractContainerMenu containerMenu = f_36095_;
    public boolean creative, spectator, sneaking;
    /** What the player was shown, each also printed as a line. */
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, String name) { super(new EntityType<>(null, .6f, 1.8f), level); this.name = name; }
    @Override protected float eyeHeight() { return 1.62f; }
    public Inventory m_150109_() { return inventory; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public boolean m_5833_() { return spectator; }
    public boolean m_7500_() { return creative; }
    public boolean m_6144_() { return sneaking; }
    @Override public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.items.get(inventory.selected) : super.m_21120_(hand); }
    @Override public void m_21008_(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack); else super.m_21008_(hand, stack); }
    /**
     * Ignores randomly and adds no throw motion; the host's drop gives the item velocity.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        ItemEntity e = new ItemEntity(level, x, m_146892_().y - .3, z, stack);
        level.m_7967_(e);
        return e;
    }
    /**
     * Ignores actionBar, printing every message as a line.
     */
    public void m_5661_(Component message, boolean actionBar) { System.out.println(message.getString()); messages.add(message); }
}
