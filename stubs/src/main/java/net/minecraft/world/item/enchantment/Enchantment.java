// Stand-in for Minecraft's Enchantment: name, maximum level, anvil cost and supported items.
package net.minecraft.world.item.enchantment;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps no exclusive set or effects, unlike Minecraft's Enchantment, so it says nothing about
 * which enchantments conflict.
 */
public final class Enchantment {
    private final Component description;
    private final int maxLevel;
    private final int anvilCost;
    private final Set<Item> supportedItems;

    public Enchantment(Component description, int maxLevel, int anvilCost, Set<Item> supportedItems) {
        this.description = description;
        this.maxLevel = maxLevel;
        this.anvilCost = anvilCost;
        this.supportedItems = supportedItems;
    }

    public Component description() {
        return description;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getAnvilCost() {
        return anvilCost;
    }

    public boolean isSupportedItem(ItemStack stack) {
        return supportedItems.contains(stack.getItem());
    }
}
