// Stand-in for Apothic Enchanting's main class, on the test classpath alone; its caller sets the info of each
// enchantment in INFO.
package dev.shadowsoffire.apothic_enchanting;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ApothicEnchanting {
    public static final Map<Holder<Enchantment>, EnchantmentInfo> INFO = new HashMap<>();

    private ApothicEnchanting() {
    }

    /**
     * Without an entry: the vanilla maximum and no level cap.
     */
    public static EnchantmentInfo getEnchInfo(Holder<Enchantment> enchantment) {
        return INFO.getOrDefault(enchantment, new EnchantmentInfo(enchantment.value().getMaxLevel(), 0));
    }
}
