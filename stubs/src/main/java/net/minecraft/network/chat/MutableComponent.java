// Stand-in for the host's MutableComponent: a translatable key resolves through the namespace's en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANG = new HashMap<>();
    final String text, key;
    final Object[] args;
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object... args) { this.text = text; this.key = key; this.args = args; }
    public Style getStyle() { return style; }
    public MutableComponent m_130940_(ChatFormatting format) { style = style.applyFormat(format); return this; }
    public MutableComponent m_130938_(UnaryOperator<Style> change) { style = change.apply(style); return this; }
    @Override public MutableComponent m_6881_() { MutableComponent c = new MutableComponent(text, key, args); c.style = style; return c; }

    @Override public String getString() {
        if (key == null) return text;
        String pattern = lang(key);
        Object[] values = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        try { return String.format(Locale.ROOT, pattern, values); } catch (IllegalFormatException e) { return pattern; }
    }

    /**
     * Looks keys up only in the en_us.json of the namespace named by the key's second
     * dot-separated part (item.mod.x reads mod), while the host keeps one table for the chosen
     * language.
     */
    private static synchronized String lang(String key) {
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : key;
        return LANG.computeIfAbsent(namespace, ns -> {
            try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                return in == null ? Map.of() : new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
            } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
        }).getOrDefault(key, key);
    }
}
