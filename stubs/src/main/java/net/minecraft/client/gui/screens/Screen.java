// Stand-in for the host's Screen: its size, font and widgets, which it draws and clicks.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;
    protected Minecraft f_96541_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }
    public void init(Minecraft minecraft, int width, int height) { f_96541_ = minecraft; f_96547_ = minecraft.font; f_96543_ = width; f_96544_ = height; m_169413_(); m_7856_(); }
    protected void m_7856_() {}
    public List<AbstractWidget> children() { return List.copyOf(widgets); }
    protected void m_169413_() { widgets.clear(); }
    protected <T extends AbstractWidget> T m_142416_(T widget) { widgets.add(widget); return widget; }
    public void m_280273_(GuiGraphics g) {}
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) { for (AbstractWidget w : children()) w.m_88315_(g, mouseX, mouseY, pt); }
    /**
     * Stops at the first widget that takes the click; unlike here, the host's screen also focuses
     * it and starts a drag.
     */
    public boolean m_6375_(double x, double y, int button) {
        for (AbstractWidget w : children()) if (w.m_6375_(x, y, button)) return true;
        return false;
    }
    public boolean m_6348_(double x, double y, int button) { return false; }
    public boolean m_7979_(double x, double y, int button, double dx, double dy) { return false; }
    public boolean m_6050_(double x, double y, double delta) { return false; }
    public void tick() {}
}
