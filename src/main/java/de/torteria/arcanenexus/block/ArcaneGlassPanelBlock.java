/*
 * A pane-shaped block on IronBarsBlock whose constructor forces hardness 1.0 and blast resistance
 * 10.0 over the given properties.
 */
package de.torteria.arcanenexus.block;

import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Decorative glass pane for the mod.
 */
public class ArcaneGlassPanelBlock extends IronBarsBlock {
    public ArcaneGlassPanelBlock(BlockBehaviour.Properties properties) {
        super(properties.strength(1.0f, 10.0f));
    }
}
