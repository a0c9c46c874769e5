/*
 * Defines the server-side setup options inside a "setup" section and exposes them through static
 * getters. The static block defines every value on one builder, pops the section and only then
 * builds SPEC, so each value belongs to that spec. Getters return whatever the config backing SPEC
 * currently holds. The only derived getter is stagedMaximumLevel, which keeps the staged ceiling
 * from dropping below the base level.
 */
package de.torteria.arcanenexus.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ArcaneNexusServerConfig {
    public static final ModConfigSpec SPEC;

    /**
     * Handles to the individual entries; they are only assigned in the static block and read
     * through the getters below.
     */
    private static final ModConfigSpec.IntValue REQUIRED_BOOKSHELF_POWER;
    private static final ModConfigSpec.IntValue BOOKSHELF_RADIUS;
    private static final ModConfigSpec.IntValue REQUIRED_PYLONS;
    private static final ModConfigSpec.IntValue PYLON_RADIUS;
    private static final ModConfigSpec.IntValue BASE_LEVEL_WITHOUT_PYLONS;
    private static final ModConfigSpec.IntValue STAGED_MAXIMUM_LEVEL;
    private static final ModConfigSpec.BooleanValue SCALE_LEVELS_WITH_BOOKSHELVES;

    static {
        final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // push opens the "setup" section and must be matched by the pop before build, or the
        // spec's path nesting is left open.
        builder.comment(
                "Server-authoritative Arcane Nexus setup.",
                "This SERVER config is stored per world and synchronized to clients.").push("setup");

        REQUIRED_BOOKSHELF_POWER = builder
                .comment(
                        "Required total enchant-power for a fully charged Nexus.",
                        "Set to 0 to disable the bookshelf requirement.",
                        "Default 15 matches the vanilla enchanting-table maximum.")
                .translation("config.arcane_nexus.required_bookshelf_power")
                .defineInRange("required_bookshelf_power", 15, 0, 256);

        BOOKSHELF_RADIUS = builder
                .comment(
                        "Horizontal bookshelf scan radius in blocks.",
                        "Default 2 matches the vanilla enchanting-table distance.",
                        "Shelves need a clear line to the Nexus.")
                .translation("config.arcane_nexus.bookshelf_radius")
                .defineInRange("bookshelf_radius", 2, 1, 12);

        REQUIRED_PYLONS = builder
                .comment(
                        "Number of active pylons required for the true maximum setup.",
                        "Set to 0 to disable the pylon requirement.",
                        "The staged enchantment levels are automatically distributed across this count.")
                .translation("config.arcane_nexus.required_pylons")
                .defineInRange("required_pylons", 4, 0, 16);

        PYLON_RADIUS = builder
                .comment("Maximum 3D distance in blocks between a pylon and the Nexus.", "Default: 5 blocks.")
                .translation("config.arcane_nexus.pylon_radius")
                .defineInRange("pylon_radius", 5, 1, 16);

        BASE_LEVEL_WITHOUT_PYLONS = builder
                .comment(
                        "Enchantment level available with zero active pylons.",
                        "The result is always clamped to the enchantment's own maximum.")
                .translation("config.arcane_nexus.base_level_without_pylons")
                .defineInRange("base_level_without_pylons", 1, 1, 255);

        STAGED_MAXIMUM_LEVEL = builder
                .comment(
                        "Highest regular progression level before the complete setup unlocks the true modded maximum.",
                        "Default 5 keeps levels above V exclusive to a fully charged Nexus.")
                .translation("config.arcane_nexus.staged_maximum_level")
                .defineInRange("staged_maximum_level", 5, 1, 255);

        SCALE_LEVELS_WITH_BOOKSHELVES = builder
                .comment(
                        "If true, bookshelf power also scales the staged enchantment level.",
                        "If false, bookshelves are only checked for the final true-maximum unlock.")
                .translation("config.arcane_nexus.scale_levels_with_bookshelves")
                .define("scale_levels_with_bookshelves", true);

        builder.pop();
        // Built last so that every entry defined above is part of SPEC.
        SPEC = builder.build();
    }

    private ArcaneNexusServerConfig() {
    }

    public static int requiredBookshelfPower() {
        return REQUIRED_BOOKSHELF_POWER.get();
    }

    public static int bookshelfRadius() {
        return BOOKSHELF_RADIUS.get();
    }

    public static int requiredPylons() {
        return REQUIRED_PYLONS.get();
    }

    public static int pylonRadius() {
        return PYLON_RADIUS.get();
    }

    public static int baseLevelWithoutPylons() {
        return BASE_LEVEL_WITHOUT_PYLONS.get();
    }

    /**
     * Never returns less than the base level: with base 3 and staged 2 configured, this returns 3.
     */
    public static int stagedMaximumLevel() {
        return Math.max(baseLevelWithoutPylons(), STAGED_MAXIMUM_LEVEL.get());
    }

    public static boolean scaleLevelsWithBookshelves() {
        return SCALE_LEVELS_WITH_BOOKSHELVES.get();
    }
}
