// Stand-in for Minecraft's BlockPos with its packed long form.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public static BlockPos of(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public long asLong() {
        return ((long) getX & 0x3FFFFFFL) << 38 | ((long) getZ & 0x3FFFFFFL) << 12 | (long) getY & 0xFFFL;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        // Always a new record; Minecraft returns the same position for a zero offset.
        return new BlockPos(getX + dx, getY + dy, getZ + dz);
    }

    public double distSqr(BlockPos other) {
        double dx = getX - other.getX;
        double dy = getY - other.getY;
        double dz = getZ - other.getZ;
        return dx * dx + dy * dy + dz * dz;
    }
}
