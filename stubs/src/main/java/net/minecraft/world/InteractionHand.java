// Stand-in for Minecraft's InteractionHand, part of the stand-in host in stubs/.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
