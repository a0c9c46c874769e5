// Stand-in for Minecraft's AbstractContainerMenu: slots, shift-click moves, closing, validity and the sync of
// changed slots to the client's copy of the menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final MenuType<?> menuType;
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.canInteractWithBlock(pos, 4.0D), true);
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    /**
     * Three rows of the main inventory, then the hotbar 58 pixels below their top.
     */
    protected void addStandardInventorySlots(Container inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, column + row * 9 + 9, x + column * 18, y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, x + column * 18, y + 58));
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int slotIndex);

    public abstract boolean stillValid(Player player);

    public boolean clickMenuButton(Player player, int buttonId) {
        return false;
    }

    /**
     * Empty here; Minecraft's removed hands back the stack held on the cursor, which this stub
     * does not model.
     */
    public void removed(Player player) {
    }

    public void slotsChanged(Container container) {
    }

    protected void clearContainer(Player player, Container container) {
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            // Always puts items back; Minecraft drops them instead when the player is dead or
            // gone.
            player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(slot));
        }
    }

    /**
     * Merges into matching stacks first, then fills empty slots that may take the stack, walking from
     * start to end or backwards.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int step = 0; step < end - start && !stack.isEmpty(); step++) {
                Slot slot = slots.get(reverse ? end - 1 - step : start + step);
                ItemStack present = slot.getItem();
                boolean fits = pass == 0
                        ? !present.isEmpty() && ItemStack.isSameItemSameComponents(present, stack)
                        : present.isEmpty() && slot.mayPlace(stack);
                int room = Math.min(slot.getMaxStackSize(), stack.getMaxStackSize()) - present.getCount();
                if (!fits || room <= 0) {
                    continue;
                }
                if (present.isEmpty()) {
                    // Minecraft stops at the first empty slot it fills; here the second pass goes
                    // on into further empty slots while items remain.
                    slot.set(stack.split(room));
                } else {
                    int amount = Math.min(room, stack.getCount());
                    present.grow(amount);
                    stack.shrink(amount);
                    slot.setChanged();
                }
                moved = true;
            }
        }
        return moved;
    }

    /**
     * The client's copy of this menu, which broadcastChanges keeps in step.
     */
    public void setSynchronizer(AbstractContainerMenu remote) {
        this.remote = remote;
    }

    public void broadcastChanges() {
        for (int index = 0; index < slots.size(); index++) {
            ItemStack current = slots.get(index).getItem();
            if (!ItemStack.matches(lastSlots.get(index), current)) {
                lastSlots.set(index, current.copy());
                if (remote != null) {
                    remote.slots.get(index).set(current.copy());
                }
            }
        }
    }
}
