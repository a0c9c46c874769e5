// Stand-in for Minecraft's Block, with the drops of its loot table.
package net.minecraft.world.level.block;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    public static final MapCodec<Block> CODEC = simpleCodec(Block::new);

    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public Identifier id() {
        return properties.id.identifier();
    }

    public String getDescriptionId() {
        return "block." + id().namespace() + "." + id().path();
    }

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    public float getEnchantPowerBonus(BlockState state, BlockGetter level, BlockPos pos) {
        return 0.0F;
    }

    /**
     * What breaking the block with this tool drops: nothing when the block needs the correct tool and
     * this is not it, else what its loot table data/ns/loot_table/blocks/path.json gives.
     */
    public static List<ItemStack> getDrops(BlockState state, ItemStack tool) {
        // Unlike Minecraft's loot tables, drops every item entry of every pool whose
        // block_state_property conditions hold, once each, and applies only set_count; rolls,
        // entry conditions, other condition types such as match_tool, and other functions are
        // ignored.
        Block block = state.getBlock();
        List<ItemStack> drops = new ArrayList<>();
        JsonObject table = GsonHelper.resource("data/" + block.id().namespace() + "/loot_table/blocks/" + block.id().path() + ".json");
        // Minecraft makes this tool check when the player breaks the block, not in getDrops.
        if (table == null || block.properties.requiresCorrectToolForDrops && !tool.isCorrectToolForDrops(state)) {
            return drops;
        }
        for (JsonElement pool : table.getAsJsonArray("pools")) {
            if (!conditionsHold(pool.getAsJsonObject(), state)) {
                continue;
            }
            for (JsonElement element : pool.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject entry = element.getAsJsonObject();
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())));
                if (entry.has("functions")) {
                    for (JsonElement function : entry.getAsJsonArray("functions")) {
                        JsonObject object = function.getAsJsonObject();
                        if (object.get("function").getAsString().equals("minecraft:set_count") && conditionsHold(object, state)) {
                            stack.setCount(object.get("count").getAsInt());
                        }
                    }
                }
                drops.add(stack);
            }
        }
        return drops;
    }

    // Only block_state_property can fail here; nothing explodes in the stand-in.
    private static boolean conditionsHold(JsonObject owner, BlockState state) {
        if (!owner.has("conditions")) {
            return true;
        }
        for (JsonElement element : owner.getAsJsonArray("conditions")) {
            JsonObject condition = element.getAsJsonObject();
            if (condition.get("condition").getAsString().equals("minecraft:block_state_property")) {
                for (Map.Entry<String, JsonElement> property : condition.getAsJsonObject("properties").entrySet()) {
                    if (!property.getValue().getAsString().equals(state.getValue(property.getKey()))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
