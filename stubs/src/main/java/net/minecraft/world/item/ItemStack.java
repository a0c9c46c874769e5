// Stand-in for Minecraft's ItemStack: item, count, damage and enchantment levels.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static boolean matches(ItemStack first, ItemStack second) {
        return first.isEmpty() ? second.isEmpty() : first.count == second.count && isSameItemSameComponents(first, second);
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        // Compares only item, damage and enchantments, unlike Minecraft, which compares every data
        // component of the two stacks.
        return first.item == second.item && first.damage == second.damage && first.enchantments.equals(second.enchantments);
    }

    public Item getItem() {
        // Gives null for EMPTY, and the item of a stack whose count is zero or less, unlike
        // Minecraft, which gives air for any empty stack.
        return item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, count);
        count -= part.count;
        return part;
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        return transmuteCopy(item);
    }

    public ItemStack transmuteCopy(Item other) {
        ItemStack copy = new ItemStack(other, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public int getMaxStackSize() {
        return isEmpty() ? 64 : item.getMaxStackSize();
    }

    public boolean isDamageableItem() {
        return !isEmpty() && item.getMaxDamage() > 0;
    }

    public boolean isDamaged() {
        return isDamageableItem() && damage > 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.clamp(damage, 0, Math.max(0, getMaxDamage()));
    }

    public int getMaxDamage() {
        return isEmpty() ? 0 : item.getMaxDamage();
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return !isEmpty() && item.isCorrectToolForDrops(this, state);
    }

    /**
     * An enchanted book takes every enchantment; any other item the ones that list it.
     */
    public boolean supportsEnchantment(Holder<Enchantment> enchantment) {
        return is(Items.ENCHANTED_BOOK) || !isEmpty() && enchantment.value().isSupportedItem(this);
    }

    /**
     * An enchanted book stores its levels, which this does not read.
     */
    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return is(Items.ENCHANTED_BOOK) ? 0 : enchantments.getOrDefault(enchantment, 0);
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        if (level > 0) {
            // Keeps the higher level with no cap, unlike Minecraft, which limits levels to 255.
            enchantments.merge(enchantment, level, Math::max);
        }
    }

    /**
     * The live levels, which EnchantmentHelper.updateEnchantments edits.
     */
    public Map<Holder<Enchantment>, Integer> getEnchantments() {
        return enchantments;
    }
}
