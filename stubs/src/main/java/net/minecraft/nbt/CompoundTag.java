// Stand-in for the host's CompoundTag: a map whose getters give 0, "", false or an empty tag for a missing key.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends HashMap<String, Object> implements Tag {
    @Override public byte getId() { return 10; }
    public void m_128359_(String k, String v) { put(k, v); }
    public void m_128405_(String k, int v) { put(k, v); }
    public void m_128356_(String k, long v) { put(k, v); }
    public void m_128379_(String k, boolean v) { put(k, v); }
    public void m_128362_(String k, UUID v) { put(k, v); }
    public Tag m_128365_(String k, Tag v) { put(k, v); return v; }
    public void m_128473_(String k) { remove(k); }
    public boolean m_128441_(String k) { return containsKey(k); }
    public String m_128461_(String k) { return get(k) instanceof String s ? s : ""; }
    public int m_128451_(String k) { return get(k) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String k) { return get(k) instanceof Number n ? n.longValue() : 0; }
    /**
     * Only a stored boolean reads true here; the host's stores booleans as bytes, so any nonzero
     * number reads true.
     */
    public boolean m_128471_(String k) { return get(k) instanceof Boolean b && b; }
    public UUID m_128342_(String k) {
        if (get(k) instanceof UUID u) return u;
        throw new IllegalArgumentException("No UUID under " + k);
    }
    public CompoundTag m_128469_(String k) { return get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String k, int type) { return get(k) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag(); }
}
