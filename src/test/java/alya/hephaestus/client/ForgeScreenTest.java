/*
 * Drives the forge screen through the stub client the way a player would: setup places a forge,
 * gives 40 bronze and 8 olive wood, and right-clicks it, then each test finds widgets by their
 * label and clicks or scrolls at their scaled position. Assertions read the strings the stub
 * GuiGraphics collected during one render, so a check passes only if that text was drawn. Every
 * helper works on whatever screen mc holds, and screen() casts it, so each test needs the
 * right-click to have left a ForgeScreen open.
 */
package alya.hephaestus.client;

import static org.junit.jupiter.api.Assertions.*;

import alya.hephaestus.Catalog;
import alya.hephaestus.ForgeEntity;
import alya.hephaestus.HephaestusForgeBlock;
import alya.hephaestus.Host;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ForgeScreenTest extends Host {
    final BlockPos pos = new BlockPos(2, 64, 0);
    Minecraft mc;
    ForgeEntity forge;

    @BeforeEach void openForge() {
        mc = new Minecraft(player);
        forge = placeForge(pos);
        give("bronze", 40);
        give("olive_wood", 8);
        rightClick(pos);
    }
    ForgeScreen screen() { return (ForgeScreen) mc.screen; }
    /**
     * Fits a 408 by 264 area into the window without ever enlarging it: at the stub's 427 by 240
     * window this is min(1, 1.047, 0.909) = 0.909.
     */
    float scale() { return Math.min(1f, Math.min(screen().f_96543_ / 408f, screen().f_96544_ / 264f)); }
    List<String> render() { GuiGraphics g = new GuiGraphics(); screen().m_88315_(g, 0, 0, 0); return g.texts; }
    AbstractWidget widget(String text) { return screen().children().stream().filter(w -> w.m_6035_().getString().equals(text)).findFirst().orElseThrow(); }
    /**
     * Turns a point 2 units inside the widget's top-left corner into window coordinates by
     * multiplying by the scale; the last test shows that unscaled coordinates miss.
     */
    void click(String text) { AbstractWidget w = widget(text); screen().m_6375_((w.m_252754_() + 2) * scale(), (w.m_252907_() + 2) * scale(), 0); }
    /**
     * Scrolls at a point 40 right and 60 down from the first child's corner; each delta of -1
     * moves the list down one row.
     */
    void wheel(double delta) { AbstractWidget tab = screen().children().get(0); screen().m_6050_((tab.m_252754_() + 40) * scale(), (tab.m_252907_() + 60) * scale(), delta); }

    @Test void rightClickOpensTheScreenWhichBanksAndForges() {
        List<String> texts = render();
        assertTrue(texts.containsAll(List.of("Hero's Xiphos", "HERO'S XIPHOS", "Legendary", "1 to 6 of 9", "0/32", "0/8", "OLYMPIAN WORKSHOP")), texts.toString());
        // Blade of Ares is listed only once the block's BLOOD state is set, as the third test
        // shows.
        assertFalse(texts.contains("Blade of Ares"));
        click("Deposit");
        assertEquals(40, forge.stored(Catalog.materialIndex("bronze")));
        // The first number of each pair follows the deposit: 40 bronze turns 0/32 into 40/32.
        assertTrue(render().containsAll(List.of("40/32", "8/8")));
        click("Caduceus of Hermes");
        assertTrue(render().containsAll(List.of("CADUCEUS OF", "HERMES", "0/24")));
        click("Hero's Xiphos");
        click("Forge");
        assertEquals(1, forge.attempts);
        // Forging can fail, so the expected label follows the stored outcome: 2 is drawn as
        // Forged!, anything else as Failed.
        assertTrue(render().contains(forge.outcome == 2 ? "Forged!" : "Failed"));
        click("Withdraw");
        // Forging used 32 of the 40 stored bronze whatever the outcome, so withdrawing returns the
        // remaining 8 and the pair reads 0/32 again.
        assertEquals(8, count("bronze"));
        assertTrue(render().contains("0/32"));
    }

    @Test void tabsScrollingAndSelection() {
        click("↓");
        // Nine items with six visible at a time give first rows 1 to 4; one ↓ moves to the second.
        assertTrue(render().contains("2 to 7 of 9"));
        wheel(-1);
        wheel(-1);
        assertTrue(render().contains("4 to 9 of 9"), "scrolling stops at the last row");
        wheel(1);
        assertTrue(render().contains("3 to 8 of 9"));
        assertFalse(screen().m_6050_(0, 0, -1), "the wheel outside the list");
        click("Mythic");
        List<String> texts = render();
        // Changing tab starts the new list from its first row.
        assertTrue(texts.containsAll(List.of("1 to 6 of 8", "SPEAR OF ATHENA")), texts.toString());
        click("↑");
        assertTrue(render().contains("1 to 6 of 8"));
    }

    @Test void bloodResetsTheScreenAndOpensOnCorruptedTabs() {
        click("Mythic");
        // Sets the block's BLOOD property to true, then one level tick and one client tick pass
        // before the screen is rendered.
        level.m_46597_(pos, level.m_8055_(pos).m_61124_(HephaestusForgeBlock.BLOOD, true));
        tick(1);
        mc.tick();
        List<String> texts = render();
        assertTrue(texts.containsAll(List.of("Blade of Ares", "BLADE OF ARES", "Semi-Arcane", "BLOOD PACT", "1 to 5 of 5")), texts.toString());
        mc.setScreen(null);
        // A fresh screen opened on the bloodied forge also starts on its corrupted list.
        rightClick(pos);
        assertTrue(render().containsAll(List.of("Blade of Ares", "Pandemonium")));
    }

    @Test void mouseInputScalesWithTheWindow() {
        // At 306 by 198 the factor is min(1, 0.75, 0.75) = 0.75.
        screen().init(mc, 306, 198);
        assertEquals(.75f, scale());
        click("Deposit");
        assertEquals(40, forge.stored(Catalog.materialIndex("bronze")));
        AbstractWidget deposit = widget("Deposit");
        screen().m_6375_(deposit.m_252754_() + 2, deposit.m_252907_() + 2, 0);
        assertEquals(0, count("bronze"), "unscaled coordinates miss the button");
    }
}
