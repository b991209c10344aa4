// Stand-in for the host's Tag: an NBT value with its type id (8 string, 9 list, 10 compound).
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
