// Stand-in for the host's FormattedCharSequence: one wrapped line of text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {}
