// Stand-in for the host's ItemCooldowns: an end time per item against the level's game time.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.world.entity.player.Player;

public class ItemCooldowns {
    public final Map<Item, Long> ends = new HashMap<>();
    private final Player player;
    public ItemCooldowns(Player player) { this.player = player; }
    public boolean m_41519_(Item item) { return ends.getOrDefault(item, 0L) > player.m_9236_().m_46467_(); }
    public void m_41524_(Item item, int ticks) { ends.put(item, player.m_9236_().m_46467_() + ticks); }
}
