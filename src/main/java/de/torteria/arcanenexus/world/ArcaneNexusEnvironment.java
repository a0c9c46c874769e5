/*
 * Measures how well an arcane nexus block is set up by scanning the world around it, using limits
 * read from the server config. Bookshelf power sums enchanting bonuses from a ring of blocks on
 * two layers, counting only blocks with an air path back to the nexus. Pylons are found in a
 * sphere around the nexus, while nearestNexus searches the same-sized sphere around a pylon.
 * isMaxed combines both scans, and neither scan caches anything.
 */
package de.torteria.arcanenexus.world;

import de.torteria.arcanenexus.ArcaneNexus;
import de.torteria.arcanenexus.config.ArcaneNexusServerConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class ArcaneNexusEnvironment {
    private ArcaneNexusEnvironment() {
    }

    /**
     * Limits go through these delegates on every call rather than being stored here.
     */
    public static int requiredBookshelfPower() {
        return ArcaneNexusServerConfig.requiredBookshelfPower();
    }

    public static int bookshelfRadius() {
        return ArcaneNexusServerConfig.bookshelfRadius();
    }

    public static int requiredPylons() {
        return ArcaneNexusServerConfig.requiredPylons();
    }

    public static int pylonRadius() {
        return ArcaneNexusServerConfig.pylonRadius();
    }

    /**
     * Returns 0 when no power is required; otherwise returns the rounded sum, capped at the
     * required value.
     */
    public static int bookshelfPower(Level level, BlockPos nexusPos) {
        int requiredPower = requiredBookshelfPower();
        if (requiredPower <= 0) {
            return 0;
        }

        int radius = bookshelfRadius();
        float power = 0.0F;
        // Scans the nexus layer and the layer above it.
        for (int y = 0; y <= 1; y++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    int distance = Math.max(Math.abs(dx), Math.abs(dz));
                    // With radius 1 only the adjacent ring counts; otherwise the adjacent ring is
                    // skipped. For example, radius 2 gives 16 positions per layer, where the
                    // Chebyshev distance is exactly 2.
                    int minimumDistance = radius == 1 ? 1 : 2;
                    if (distance < minimumDistance || distance > radius) {
                        continue;
                    }
                    BlockPos shelfPos = nexusPos.offset(dx, y, dz);
                    float bonus = level.getBlockState(shelfPos).getEnchantPowerBonus(level, shelfPos);
                    if (bonus <= 0.0F || !hasClearShelfPath(level, nexusPos, dx, y, dz)) {
                        continue;
                    }
                    power += bonus;
                    // Stops early once enough power has been found, so later blocks are never
                    // read.
                    if (power >= requiredPower) {
                        return requiredPower;
                    }
                }
            }
        }
        return Math.min(requiredPower, Math.round(power));
    }

    // Checks that every block on the straight line between the nexus and the shelf is air.
    private static boolean hasClearShelfPath(Level level, BlockPos nexusPos, int dx, int y, int dz) {
        int steps = Math.max(Math.abs(dx), Math.abs(dz));
        if (steps <= 1) {
            return true;
        }
        // Integer division truncates, so dx=2, dz=1 checks the block at offset (1, 0).
        if (steps == 2) {
            return level.getBlockState(nexusPos.offset(dx / 2, y, dz / 2)).isAir();
        }

        int previousX = Integer.MIN_VALUE;
        int previousZ = Integer.MIN_VALUE;
        // Samples rounded points along the line. For example, dx=3, dz=1 checks (1, 0) and then
        // (2, 1).
        for (int step = 1; step < steps; step++) {
            int pathX = Math.round(dx * ((float) step / steps));
            int pathZ = Math.round(dz * ((float) step / steps));
            if (pathX == previousX && pathZ == previousZ) {
                continue;
            }
            previousX = pathX;
            previousZ = pathZ;
            if (!level.getBlockState(nexusPos.offset(pathX, y, pathZ)).isAir()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns at most the required number of pylons, nearest first, as an unmodifiable list. It is
     * empty when none are required.
     */
    public static List<BlockPos> pylons(Level level, BlockPos nexusPos) {
        int required = requiredPylons();
        if (required <= 0) {
            return List.of();
        }

        int radius = pylonRadius();
        int radiusSquared = radius * radius;
        List<BlockPos> result = new ArrayList<>(required);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    int distanceSquared = dx * dx + dy * dy + dz * dz;
                    // Keeps only offsets inside the sphere; radius 2 skips corners such as (2, 2,
                    // 0), whose squared distance is 8.
                    if (distanceSquared > radiusSquared) {
                        continue;
                    }
                    BlockPos checkPos = nexusPos.offset(dx, dy, dz);
                    if (level.getBlockState(checkPos).is(ArcaneNexus.ARCANE_PYLON.get())) {
                        result.add(checkPos);
                    }
                }
            }
        }
        result.sort(Comparator.comparingDouble(nexusPos::distSqr));
        if (result.size() > required) {
            return List.copyOf(result.subList(0, required));
        }
        return List.copyOf(result);
    }

    /**
     * Capped at requiredPylons by the truncation in pylons, so it never exceeds the requirement.
     */
    public static int pylonCount(Level level, BlockPos nexusPos) {
        return pylons(level, nexusPos).size();
    }

    public static Optional<BlockPos> nearestNexus(Level level, BlockPos pylonPos) {
        BlockPos nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        int radius = pylonRadius();
        int radiusSquared = radius * radius;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    int distanceSquared = dx * dx + dy * dy + dz * dz;
                    // Skipping offsets that are not strictly closer keeps the first match found
                    // among equally distant nexus blocks.
                    if (distanceSquared > radiusSquared || distanceSquared >= nearestDistance) {
                        continue;
                    }
                    BlockPos checkPos = pylonPos.offset(dx, dy, dz);
                    if (level.getBlockState(checkPos).is(ArcaneNexus.ARCANE_NEXUS.get())) {
                        nearest = checkPos;
                        nearestDistance = distanceSquared;
                    }
                }
            }
        }
        return Optional.ofNullable(nearest);
    }

    /**
     * Both scans are capped at their requirements, so these checks pass only on an exact match. A
     * requirement of zero or less always passes.
     */
    public static boolean isMaxed(Level level, BlockPos nexusPos) {
        return bookshelfPower(level, nexusPos) >= requiredBookshelfPower()
                && pylonCount(level, nexusPos) >= requiredPylons();
    }
}
