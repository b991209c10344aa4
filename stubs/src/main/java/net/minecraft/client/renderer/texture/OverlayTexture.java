// Stand-in for the host's OverlayTexture.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int f_118083_ = 0;
}
