// Stand-in for the host's ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte getId() { return 9; }
    @Override public boolean add(Tag t) {
        if (!isEmpty() && get(0).getId() != t.getId()) throw new UnsupportedOperationException("Mixed tag types in a list");
        return super.add(t);
    }
    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public String m_128778_(int i) { return i < size() && get(i) instanceof StringTag s ? s.value() : ""; }
}
