// Stand-in for the host's BakedModel; models are not drawn here.
package net.minecraft.client.resources.model;

public interface BakedModel {}
