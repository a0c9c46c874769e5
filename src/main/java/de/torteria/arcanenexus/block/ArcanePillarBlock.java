/*
 * Plain block whose constructor sets hardness 1 and blast resistance 10 on the given properties.
 */
package de.torteria.arcanenexus.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ArcanePillarBlock extends Block {
    public ArcanePillarBlock(BlockBehaviour.Properties properties) {
        super(properties.strength(1.0F, 10.0F));
    }
}
