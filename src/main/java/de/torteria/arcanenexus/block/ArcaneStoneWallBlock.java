/*
 * Wall block with hardness 1 and resistance 10. It has no occlusion, never conducts redstone, and
 * is forced to count as solid.
 */
package de.torteria.arcanenexus.block;

import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Decorative wall block for the mod.
 */
public class ArcaneStoneWallBlock extends WallBlock {
    public ArcaneStoneWallBlock(BlockBehaviour.Properties properties) {
        super(properties.strength(1.0f, 10.0f).
                noOcclusion().
                isRedstoneConductor((blockState, blockGetter, blockPos) -> false).forceSolidOn());
    }
}
