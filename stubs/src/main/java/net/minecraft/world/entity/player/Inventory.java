// Stand-in for Minecraft's player Inventory: 36 slots, hotbar first.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class Inventory implements Container {
    public final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public Inventory(Player player) {
        this.player = player;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public void setChanged() {
    }

    public ItemStack getSelectedItem() {
        return items.get(0);
    }

    /**
     * Merges into matching stacks, then takes the first empty slot; what does not fit stays in the stack.
     */
    public void placeItemBackInInventory(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int slot = 0; slot < items.size() && !stack.isEmpty(); slot++) {
                ItemStack present = items.get(slot);
                if (pass == 1 && present.isEmpty()) {
                    items.set(slot, stack.split(stack.getCount()));
                } else if (pass == 0 && !present.isEmpty() && ItemStack.isSameItemSameComponents(present, stack)) {
                    int amount = Math.min(stack.getCount(), present.getMaxStackSize() - present.getCount());
                    present.grow(amount);
                    stack.shrink(amount);
                }
            }
        }
    }
}
