// Stand-in for Minecraft's player Inventory: 36 slots, hotbar first.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public final class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    public ItemStack getSelectedItem() {
        return getItem(0);
    }

    /**
     * Merges into matching stacks, then takes the first empty slot; what does not fit stays in the stack.
     */
    public void placeItemBackInInventory(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int slot = 0; slot < getContainerSize() && !stack.isEmpty(); slot++) {
                ItemStack present = getItem(slot);
                if (pass == 1 && present.isEmpty()) {
                    setItem(slot, stack.split(stack.getCount()));
                } else if (pass == 0 && !present.isEmpty() && ItemStack.isSameItemSameComponents(present, stack)) {
                    int amount = Math.min(stack.getCount(), present.getMaxStackSize() - present.getCount());
                    present.grow(amount);
                    stack.shrink(amount);
                }
            }
        }
    }
}
