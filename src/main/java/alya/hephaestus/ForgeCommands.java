/*
 * Registers the "hephaestus" command tree with three subcommands. "status" is open to any source
 * and reports the WorldShaper state for the source's level. "cancel" and "kit" are both gated by a
 * source check at level 2. "cancel" passes the level to WorldShaper's cancel and announces it;
 * "kit" hands the executing player a forge, a ledger, four blood materials and four fixed weapons.
 */
package alya.hephaestus;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ForgeCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("hephaestus")
                .then(Commands.m_82127_("status").executes(c -> {
                    // The message is passed as a supplier, so the status component is only built
                    // when the feedback is actually sent.
                    c.getSource().m_288197_(() -> WorldShaper.get(c.getSource().m_81372_()).status(), false);
                    return 1;
                }))
                .then(Commands.m_82127_("cancel").requires(s -> s.m_6761_(2)).executes(c -> {
                    WorldShaper.get(c.getSource().m_81372_()).cancel(c.getSource().m_81372_());
                    c.getSource().m_288197_(() -> Component.m_237115_("message.hephaestus.world_cancelled"), true);
                    return 1;
                }))
                .then(Commands.m_82127_("kit").requires(s -> s.m_6761_(2)).executes(c -> {
                    ServerPlayer p = c.getSource().m_81375_();
                    give(p, new ItemStack(Hephaestus.FORGE.get()));
                    give(p, new ItemStack(Hephaestus.LEDGER.get()));
                    give(p, new ItemStack(Hephaestus.MATERIAL_ITEMS.get("blood").get(), 4));
                    // Each id must be a catalogue weapon, because the map lookup returns null for
                    // anything not registered from the catalogue.
                    for (String id : new String[]{"hero_xiphos", "hephaestus_hammer", "apollo_harp", "chronos_scythe"})
                        give(p, new ItemStack(Hephaestus.WEAPON_ITEMS.get(id).get()));
                    return 1;
                })));
    }
    /**
     * First tries to add the stack to the inventory; when that reports failure, the whole stack
     * goes to the player's drop call instead.
     */
    private static void give(ServerPlayer p, ItemStack s) {
        if (!p.m_150109_().m_36054_(s)) p.m_36176_(s, false);
    }
}
