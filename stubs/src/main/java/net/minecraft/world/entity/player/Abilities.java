// Stand-in for Minecraft's Abilities; instabuild is creative mode, part of the stand-in host in stubs/.
package net.minecraft.world.entity.player;

public final class Abilities {
    public boolean instabuild;
}
