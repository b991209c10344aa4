// Stand-in for the host's EquipmentSlot.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND }
