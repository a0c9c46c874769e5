// Stand-in for Minecraft's BlockState: a block with named property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block getBlock, Map<String, String> values) {
    public boolean is(Block block) {
        return getBlock == block;
    }

    public boolean isAir() {
        return getBlock == Blocks.AIR;
    }

    /**
     * A property the state lacks gives null here, unlike Minecraft, which throws
     * IllegalArgumentException.
     */
    public String getValue(String property) {
        return values.get(property);
    }

    /**
     * Adds any property, even one the block lacks, unlike Minecraft, which throws.
     */
    public BlockState setValue(String property, String value) {
        Map<String, String> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, Map.copyOf(changed));
    }

    public float getEnchantPowerBonus(BlockGetter level, BlockPos pos) {
        return getBlock.getEnchantPowerBonus(this, level, pos);
    }

    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return getBlock.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return getBlock.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public boolean propagatesSkylightDown() {
        return getBlock.propagatesSkylightDown(this);
    }

    public int getLightDampening() {
        return getBlock.getLightDampening(this);
    }
}
