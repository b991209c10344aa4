// Stand-in for the host's MultiBufferSource; nothing is drawn here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
