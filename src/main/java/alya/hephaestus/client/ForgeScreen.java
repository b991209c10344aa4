/*
 * Client-side crafting screen that lets the player browse a weapon catalog, inspect a selected
 * weapon's recipe and 3D model, and send deposit, withdraw or forge actions to the server. The
 * layout is rebuilt from scratch by rebuild() after every tab, row or scroll click. rebuild()
 * reads the shared fields tier, branch, scroll and selected, which it and the button callbacks
 * change. The whole panel is drawn inside a pose scaled by uiScale, so mouse coordinates are
 * divided by the same factor before any hit test. The nested ForgeButton draws itself with the
 * outer screen's helpers and accent colour.
 */
package alya.hephaestus.client;

import alya.hephaestus.Catalog;
import alya.hephaestus.ForgeMenu;
import alya.hephaestus.Hephaestus;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = Hephaestus.ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ForgeScreen extends AbstractContainerScreen<ForgeMenu> {
    /**
     * Font applied by uiText to every string the screen draws, so headings, labels and tooltips
     * share one typeface.
     */
    private static final ResourceLocation UI_FONT = new ResourceLocation("hephaestus", "greek_freak");
    /**
     * Active category tab, 0 to 2; chosen by the three tab buttons and reset to 0 when branch
     * flips.
     */
    private int tier;
    /**
     * selected is an index into Catalog.WEAPONS, or -1 when no weapon matches; scroll is the
     * offset of the first of six listed rows.
     */
    private int selected = -1, scroll;
    /**
     * Mirrors the menu's blood() flag; it picks which catalog half, texture and accent colour are
     * shown.
     */
    private boolean branch;
    private float uiScale = 1f;
    /**
     * Catalog.WEAPONS indices that match the current branch and tier, in catalog order.
     */
    private final List<Integer> visible = new ArrayList<>();
    private ForgeButton forge;

    /**
     * Binds ForgeScreen to the forge menu type; the binding runs through enqueueWork instead of
     * directly inside the setup event.
     */
    @SubscribeEvent
    public static void registerScreen(FMLClientSetupEvent e) { e.enqueueWork(() -> MenuScreens.m_96206_(Hephaestus.FORGE_MENU.get(), ForgeScreen::new)); }

    /**
     * The panel is a fixed 400 by 256 units before uiScale shrinks it.
     */
    public ForgeScreen(ForgeMenu menu, Inventory inv, Component title) { super(menu, inv, title); f_97726_ = 400; f_97727_ = 256; }

    @Override protected void m_7856_() {
        super.m_7856_();
        // Shrinks the panel only when it would not fit with 4 units of margin per side, and never
        // enlarges it; for example, 306 by 400 gives min(1, 0.75, 1.515) = 0.75.
        uiScale = Math.min(1f, Math.min(f_96543_ / 408f, f_96544_ / 264f));
        // Centres the panel in the scaled space: with 306 wide at scale 0.75 the left edge is (408
        // - 400) / 2 = 4.
        f_97735_ = (int)((f_96543_ / uiScale - f_97726_) / 2); f_97736_ = (int)((f_96544_ / uiScale - f_97727_) / 2);
        branch = f_97732_.blood(); rebuild();
    }

    private int accent() { return branch ? 0xFFDA6478 : 0xFFE4BD76; }

    private void rebuild() {
        m_169413_(); visible.clear();
        for (int i = 0; i < Catalog.WEAPONS.size(); i++) { var w = Catalog.WEAPONS.get(i); if (w.corrupted() == branch && w.tier() == tier) visible.add(i); }
        // Keeps the selection if it still passes the filter, otherwise falls back to the first
        // visible weapon, or -1 when the list is empty.
        if (!visible.contains(selected)) selected = visible.isEmpty() ? -1 : visible.get(0);
        // Clamps scroll to 0 through size - 6, so with 9 visible weapons it stays between 0 and 3;
        // this makes the arrow buttons and the scroll wheel harmless at either end.
        scroll = Math.max(0, Math.min(scroll, Math.max(0, visible.size() - 6)));

        // Three tabs 126 units apart; a tab click also resets scroll so the new list starts at its
        // top.
        for (int i = 0; i < 3; i++) { final int tab = i; m_142416_(new ForgeButton(f_97735_ + 12 + i * 126, f_97736_ + 40, 123, 18, Catalog.category(branch, i), () -> { tier = tab; scroll = 0; rebuild(); }, i == tier)); }
        // Draws at most six rows, stopping early when the list runs out.
        for (int row = 0; row < 6 && row + scroll < visible.size(); row++) {
            final int index = visible.get(row + scroll);
            var w = Catalog.WEAPONS.get(index);
            m_142416_(new ForgeButton(f_97735_ + 17, f_97736_ + 80 + row * 20, 104, 19, w.displayName(), () -> { selected = index; rebuild(); }, index == selected).weapon(w));
        }
        m_142416_(new ForgeButton(f_97735_ + 17, f_97736_ + 203, 22, 12, Component.m_237113_("↑"), () -> { scroll--; rebuild(); }, false));
        m_142416_(new ForgeButton(f_97735_ + 99, f_97736_ + 203, 22, 12, Component.m_237113_("↓"), () -> { scroll++; rebuild(); }, false));
        m_142416_(new ForgeButton(f_97735_ + 12, f_97736_ + 225, 93, 17, Component.m_237115_("gui.hephaestus.deposit"), () -> send(1), false));
        m_142416_(new ForgeButton(f_97735_ + 110, f_97736_ + 225, 59, 17, Component.m_237115_("gui.hephaestus.withdraw"), () -> send(2), false));
        // The reference is kept so m_88315_ can switch the button's enabled flag each frame; the
        // sent code is CRAFT_BASE plus the weapon's catalog index.
        forge = m_142416_(new ForgeButton(f_97735_ + 245, f_97736_ + 225, 142, 17, Component.m_237115_("gui.hephaestus.forge"), () -> { if (selected >= 0) send(ForgeMenu.CRAFT_BASE + selected); }, true));
    }

    /**
     * Action codes are 1 for deposit, 2 for withdraw and CRAFT_BASE + index for forging; nothing
     * is sent when either client object is null.
     */
    private void send(int action) { if (f_96541_ != null && f_96541_.f_91072_ != null) f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, action); }
    /**
     * Checked every tick because the flag can change while the screen is open; selected is set to
     * -1 so rebuild picks the first weapon of the new half.
     */
    @Override protected void m_181908_() { super.m_181908_(); if (branch != f_97732_.blood()) { branch = f_97732_.blood(); tier = 0; selected = -1; scroll = 0; rebuild(); } }

    @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        m_280273_(g);
        g.m_280168_().m_85836_();
        g.m_280168_().m_85841_(uiScale, uiScale, 1f);
        // Converts the raw mouse position into the same scaled space as the pose, so the hover
        // checks below match the drawn areas.
        int mx = (int)(mouseX / uiScale), my = (int)(mouseY / uiScale);
        // Forging is enabled only with a selection the menu reports as affordable; ForgeButton
        // uses this flag to choose its dim or lit colours.
        if (forge != null) forge.f_93623_ = selected >= 0 && f_97732_.afford(Catalog.WEAPONS.get(selected));
        super.m_88315_(g, mx, my, pt);
        // Hovering the preview area shows the name in red or gold by branch, then the description
        // and a hint.
        if (selected >= 0 && mx >= f_97735_ + 134 && mx <= f_97735_ + 236 && my >= f_97736_ + 65 && my <= f_97736_ + 216) {
            var w = Catalog.WEAPONS.get(selected);
            g.m_280666_(f_96547_, List.of(uiText(w.displayName()).m_130940_(branch ? ChatFormatting.RED : ChatFormatting.GOLD), uiText(w.descriptionText()), uiText(Component.m_237115_("gui.hephaestus.power_hint"))), mx, my);
        }
        if (selected >= 0 && mx >= f_97735_ + 246 && mx <= f_97735_ + 385) {
            // Recipe rows start 84 units below the top and are 15 apart, as in m_7286_.
            int row = (my - f_97736_ - 84) / 15;
            // The my check is needed because integer division truncates toward zero: at my - top =
            // 75, (75 - 84) / 15 is 0, which would wrongly hit the first row.
            if (my >= f_97736_ + 84 && row >= 0 && row < Catalog.WEAPONS.get(selected).recipe().size()) {
                var c = Catalog.WEAPONS.get(selected).recipe().get(row); var mat = Catalog.MATERIALS.get(Catalog.materialIndex(c.material()));
                g.m_280557_(f_96547_, uiText(Component.m_237110_("gui.hephaestus.material_hint", mat.displayName(), f_97732_.amount(c.material()), c.count())), mx, my);
            }
        }
        g.m_280168_().m_85849_();
    }

    @Override protected void m_7286_(GuiGraphics g, float pt, int mouseX, int mouseY) {
        // The texture path is built from the branch, giving forge_blood.png or forge_normal.png.
        ResourceLocation tex = new ResourceLocation("hephaestus", "textures/gui/forge_" + (branch ? "blood" : "normal") + ".png");
        g.m_280163_(tex, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_, f_97726_, f_97727_);
        heading(g, Component.m_237115_("itemGroup.hephaestus"), f_97735_ + 14, f_97736_ + 23, 245, 1f, accent());
        heading(g, Component.m_237115_(branch ? "gui.hephaestus.blood_pact" : "gui.hephaestus.olympian_workshop"), f_97735_ + 282, f_97736_ + 24, 104, .9f, 0xFFC7C0B9);
        heading(g, Component.m_237115_("gui.hephaestus.relics"), f_97735_ + 19, f_97736_ + 68, 95, .8f, 0xFF9BABB9);
        heading(g, Component.m_237115_("gui.hephaestus.recipe_storage"), f_97735_ + 251, f_97736_ + 68, 130, .8f, accent());
        // Shows the first and last listed row and the total; scroll 3 with 9 visible gives 4, 9,
        // 9.
        small(g, Component.m_237110_("gui.hephaestus.page", scroll + 1, Math.min(scroll + 6, visible.size()), visible.size()), f_97735_ + 48, f_97736_ + 206, 0xFFA7AAB4);
        // Without a selection only the headings and page label are drawn.
        if (selected < 0) return;
        var w = Catalog.WEAPONS.get(selected);
        int yy = f_97736_ + 70;
        // The uppercased name wraps at 91 units, one line every 11 units.
        for (var line : f_96547_.m_92923_(titleText(w.displayName()), 91)) { g.m_280649_(f_96547_, line, f_97735_ + 140, yy, accent(), false); yy += 11; }

        // 3D preview
        g.m_280262_();
        g.m_280168_().m_85836_();
        // The model is centred at (185, 142) in panel space and raised to depth 150 so it sits in
        // front of the background.
        g.m_280168_().m_252880_(f_97735_ + 185, f_97736_ + 142, 150);
        // Swings between -20 and 20 degrees, following the sine of the value from f_91073_ plus
        // the partial tick pt, divided by 60; without f_91073_ it stays still.
        float turn = f_96541_.f_91073_ == null ? 0 : (float)Math.sin((f_96541_.f_91073_.m_46467_() + pt) / 60.0) * 20f;
        // Flips Y because GUI y grows downward, unlike model space.
        g.m_280168_().m_252931_(new Matrix4f().scaling(1f, -1f, 1f));
        g.m_280168_().m_85841_(81.6f, 81.6f, 81.6f);
        g.m_280168_().m_252781_(Axis.f_252436_.m_252977_(turn));
        ItemStack preview = new ItemStack(Hephaestus.WEAPON_ITEMS.get(w.id()).get());
        BakedModel model = f_96541_.m_91291_().m_174264_(preview, f_96541_.f_91073_, f_96541_.f_91074_, 0);
        Lighting.m_84931_();
        f_96541_.m_91291_().m_115143_(preview, ItemDisplayContext.GUI, false, g.m_280168_(),
                g.m_280091_(), 0xF000F0, OverlayTexture.f_118083_, model);
        g.m_280262_();
        g.m_280168_().m_85849_();

        small(g, Component.m_237110_("gui.hephaestus.power", w.damage()), f_97735_ + 143, f_97736_ + 188, 0xFFDBE4E8);
        small(g, Component.m_237110_("gui.hephaestus.success_chance", w.odds()), f_97735_ + 143, f_97736_ + 201, accent());
        // Each cost row draws a 0.75-scaled icon, the name cut to 74 units and a have/need count.
        for (int i = 0; i < w.recipe().size(); i++) {
            var cost = w.recipe().get(i); var mat = Catalog.MATERIALS.get(Catalog.materialIndex(cost.material()));
            int y = f_97736_ + 84 + i * 15;
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(f_97735_ + 249f, y - 2f, 0f);
            g.m_280168_().m_85841_(.75f, .75f, 1f);
            g.m_280480_(new ItemStack(Hephaestus.MATERIAL_ITEMS.get(cost.material()).get()), 0, 0);
            g.m_280168_().m_85849_();
            String name = f_96547_.m_92854_(uiText(mat.displayName()), 74).getString();
            small(g, name, f_97735_ + 264, y, 0xFFCDD7E0);
            int have = f_97732_.amount(cost.material());
            Component numbers = uiText(Component.m_237110_("gui.hephaestus.amount", have, cost.count()));
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(f_97735_ + 382f, y, 0f);
            g.m_280168_().m_85841_(.66f, .66f, 1f);
            // Drawing at minus the text width right-aligns the count at x 382; it turns green once
            // have reaches the needed count.
            g.m_280614_(f_96547_, numbers, -f_96547_.m_92852_(numbers), 0, have >= cost.count() ? 0xFF8FD4AE : 0xFFDB8290, false);
            g.m_280168_().m_85849_();
        }
        small(g, Component.m_237115_("gui.hephaestus.failure_cost"), f_97735_ + 249, f_97736_ + 208, 0xFFC49292);
        // Outcome codes 1, 2 and 3 map to failed, succeeded and missing; any other value shows
        // nothing.
        Component status = switch (f_97732_.outcome()) { case 1 -> Component.m_237115_("gui.hephaestus.failed"); case 2 -> Component.m_237115_("gui.hephaestus.succeeded"); case 3 -> Component.m_237115_("gui.hephaestus.missing"); default -> Component.m_237119_(); };
        small(g, status, f_97735_ + 180, f_97736_ + 229, f_97732_.outcome() == 2 ? 0xFF8FD4AE : 0xFFE095A4);
    }

    private void small(GuiGraphics g, String text, int x, int y, int color) { small(g, Component.m_237113_(text), x, y, color); }
    /**
     * Draws at 0.8 scale from the given corner, so callers fitting text into a width must divide
     * that width by 0.8.
     */
    private void small(GuiGraphics g, Component text, int x, int y, int color) { g.m_280168_().m_85836_(); g.m_280168_().m_252880_(x, y, 0); g.m_280168_().m_85841_(.8f, .8f, 1); g.m_280614_(f_96547_, uiText(text), 0, 0, color, false); g.m_280168_().m_85849_(); }
    private MutableComponent uiText(Component text) { return text.m_6881_().m_130938_(style -> style.m_131150_(UI_FONT)); }
    /**
     * Locale.ROOT keeps the uppercasing the same whatever the player's system locale is.
     */
    private Component titleText(Component text) { return uiText(Component.m_237113_(text.getString().toUpperCase(Locale.ROOT))); }
    private void heading(GuiGraphics g, Component text, int x, int y, int maxWidth, float preferredScale, int color) {
        Component title = titleText(text);
        // Shrinks the title below preferredScale only when it is wider than maxWidth; a title 300
        // units wide with maxWidth 245 draws at about 0.82. Math.max keeps an empty title from
        // dividing by zero.
        float scale = Math.min(preferredScale, (float)maxWidth / Math.max(1, f_96547_.m_92852_(title)));
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(x, y, 0);
        g.m_280168_().m_85841_(scale, scale, 1);
        g.m_280614_(f_96547_, title, 0, 0, color, false);
        g.m_280168_().m_85849_();
    }
    @Override protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {}

    // The UI is drawn scaled by uiScale, so mouse input is scaled into the same space.
    @Override public boolean m_6375_(double x, double y, int button) { return super.m_6375_(x / uiScale, y / uiScale, button); }
    @Override public boolean m_6348_(double x, double y, int button) { return super.m_6348_(x / uiScale, y / uiScale, button); }
    @Override public boolean m_7979_(double x, double y, int button, double dx, double dy) { return super.m_7979_(x / uiScale, y / uiScale, button, dx / uiScale, dy / uiScale); }
    /**
     * Inside the list area, each wheel step moves one row, down for negative delta, and consumes
     * the event; rebuild clamps the result.
     */
    @Override public boolean m_6050_(double x, double y, double delta) { x /= uiScale; y /= uiScale; if (x >= f_97735_ + 12 && x <= f_97735_ + 125 && y >= f_97736_ + 62 && y <= f_97736_ + 219) { scroll += delta < 0 ? 1 : -1; rebuild(); return true; } return super.m_6050_(x, y, delta); }

    /**
     * An inner class, so its look follows the outer screen's branch through accent() and its font
     * through uiText and small.
     */
    private final class ForgeButton extends AbstractButton {
        private final Runnable action;
        /**
         * Marks the current tab, the current weapon row or the forge button; selected buttons get
         * the accent border.
         */
        private final boolean selected;
        private Catalog.Weapon weapon;

        ForgeButton(int x, int y, int w, int h, Component text, Runnable action, boolean selected) { super(x, y, w, h, text); this.action = action; this.selected = selected; }
        ForgeButton weapon(Catalog.Weapon w) { weapon = w; return this; }
        @Override public void m_5691_() { action.run(); }

        @Override protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float pt) {
            // Disabled buttons get a dark border, selected ones the accent, and hovered ones a
            // bronze colour.
            int border = f_93623_ ? (selected ? accent() : m_198029_() ? 0xFFB28B64 : 0xFF42414A) : 0xFF30333D;
            // Four 1-unit rectangles draw the top, bottom, left and right edges, with the sides
            // inset so corners are not drawn twice.
            g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + 1, border);
            g.m_280509_(m_252754_(), m_252907_() + f_93619_ - 1, m_252754_() + f_93618_, m_252907_() + f_93619_, border);
            g.m_280509_(m_252754_(), m_252907_() + 1, m_252754_() + 1, m_252907_() + f_93619_ - 1, border);
            g.m_280509_(m_252754_() + f_93618_ - 1, m_252907_() + 1, m_252754_() + f_93618_, m_252907_() + f_93619_ - 1, border);
            int pad = 3;
            // Weapon rows show the item icon at the left and push the label 20 units right.
            if (weapon != null) { g.m_280480_(new ItemStack(Hephaestus.WEAPON_ITEMS.get(weapon.id()).get()), m_252754_() + 1, m_252907_() + 1); pad = 20; }
            // Width is divided by 0.8 because small() draws at that scale; a 104-wide row with pad
            // 20 allows (104 - 23) / 0.8, about 101 units of text.
            String text = f_96547_.m_92854_(uiText(m_6035_()), (int)((f_93618_ - pad - 3) / 0.8)).getString();
            // (height - 7) / 2 centres the label vertically, giving 6 for a 19-high row.
            small(g, text, m_252754_() + pad, m_252907_() + (f_93619_ - 7) / 2, f_93623_ ? (selected ? 0xFFF7E4BB : 0xFFD1D9E1) : 0xFF666B77);
        }
        @Override protected void m_168797_(NarrationElementOutput output) { m_168802_(output); }
    }
}
