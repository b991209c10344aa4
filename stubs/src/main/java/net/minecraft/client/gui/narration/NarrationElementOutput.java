// Stand-in for the host's NarrationElementOutput; nothing is narrated here.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {}
