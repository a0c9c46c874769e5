// Stand-in for Minecraft's SlabBlock (slabs; a double slab is the state with type=double), a plain block
// here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SlabBlock extends Block {
    public static final String TYPE = "type";

    public SlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
