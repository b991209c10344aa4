// Stand-in for the host's AbstractWidget: a box on the screen that is drawn, hovered and clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x, y;
    protected int f_93618_, f_93619_;
    public boolean f_93623_ = true;
    private final Component message;
    private boolean hovered;

    public AbstractWidget(int x, int y, int width, int height, Component message) { this.x = x; this.y = y; f_93618_ = width; f_93619_ = height; this.message = message; }
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public Component m_6035_() { return message; }
    public boolean m_198029_() { return hovered; }
    private boolean over(double mx, double my) { return mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_; }
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) { hovered = over(mouseX, mouseY); m_87963_(g, mouseX, mouseY, pt); }
    protected abstract void m_87963_(GuiGraphics g, int mouseX, int mouseY, float pt);
    /**
     * Any mouse button clicks here; the host's widget takes only a valid one, the left by default,
     * and plays a sound.
     */
    public boolean m_6375_(double mx, double my, int button) {
        if (!f_93623_ || !over(mx, my)) return false;
        onClick(mx, my);
        return true;
    }
    public void onClick(double mx, double my) {}
    protected abstract void m_168797_(NarrationElementOutput output);
    protected void m_168802_(NarrationElementOutput output) {}
}
