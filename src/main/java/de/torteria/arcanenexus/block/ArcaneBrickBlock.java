/*
 * A plain block whose constructor forces hardness 1.0 and blast resistance 10.0 onto whatever
 * properties the caller passes.
 */
package de.torteria.arcanenexus.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Decorative brick block for the mod.
 */
public class ArcaneBrickBlock extends Block {
    public ArcaneBrickBlock(BlockBehaviour.Properties properties) {
        super(properties.strength(1.0f, 10.0f));
    }
}
