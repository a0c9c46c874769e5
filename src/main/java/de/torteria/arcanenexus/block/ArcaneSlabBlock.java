/*
 * Slab block whose constructor sets hardness 1 and blast resistance 10 on whatever properties it
 * receives.
 */
package de.torteria.arcanenexus.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ArcaneSlabBlock extends SlabBlock {
    public ArcaneSlabBlock(BlockBehaviour.Properties properties) {
        super(properties.strength(1.0f, 10.0f));
    }
}
