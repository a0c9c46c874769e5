// Stand-in for Minecraft's enchantment data: a small registry of vanilla enchantments with their vanilla
// maximum level, anvil cost and supported items.
package net.minecraft.world.item.enchantment;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Keeps no exclusive sets, unlike Minecraft, where Sharpness, Smite and Bane of Arthropods exclude
 * one another, as do Fortune and Silk Touch.
 */
public final class Enchantments {
    public static final Registry<Enchantment> REGISTRY = new Registry<>(Registries.ENCHANTMENT);
    private static final Set<Item> SWORD = Set.of(Items.DIAMOND_SWORD);
    private static final Set<Item> PICKAXE = Set.of(Items.DIAMOND_PICKAXE);
    private static final Set<Item> TOOLS = Set.of(Items.DIAMOND_SWORD, Items.DIAMOND_PICKAXE);

    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", "Sharpness", 5, 1, SWORD);
    public static final ResourceKey<Enchantment> SMITE = register("smite", "Smite", 5, 2, SWORD);
    public static final ResourceKey<Enchantment> BANE_OF_ARTHROPODS = register("bane_of_arthropods", "Bane of Arthropods", 5, 2, SWORD);
    public static final ResourceKey<Enchantment> KNOCKBACK = register("knockback", "Knockback", 2, 2, SWORD);
    public static final ResourceKey<Enchantment> FIRE_ASPECT = register("fire_aspect", "Fire Aspect", 2, 4, SWORD);
    public static final ResourceKey<Enchantment> LOOTING = register("looting", "Looting", 3, 4, SWORD);
    public static final ResourceKey<Enchantment> SWEEPING_EDGE = register("sweeping_edge", "Sweeping Edge", 3, 4, SWORD);
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking", "Unbreaking", 3, 2, TOOLS);
    public static final ResourceKey<Enchantment> MENDING = register("mending", "Mending", 1, 4, TOOLS);
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency", "Efficiency", 5, 1, PICKAXE);
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", "Fortune", 3, 4, PICKAXE);
    public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch", "Silk Touch", 1, 8, PICKAXE);

    private Enchantments() {
    }

    private static ResourceKey<Enchantment> register(String name, String title, int maxLevel, int anvilCost, Set<Item> items) {
        return REGISTRY.register(Identifier.withDefaultNamespace(name), new Enchantment(Component.literal(title), maxLevel, anvilCost, items)).key();
    }
}
