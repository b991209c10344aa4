/*
 * Declares the mod's server configuration: a switch for world powers, the ultimate's diameter in
 * chunks, a per-tick block visit budget, a cap on concurrent shaping jobs per dimension and a
 * switch for powers hurting players. Ranged values are clamped to the bounds given to
 * defineInRange.
 */
package alya.hephaestus;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ForgeConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue DIAMETER;
    public static final ForgeConfigSpec.IntValue BLOCK_BUDGET;
    public static final ForgeConfigSpec.IntValue JOB_LIMIT;
    public static final ForgeConfigSpec.BooleanValue ALLOW_WORLD_POWERS;
    public static final ForgeConfigSpec.BooleanValue HURT_PLAYERS;

    static {
        var b = new ForgeConfigSpec.Builder();
        ALLOW_WORLD_POWERS = b.comment("Enable terrain shaping and forbidden terrain decay.").define("worldPowers", true);
        DIAMETER = b.comment("Ultimate diameter in chunks. 15 chunks = 240 blocks across.").defineInRange("ultimateDiameterChunks", 15, 1, 30);
        BLOCK_BUDGET = b.comment("Maximum block visits per server tick for all shaping jobs in a dimension.").defineInRange("blockVisitsPerTick", 4096, 128, 16384);
        JOB_LIMIT = b.comment("Maximum concurrent shaping jobs per dimension.").defineInRange("maxQueuedJobs", 8, 1, 32);
        HURT_PLAYERS = b.comment("Allow cursed area powers to affect other players; also respects server PvP.").define("powersHurtPlayers", false);
        // Every define must come before build, or the value would not be part of the spec that is
        // registered.
        SPEC = b.build();
    }
}
