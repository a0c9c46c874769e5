// Stand-in for Apothic Enchanting's EnchantmentInfo, on the test classpath alone.
package dev.shadowsoffire.apothic_enchanting;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public record EnchantmentInfo(int maxLevel, int levelCap) {
    public int getMaxLevel(Holder<Enchantment> enchantment) {
        return maxLevel;
    }
}
