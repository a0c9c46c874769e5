// Stand-in for Minecraft's InteractionResult.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, SUCCESS_SERVER, PASS, TRY_WITH_EMPTY_HAND
}
