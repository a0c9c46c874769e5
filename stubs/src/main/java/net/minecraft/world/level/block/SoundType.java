// Stand-in for Minecraft's SoundType, part of the stand-in host in stubs/.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType AMETHYST = new SoundType("amethyst");
}
