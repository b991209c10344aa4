// Stand-in for the host's GuiGraphics: keeps every text it is asked to draw, and draws nothing else.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /**
     * Every drawn string is kept in order here; the host's GuiGraphics keeps none.
     */
    public final List<String> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource buffers = new MultiBufferSource() {};

    public PoseStack m_280168_() { return pose; }
    public MultiBufferSource m_280091_() { return buffers; }
    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) { texts.add(text.getString()); return x + font.m_92852_(text); }
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int colour, boolean shadow) { texts.add(text.text()); return x + text.text().length() * 6; }
    public void m_280666_(Font font, List<Component> lines, int x, int y) { lines.forEach(l -> texts.add(l.getString())); }
    public void m_280557_(Font font, Component text, int x, int y) { texts.add(text.getString()); }
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {}
    public void m_280480_(ItemStack stack, int x, int y) {}
    public void m_280262_() {}
}
