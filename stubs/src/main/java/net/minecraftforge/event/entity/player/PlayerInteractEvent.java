// Stand-in for Forge's PlayerInteractEvent: a player's right click with an item.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    private final Player player;
    protected final InteractionHand hand;
    protected PlayerInteractEvent(Player player, InteractionHand hand) { this.player = player; this.hand = hand; }
    public Player getEntity() { return player; }
    public Level getLevel() { return player.m_9236_(); }

    /**
     * Unlike Forge's, this event cannot be cancelled and has no cancellation result.
     */
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) { super(player, hand); }
        public ItemStack getItemStack() { return getEntity().m_21120_(hand); }
    }
}
