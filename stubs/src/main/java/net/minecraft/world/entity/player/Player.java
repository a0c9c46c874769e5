// Stand-in for Minecraft's Player: inventory, creative flag, XP levels (never below 0), position and the open
// menu.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
    public int experienceLevel;
    public AbstractContainerMenu containerMenu;
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private Vec3 position = new Vec3(0, 0, 0);

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelectedItem();
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    /**
     * Within reach of the block's centre: 4.5 blocks plus the buffer.
     */
    public boolean canInteractWithBlock(BlockPos pos, double buffer) {
        // Fixed 4.5 from the feet to the block centre; Minecraft uses the reach attribute,
        // measured from the eyes to the block's box.
        double reach = 4.5D + buffer;
        return position.distanceToSqr(Vec3.atCenterOf(pos)) <= reach * reach;
    }
}
