// Stand-in for Minecraft's Item and its Properties, which keep what an item sets; applyEnchantments is
// NeoForge's.
package net.minecraft.world.item;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.block.state.BlockState;

public class Item {
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public Identifier id() {
        return properties.id.identifier();
    }

    public String getDescriptionId() {
        return "item." + id().namespace() + "." + id().path();
    }

    public Component getName() {
        return Component.translatable(getDescriptionId());
    }

    public int getMaxStackSize() {
        return properties.maxDamage > 0 ? 1 : properties.maxStackSize;
    }

    public int getMaxDamage() {
        return properties.maxDamage;
    }

    public Rarity getRarity() {
        return properties.rarity;
    }

    public boolean isFireResistant() {
        return properties.fireResistant;
    }

    protected boolean useBlockDescriptionPrefix() {
        return properties.blockDescriptionPrefix;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    /**
     * True when the block is listed in the block tag that this tool mines.
     */
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        if (properties.mineable == null) {
            return false;
        }
        // Reads one classpath file per call and compares ids literally, so a #tag entry never
        // matches and same-named files from other packs are not merged; Minecraft resolves the
        // tool's rules through loaded tags.
        JsonObject tag = GsonHelper.resource("data/minecraft/tags/block/" + properties.mineable + ".json");
        return tag != null && tag.getAsJsonArray("values").asList().stream()
                .anyMatch(value -> value.getAsString().equals(state.getBlock().id().toString()));
    }

    /**
     * A book becomes an enchanted book; every instance is then put on the stack.
     */
    public ItemStack applyEnchantments(ItemStack stack, List<EnchantmentInstance> enchantments) {
        ItemStack result = stack.is(Items.BOOK) ? stack.transmuteCopy(Items.ENCHANTED_BOOK) : stack;
        for (EnchantmentInstance instance : enchantments) {
            result.enchant(instance.enchantment(), instance.level());
        }
        return result;
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private int maxDamage;
        private Rarity rarity = Rarity.COMMON;
        private boolean fireResistant;
        private boolean blockDescriptionPrefix;
        private String mineable;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockDescriptionPrefix = true;
            return this;
        }

        /**
         * The block tag, under minecraft:, whose blocks this tool mines, such as mineable/pickaxe.
         */
        public Properties mineable(String blockTag) {
            this.mineable = blockTag;
            return this;
        }
    }
}
