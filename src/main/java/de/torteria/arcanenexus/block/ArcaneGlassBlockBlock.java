/*
 * A see-through block on TransparentBlock whose constructor forces hardness 1.0 and blast
 * resistance 10.0 over the caller's properties.
 */
package de.torteria.arcanenexus.block;

import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Decorative glass block for the mod.
 */
public class ArcaneGlassBlockBlock extends TransparentBlock {
    public ArcaneGlassBlockBlock(BlockBehaviour.Properties properties) {
        super(properties.strength(1.0f, 10.0f));
    }
}
