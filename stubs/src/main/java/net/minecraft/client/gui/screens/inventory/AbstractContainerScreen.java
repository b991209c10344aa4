// Stand-in for the host's AbstractContainerScreen: a menu's screen, centred, drawn background, widgets, labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_;
    protected final T f_97732_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) { super(title); f_97732_ = menu; }
    @Override protected void m_7856_() { f_97735_ = (f_96543_ - f_97726_) / 2; f_97736_ = (f_96544_ - f_97727_) / 2; }
    /**
     * Draws no slots and gives labels no offset; the host's draws slots and shifts labels by the
     * screen's corner.
     */
    @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) { m_7286_(g, pt, mouseX, mouseY); super.m_88315_(g, mouseX, mouseY, pt); m_280003_(g, mouseX, mouseY); }
    protected abstract void m_7286_(GuiGraphics g, float pt, int mouseX, int mouseY);
    protected abstract void m_280003_(GuiGraphics g, int mouseX, int mouseY);
    protected void m_181908_() {}
    @Override public void tick() { m_181908_(); }
}
