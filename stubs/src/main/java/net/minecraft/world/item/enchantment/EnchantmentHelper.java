// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /**
     * Only an enchanted book stores enchantments.
     */
    public static boolean canStoreEnchantments(ItemStack stack) {
        return stack.is(Items.ENCHANTED_BOOK);
    }

    /**
     * The levels on the stack, or those an enchanted book stores.
     */
    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        return new ItemEnchantments(stack.getEnchantments());
    }

    public static void updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> editor) {
        editor.accept(new ItemEnchantments.Mutable(stack.getEnchantments()));
    }
}
