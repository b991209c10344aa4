/*
 * Block entity behind the forge. It holds one stored amount per catalogue material, addressed by
 * that material's catalogue index and kept between 0 and CAPACITY. Deposit and withdraw move
 * material items between the player's 36 main inventory slots and this bank. A forge attempt
 * consumes a weapon's recipe, rolls one in the weapon's denominator and hands over the weapon on
 * success. It also records the outcome and attempt count that the menu syncs to the client.
 * Amounts are saved per material id, and the corrupted flag is kept in step with the block's BLOOD
 * property.
 */
package alya.hephaestus;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class ForgeEntity extends BlockEntity {
    public static final int CAPACITY = 1_000_000;
    /**
     * The array length is fixed when the class loads, and slot i always belongs to
     * Catalog.MATERIALS.get(i).
     */
    private final int[] bank = new int[Catalog.MATERIALS.size()];
    public boolean corrupted;
    // 1 = failed roll, 2 = success, 3 = not enough materials
    public int outcome;
    public int attempts;
    private long nextAttempt;

    public ForgeEntity(BlockPos pos, BlockState state) { super(Hephaestus.FORGE_ENTITY.get(), pos, state); }

    public int stored(int index) { return bank[index]; }
    /**
     * Clamps instead of rejecting: storing -5 keeps 0 and storing 2_000_000 keeps 1_000_000.
     */
    public void store(int index, int count) { bank[index] = Math.max(0, Math.min(CAPACITY, count)); m_6596_(); }
    /**
     * Catalogue recipes are checked at load, so materialIndex never returns -1 for catalogue
     * weapons.
     */
    public boolean canAfford(Catalog.Weapon w) { return w.recipe().stream().allMatch(c -> stored(Catalog.materialIndex(c.material())) >= c.count()); }
    public boolean consume(Catalog.Weapon w) {
        if (!canAfford(w)) return false;
        // Subtraction only starts after the full affordability check, so a recipe is never partly
        // consumed.
        for (var c : w.recipe()) bank[Catalog.materialIndex(c.material())] -= c.count();
        m_6596_();
        return true;
    }

    public int deposit(Player p) {
        int total = 0;
        for (int slot = 0; slot < 36; slot++) {
            ItemStack stack = p.m_150109_().m_8020_(slot);
            // The inner loop ends once the slot is emptied, and the break stops it after the first
            // matching material.
            for (int i = 0; i < Catalog.MATERIALS.size() && !stack.m_41619_(); i++) {
                if (stack.m_150930_(Hephaestus.MATERIAL_ITEMS.get(Catalog.MATERIALS.get(i).id()).get())) {
                    // Only the room left is taken; with 999_990 stored and a stack of 64, n is 10
                    // and 54 items stay in the slot.
                    int n = Math.min(stack.m_41613_(), CAPACITY - bank[i]);
                    bank[i] += n;
                    stack.m_41774_(n);
                    total += n;
                    break;
                }
            }
        }
        // The forge, the inventory and the open menu are all marked changed so both sides pick up
        // the new amounts.
        m_6596_();
        p.m_150109_().m_6596_();
        p.f_36095_.m_38946_();
        return total;
    }

    public int withdraw(Player p) {
        int total = 0;
        for (int i = 0; i < bank.length; i++) {
            // One call moves at most 36 * 64 = 2304 items of each material, one stack of up to 64
            // at a time.
            int limit = Math.min(bank[i], 36 * 64);
            while (limit > 0) {
                int n = Math.min(limit, 64);
                ItemStack stack = new ItemStack(Hephaestus.MATERIAL_ITEMS.get(Catalog.MATERIALS.get(i).id()).get(), n);
                p.m_150109_().m_36054_(stack);
                // The add call shrinks the stack it is given, so the remainder shows how much
                // actually went in.
                int inserted = n - stack.m_41613_();
                bank[i] -= inserted;
                total += inserted;
                limit -= inserted;
                // A partial insert means there is no room left for this material, so the loop
                // moves on to the next one.
                if (inserted < n) break;
            }
        }
        m_6596_();
        p.m_150109_().m_6596_();
        p.f_36095_.m_38946_();
        return total;
    }

    public boolean attempt(Player player, Catalog.Weapon weapon) {
        // Returns false with nothing changed when there is no level, on the client side, when the
        // player check fails, when the weapon's corruption differs from the forge's blood state,
        // or while the cooldown is running.
        if (f_58857_ == null || f_58857_.f_46443_ || player.m_5833_() || weapon.corrupted() != isBlood() || f_58857_.m_46467_() < nextAttempt) return false;
        // A shortfall records outcome 3 and does not start the cooldown.
        if (!consume(weapon)) { outcome = 3; m_6596_(); return false; }
        // Each paid attempt blocks the next for 60 ticks of level game time.
        nextAttempt = f_58857_.m_46467_() + 60;
        attempts = Math.min(CAPACITY, attempts + 1);
        // The roll succeeds when a uniform draw below the denominator is 0; a tier 0 weapon draws
        // from 0 to 999, so one attempt in 1000 succeeds on average.
        boolean success = f_58857_.f_46441_.m_188503_(weapon.denominator()) == 0;
        outcome = success ? 2 : 1;
        if (success) {
            ItemStack reward = new ItemStack(Hephaestus.WEAPON_ITEMS.get(weapon.id()).get());
            reward.m_41784_().m_128359_("ForgedBy", player.m_7755_().getString());
            if (!player.m_150109_().m_36054_(reward)) player.m_36176_(reward, false);
        }
        f_58857_.m_5594_(null, f_58858_, success ? SoundEvents.f_12496_ : SoundEvents.f_11671_, SoundSource.BLOCKS, 1f, success ? 1f : .65f);
        if (f_58857_ instanceof ServerLevel server) server.m_8767_(success ? ParticleTypes.f_123767_ : ParticleTypes.f_123756_,
                f_58858_.m_123341_() + .5, f_58858_.m_123342_() + 1.4, f_58858_.m_123343_() + .5, success ? 60 : 12, .4, .3, .4, .04);
        player.m_5661_(success ? Component.m_237110_("message.hephaestus.forge_success", weapon.displayName()) : Component.m_237115_("message.hephaestus.forge_failure"), false);
        m_6596_();
        return true;
    }

    /**
     * True when either the saved flag or the block's BLOOD property is set.
     */
    public boolean isBlood() { return corrupted || m_58900_().m_61143_(HephaestusForgeBlock.BLOOD); }

    @Override
    public void onLoad() {
        super.onLoad();
        if (f_58857_ == null || f_58857_.f_46443_) return;
        // A forge saved as corrupted gets its BLOOD property back on load if the block state lacks
        // it.
        if (corrupted && !m_58900_().m_61143_(HephaestusForgeBlock.BLOOD))
            f_58857_.m_7731_(f_58858_, m_58900_().m_61124_(HephaestusForgeBlock.BLOOD, true), 3);
        f_58857_.m_186460_(f_58858_, m_58900_().m_60734_(), 10);
    }

    @Override protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        CompoundTag bankTag = new CompoundTag();
        // Amounts are keyed by material id rather than position, so they keep their material even
        // if catalogue order changes.
        for (int i = 0; i < bank.length; i++) bankTag.m_128405_(Catalog.MATERIALS.get(i).id(), bank[i]);
        tag.m_128365_("Bank", bankTag);
        // Saving isBlood means a forge that is blood only through its block state loads with the
        // corrupted flag set.
        tag.m_128379_("Corrupted", isBlood());
        tag.m_128405_("Attempts", attempts);
    }
    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Zeroing first means ids absent from the tag load as 0 instead of keeping old amounts;
        // loaded values are clamped like store.
        Arrays.fill(bank, 0);
        CompoundTag bankTag = tag.m_128469_("Bank");
        for (int i = 0; i < bank.length; i++) bank[i] = Math.max(0, Math.min(CAPACITY, bankTag.m_128451_(Catalog.MATERIALS.get(i).id())));
        corrupted = tag.m_128471_("Corrupted");
        attempts = Math.max(0, Math.min(CAPACITY, tag.m_128451_("Attempts")));
    }
}
