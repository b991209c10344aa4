// Stand-in for the host's Style: colour, italic and font of a text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public record Style(ChatFormatting color, Boolean italic, ResourceLocation font) {
    public static final Style EMPTY = new Style(null, null, null);
    public Style applyFormat(ChatFormatting f) { return new Style(f, italic, font); }
    public Style m_131155_(Boolean i) { return new Style(color, i, font); }
    public Style m_131150_(ResourceLocation f) { return new Style(color, italic, f); }
}
