// Stand-in for the host's Enemy: marks a monster.
package net.minecraft.world.entity.monster;

public interface Enemy {}
