// Stand-in for Minecraft's Blocks: air, a bookshelf and one solid block.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    /**
     * All three keep default properties, unlike Minecraft, where air has no loot table and stone
     * needs the correct tool to drop.
     */
    public static final Block AIR = register("air", Block::new);
    public static final Block STONE = register("stone", Block::new);
    public static final Block BOOKSHELF = register("bookshelf", properties -> new Block(properties) {
        @Override
        public float getEnchantPowerBonus(BlockState state, BlockGetter level, BlockPos pos) {
            return 1.0F;
        }
    });

    private Blocks() {
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Block block = factory.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id)));
        BuiltInRegistries.BLOCK.register(id, block);
        return block;
    }
}
