// Stand-in for the host's Component: literal, translatable or empty text, and its JSON form.
package net.minecraft.network.chat;

import com.google.gson.*;

import java.util.*;

public interface Component extends FormattedText {
    MutableComponent m_6881_();
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent m_237119_() { return m_237113_(""); }

    final class Serializer {
        public static String m_130703_(Component c) { return tree((MutableComponent) c).toString(); }
        private static JsonObject tree(MutableComponent c) {
            JsonObject o = new JsonObject();
            if (c.key == null) { o.addProperty("text", c.text); return o; }
            o.addProperty("translate", c.key);
            if (c.args.length == 0) return o;
            JsonArray with = new JsonArray();
            for (Object a : c.args) { if (a instanceof Component ac) with.add(tree((MutableComponent) ac)); else with.add(String.valueOf(a)); }
            o.add("with", with);
            return o;
        }
        /** Malformed JSON throws a RuntimeException; JSON null gives null. */
        public static MutableComponent m_130701_(String json) { return read(JsonParser.parseString(json)); }
        /**
         * A JSON array throws here; the host's reads it as joined siblings.
         */
        private static MutableComponent read(JsonElement e) {
            if (e.isJsonNull()) return null;
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            JsonObject o = e.getAsJsonObject();
            if (o.has("text")) return m_237113_(o.get("text").getAsString());
            List<Object> args = new ArrayList<>();
            // Arguments come back as components; the host's turns plain literal arguments back
            // into strings.
            if (o.has("with")) for (JsonElement a : o.getAsJsonArray("with")) args.add(read(a));
            return m_237110_(o.get("translate").getAsString(), args.toArray());
        }
    }
}
