// Stand-in for the host's ItemEntity: a stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { super(new EntityType<>(null, .25f, .25f), level); m_7678_(x, y, z, 0, 0); this.stack = stack; }
    public ItemStack m_32055_() { return stack; }
}
