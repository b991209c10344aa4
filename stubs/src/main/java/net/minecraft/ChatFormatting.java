// Stand-in for the host's ChatFormatting: the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting { RED, GOLD, GRAY, AQUA, LIGHT_PURPLE, YELLOW, DARK_GRAY }
