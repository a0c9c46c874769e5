// Stand-in for Minecraft's ItemEnchantments: a stack's levels and their Mutable editor.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.Holder;

public final class ItemEnchantments {
    private final Map<Holder<Enchantment>, Integer> levels;

    ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
        this.levels = levels;
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public static final class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        Mutable(Map<Holder<Enchantment>, Integer> levels) {
            this.levels = levels;
        }

        /**
         * Stores any positive level as given, unlike Minecraft, which caps levels at 255.
         */
        public void set(Holder<Enchantment> enchantment, int level) {
            if (level <= 0) {
                levels.remove(enchantment);
            } else {
                levels.put(enchantment, level);
            }
        }

        public void removeIf(Predicate<Holder<Enchantment>> predicate) {
            levels.keySet().removeIf(predicate);
        }
    }
}
