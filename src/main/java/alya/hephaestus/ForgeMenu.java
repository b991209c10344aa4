/*
 * Container menu for the forge. It moves no item slots and works only through synced data values
 * and buttons. The server constructor wraps the real ForgeEntity in a read-only ContainerData. The
 * client constructor reads the position from the buffer and starts from a SimpleContainerData of
 * the same size, which sync then fills. Values 0 to 2N-1 hold each material's amount as low and
 * high 16-bit halves. After them come the blood flag, the outcome, and attempts split into low and
 * high halves. Button clicks are only acted on where the entity is present, and they call into the
 * entity.
 */
package alya.hephaestus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

public final class ForgeMenu extends AbstractContainerMenu {
    public static final int CRAFT_BASE = 16;
    private static final int N = Catalog.MATERIALS.size();
    private final ForgeEntity entity;
    private final BlockPos pos;
    private final ContainerData data;

    public ForgeMenu(int id, Inventory inventory, FriendlyByteBuf buf) { this(id, inventory, buf.m_130135_()); }
    /**
     * Client side path: entity stays null, so validity and button handling treat the menu as
     * passive.
     */
    private ForgeMenu(int id, Inventory inv, BlockPos pos) { this(id, inv, pos, null, new SimpleContainerData(N * 2 + 4)); }
    public ForgeMenu(int id, Inventory inv, ForgeEntity be) {
        this(id, inv, be.m_58899_(), be, new ContainerData() {
            // Values are split into 16-bit halves so they survive data slot syncing
            @Override public int m_6413_(int i) {
                if (i < N * 2) {
                    int v = be.stored(i / 2);
                    // For example, 70000 is 0x11170, so the even value is 0x1170 (4464) and the
                    // odd value is 1.
                    return i % 2 == 0 ? v & 0xFFFF : (v >>> 16) & 0xFFFF;
                }
                return switch (i - N * 2) {
                    case 0 -> be.isBlood() ? 1 : 0;
                    case 1 -> be.outcome;
                    case 2 -> be.attempts & 0xFFFF;
                    // Attempts are capped at 1_000_000, so this high half never exceeds 15.
                    default -> be.attempts >>> 16;
                };
            }
            // Writes are ignored because every read comes straight from the entity.
            @Override public void m_8050_(int i, int v) {}
            @Override public int m_6499_() { return N * 2 + 4; }
        });
    }
    private ForgeMenu(int id, Inventory inv, BlockPos pos, ForgeEntity be, ContainerData data) {
        super(Hephaestus.FORGE_MENU.get(), id);
        this.entity = be;
        this.pos = pos;
        this.data = data;
        m_38884_(data);
    }

    public boolean blood() { return data.m_6413_(N * 2) != 0; }
    public int amount(String material) {
        int i = Catalog.materialIndex(material) * 2;
        // Masking both halves undoes the split; 4464 | (1 << 16) gives back 70000.
        return (data.m_6413_(i) & 0xFFFF) | ((data.m_6413_(i + 1) & 0xFFFF) << 16);
    }
    public int outcome() { return data.m_6413_(N * 2 + 1); }
    public int attempts() { return (data.m_6413_(N * 2 + 2) & 0xFFFF) | ((data.m_6413_(N * 2 + 3) & 0xFFFF) << 16); }
    public boolean afford(Catalog.Weapon weapon) { return weapon.recipe().stream().allMatch(c -> amount(c.material()) >= c.count()); }

    @Override public boolean m_6875_(Player p) {
        // Without an entity the menu always counts as valid. With one, the forge must not be
        // removed, the player must be in the same level and within a squared distance of 64 (8
        // blocks) of the block centre, and that position must still hold this same entity.
        return entity == null || (!entity.m_58901_() && p.m_9236_() == entity.m_58904_()
                && p.m_20275_(pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5) <= 64
                && p.m_9236_().m_7702_(pos) == entity);
    }
    /**
     * Shift-clicks return an empty stack, so no item is ever transferred.
     */
    @Override public ItemStack m_7648_(Player p, int slot) { return ItemStack.f_41583_; }

    // Button 1 deposits, 2 withdraws, CRAFT_BASE + index forges that weapon
    @Override public boolean m_6366_(Player p, int button) {
        // Validity is checked again here, so a stale or distant menu cannot trigger deposits or
        // forging.
        if (entity == null || p.m_5833_() || !m_6875_(p)) return false;
        if (button == 1 || button == 2) {
            int n = button == 1 ? entity.deposit(p) : entity.withdraw(p);
            p.m_5661_(Component.m_237110_(button == 1 ? "message.hephaestus.deposit" : "message.hephaestus.withdraw", n), true);
            m_38946_();
            return true;
        }
        // Button 16 selects weapon 0 and button 54 weapon 38; button 0 and buttons 3 to 15 fall
        // below or outside the range and return false.
        int i = button - CRAFT_BASE;
        if (i < 0 || i >= Catalog.WEAPONS.size()) return false;
        boolean result = entity.attempt(p, Catalog.WEAPONS.get(i));
        m_38946_();
        return result;
    }
}
