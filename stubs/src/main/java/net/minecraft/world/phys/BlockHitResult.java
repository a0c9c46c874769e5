// Stand-in for Minecraft's BlockHitResult, part of the stand-in host in stubs/.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(Vec3 getLocation, BlockPos getBlockPos) {
}
