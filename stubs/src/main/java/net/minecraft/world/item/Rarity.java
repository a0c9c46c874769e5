// Stand-in for Minecraft's Rarity, part of the stand-in host in stubs/.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
