/*
 * Declares the mod's tunable numbers as one common config spec, grouped into energy, mining and
 * upgrades sections. Each value gets a default and an allowed range, and SPEC is built once every
 * value exists. QuietQuarry registers that spec with its mod container.
 */
package net.dranemex.quietquarry;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Mod configuration (common spec).
 */
public final class QuarryConfig {
    /**
     * Built only after every value below has been defined on the builder, so all of them belong to
     * it.
     */
    public static final ModConfigSpec SPEC;

    // Energy
    public static final ModConfigSpec.IntValue ENERGY_CAPACITY;
    public static final ModConfigSpec.IntValue MAX_ENERGY_RECEIVE;
    public static final ModConfigSpec.IntValue ENERGY_PER_OPERATION;

    // Mining
    public static final ModConfigSpec.IntValue BASE_TICKS_PER_OPERATION;
    public static final ModConfigSpec.IntValue EFFICIENCY_TICKS_PER_LEVEL;
    public static final ModConfigSpec.IntValue MAX_MINING_AREA;

    // Upgrades
    public static final ModConfigSpec.IntValue INVENTORY_STACKS_PER_UPGRADE;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // push opens a named section and pop closes it, so each value defined in between is stored
        // under that section, here [energy], in the TOML config file.
        builder.push("energy");
        ENERGY_CAPACITY = builder.comment("Internal energy buffer size of the Quarry Core, in FE.")
                .defineInRange("energyCapacity", 100_000, 1_000, Integer.MAX_VALUE);
        MAX_ENERGY_RECEIVE = builder.comment("Maximum FE the Quarry Core accepts per tick, per side.")
                .defineInRange("maxEnergyReceivePerTick", 4_096, 1, Integer.MAX_VALUE);
        // The lower bound of 0 allows mining with no energy cost at all.
        ENERGY_PER_OPERATION = builder.comment("Fixed FE cost per mining operation (one block harvested).")
                .defineInRange("energyPerOperation", 400, 0, 1_000_000);
        builder.pop();

        builder.push("mining");
        // The minimum of 1 keeps the base cooldown above zero; the maximum of 1,200 ticks is one
        // minute at 20 ticks per second.
        BASE_TICKS_PER_OPERATION = builder.comment("Base cooldown in ticks between mining operations.")
                .defineInRange("baseTicksPerOperation", 20, 1, 1_200);
        EFFICIENCY_TICKS_PER_LEVEL = builder.comment("Cooldown reduction in ticks per Efficiency level found on inserted enchanted books.")
                .defineInRange("efficiencyTicksPerLevel", 3, 0, 100);
        // The default and the upper bound are both 128, so the config can only shrink this limit,
        // never raise it.
        MAX_MINING_AREA = builder.comment(
                        "Maximum interior side length of the quarry frame, in blocks",
                        "(16 = one full chunk, 128 = 8x8 chunks).",
                        "Large frames span many chunks: the quarry idles over any chunk that is not loaded,",
                        "so sizes beyond a few chunks need the area kept loaded to make progress.")
                .defineInRange("maxMiningArea", 128, 1, 128);
        builder.pop();

        builder.push("upgrades");
        // The minimum of 1 means each installed upgrade always adds some storage; it can never be
        // configured to add nothing.
        INVENTORY_STACKS_PER_UPGRADE = builder.comment(
                        "Extra stacks of storage added to each of the 27 output buffer slots per",
                        "Inventory Expansion upgrade installed in the Quarry Core.")
                .defineInRange("inventoryStacksPerUpgrade", 4, 1, 64);
        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Only holds static config values and is never instantiated.
     */
    private QuarryConfig() {
    }
}
