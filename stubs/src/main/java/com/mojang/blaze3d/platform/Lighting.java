// Stand-in for the host's Lighting; lighting does nothing here.
package com.mojang.blaze3d.platform;

public final class Lighting {
    public static void m_84931_() {}
}
