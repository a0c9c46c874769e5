// Stand-in for Minecraft's RegistryFriendlyByteBuf: bytes written by the server, read by the client.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(256);
    private int readerIndex;

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        bytes.putLong(pos.asLong());
        return this;
    }

    public BlockPos readBlockPos() {
        long packed = bytes.getLong(readerIndex);
        readerIndex += Long.BYTES;
        return BlockPos.of(packed);
    }
}
