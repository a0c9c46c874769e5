// Stand-in for Minecraft's Level: blocks by position (air elsewhere), game time and particles. A client level
// sees the blocks and time of the server level it was made from and keeps the particles added to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements BlockGetter {
    public final List<Particle> particles = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final MinecraftServer server;
    private final RegistryAccess registryAccess;
    private final Level serverLevel;
    private long gameTime;

    public Level(MinecraftServer server, RegistryAccess registryAccess) {
        this.server = server;
        this.registryAccess = registryAccess;
        this.serverLevel = null;
    }

    /**
     * The client's view of a server level.
     */
    public Level(Level serverLevel) {
        this.server = null;
        this.registryAccess = serverLevel.registryAccess;
        this.serverLevel = serverLevel;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return serverLevel != null ? serverLevel.getBlockState(pos) : blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Ignores the flags and always reports success, unlike Minecraft, which returns false when the
     * position is outside the build height or the state is unchanged, and which uses the flags to
     * notify neighbours and clients.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public boolean isClientSide() {
        return serverLevel != null;
    }

    public long getGameTime() {
        return serverLevel != null ? serverLevel.getGameTime() : gameTime;
    }

    public void tick() {
        gameTime++;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        if (isClientSide()) {
            particles.add(new Particle(options, x, y, z));
        }
    }

    public record Particle(ParticleOptions options, double x, double y, double z) {
    }
}
