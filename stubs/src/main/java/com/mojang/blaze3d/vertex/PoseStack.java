// Stand-in for the host's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class PoseStack {
    /**
     * Holds no normal matrix, unlike the host's PoseStack.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();
    public PoseStack() { stack.push(new Matrix4f()); }
    public void m_85836_() { stack.push(new Matrix4f(stack.peek())); }
    public void m_85849_() { stack.pop(); }
    public void m_252880_(float x, float y, float z) { stack.peek().translate(x, y, z); }
    public void m_85841_(float x, float y, float z) { stack.peek().scale(x, y, z); }
    public void m_252931_(Matrix4f m) { stack.peek().mul(m); }
    public void m_252781_(Quaternionf q) { stack.peek().rotate(q); }
}
