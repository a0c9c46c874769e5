/*
 * Full-brightness lamp block that lets block light and skylight pass straight through it.
 */
package de.torteria.arcanenexus.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Light source block for the mod.
 */
public final class ArcaneLampBlock extends Block {
    public ArcaneLampBlock(BlockBehaviour.Properties properties) {
        // The constructor replaces any sound, strength and light passed in: amethyst sound,
        // hardness 1, resistance 6 and light 15. It drops only with the correct tool, and
        // emissiveRendering draws it fully lit.
        super(properties
                .sound(SoundType.AMETHYST)
                .strength(1.0f, 6.0f)
                .lightLevel(state -> 15)
                        .requiresCorrectToolForDrops()
                        .postProcess((state, level, pos) -> true)
                        .emissiveRendering((state, level, pos) -> true));
    }

    /**
     * Together with a light dampening of 0, this makes light pass through as it would through air,
     * so the lamp casts no shadow.
     */
    @Override
    public boolean propagatesSkylightDown(BlockState state) {
        return true;
    }

    @Override
    public int getLightDampening(BlockState state) {
        return 0;
    }
}
