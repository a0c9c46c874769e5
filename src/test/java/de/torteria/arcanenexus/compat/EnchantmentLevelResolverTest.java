/*
 * Checks how Apothic Enchanting's per-enchantment info changes the Sharpness level that a fully
 * charged Nexus unlocks for a diamond sword.
 */
package de.torteria.arcanenexus.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torteria.arcanenexus.TestWorld;

import dev.shadowsoffire.apothic_enchanting.ApothicEnchanting;
import dev.shadowsoffire.apothic_enchanting.EnchantmentInfo;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;

class EnchantmentLevelResolverTest {
    @Test
    void apothicMaximumRaisesWhatAFullyChargedNexusOffersWithinItsCapAnd255() {
        TestWorld world = new TestWorld();
        world.fullyCharged();
        var sharpness = world.enchantment(Enchantments.SHARPNESS);
        // Each row is {maximum, cap, expected}: a cap of 7 limits a maximum of 10, a cap of 0
        // leaves 10, 300 is clamped to 255, and a maximum of 3 still offers 5.
        int[][] maximumCapOffered = {{10, 7, 7}, {10, 0, 10}, {300, 0, 255}, {3, 0, 5}};
        try {
            for (int[] row : maximumCapOffered) {
                ApothicEnchanting.INFO.put(sharpness, new EnchantmentInfo(row[0], row[1]));
                assertEquals(row[2], world.open(new ItemStack(Items.DIAMOND_SWORD)).unlockedLevel(sharpness));
            }
        } finally {
            // Clearing the map in finally keeps these entries from leaking into other tests that
            // share ApothicEnchanting.INFO.
            ApothicEnchanting.INFO.clear();
        }
    }
}
