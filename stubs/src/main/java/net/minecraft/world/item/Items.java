// Stand-in for Minecraft's Items: books, a damageable sword and pickaxe, and a stick that takes no
// enchantment.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item BOOK = register("book", new Item.Properties());
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
    /**
     * Gets only durability, unlike Minecraft's diamond sword, which also carries attack damage and
     * attack speed.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().durability(1561));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item.Properties().durability(1561).mineable("mineable/pickaxe"));
    public static final Item STICK = register("stick", new Item.Properties());

    private Items() {
    }

    private static Item register(String name, Item.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Item item = new Item(properties.setId(ResourceKey.create(Registries.ITEM, id)));
        BuiltInRegistries.ITEM.register(id, item);
        return item;
    }
}
