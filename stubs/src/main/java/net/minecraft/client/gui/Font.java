// Stand-in for the host's Font: 6 pixels a character.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public int m_92852_(FormattedText text) { return text.getString().length() * 6; }
    public FormattedText m_92854_(FormattedText text, int width) { String s = text.getString(); return Component.m_237113_(s.substring(0, Math.max(0, Math.min(s.length(), width / 6)))); }
    public List<FormattedCharSequence> m_92923_(FormattedText text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            // A word wider than the width stays whole here; the host's wrapping breaks it.
            if (line.length() > 0 && (line.length() + 1 + word.length()) * 6 > width) { lines.add(new FormattedCharSequence(line.toString())); line.setLength(0); }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(new FormattedCharSequence(line.toString()));
        return lines;
    }
}
