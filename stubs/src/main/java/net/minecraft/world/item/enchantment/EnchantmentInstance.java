// Stand-in for Minecraft's EnchantmentInstance, part of the stand-in host in stubs/.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

public record EnchantmentInstance(Holder<Enchantment> enchantment, int level) {
}
