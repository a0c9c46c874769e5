/*
 * Pylon block whose client-side particles show whether it feeds a nexus. Each animate tick draws
 * three orbiting motes, then asks ArcaneNexusEnvironment for the nearest nexus. With none found,
 * it may emit one end rod spark and stops. It streams particles toward that nexus only if the
 * nexus's pylon list contains this position. When the nexus is maxed, it turns the stream pink and
 * adds two extra orbiters.
 */
package de.torteria.arcanenexus.block;

import com.mojang.serialization.MapCodec;

import de.torteria.arcanenexus.world.ArcaneNexusEnvironment;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Pylon block that sends particle streams toward the nearest arcane nexus it powers.
 */
public final class ArcanePylonBlock extends Block {
    public static final MapCodec<ArcanePylonBlock> CODEC = simpleCodec(ArcanePylonBlock::new);

    private static final DustParticleOptions PYLON_PURPLE = new DustParticleOptions(0x9A66FF, 0.75F);
    private static final DustParticleOptions ENERGY_PINK = new DustParticleOptions(0xFF62D8, 0.85F);

    public ArcanePylonBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.animateTick(state, level, pos, random);
        double time = level.getGameTime() + random.nextDouble();
        double centerX = pos.getX() + 0.5D;
        double centerY = pos.getY() + 0.92D;
        double centerZ = pos.getZ() + 0.5D;
        // Phase ranges from 0 to 17.85 radians (255 × 0.07), so pylons next to each other orbit
        // out of step.
        double phase = (pos.asLong() & 255L) * 0.07D;

        // Three motes sit 120 degrees apart, with the radius wobbling between 0.21 and 0.27.
        for (int index = 0; index < 3; index++) {
            double angle = time * 0.16D + phase + index * (Math.PI * 2.0D / 3.0D);
            double radius = 0.24D + 0.03D * Math.sin(time * 0.11D + index);
            double bob = 0.06D * Math.sin(time * 0.13D + index * 1.7D);
            level.addParticle(PYLON_PURPLE,
                    centerX + Math.cos(angle) * radius, centerY + bob, centerZ + Math.sin(angle) * radius,
                    0.0D, 0.006D, 0.0D);
        }

        Optional<BlockPos> nexusResult = ArcaneNexusEnvironment.nearestNexus(level, pos);
        if (nexusResult.isEmpty()) {
            // A one-in-three chance per animate tick, so an unlinked pylon still shows a faint
            // spark.
            if (random.nextInt(3) == 0) {
                level.addParticle(ParticleTypes.END_ROD, centerX, centerY + 0.05D, centerZ, 0.0D, 0.012D, 0.0D);
            }
            return;
        }

        BlockPos nexusPos = nexusResult.get();
        List<BlockPos> activePylons = ArcaneNexusEnvironment.pylons(level, nexusPos);
        // Being nearest is not enough: a stream is drawn only when that nexus's own pylon list
        // contains this exact position.
        if (!activePylons.contains(pos)) {
            return;
        }

        boolean maximum = ArcaneNexusEnvironment.isMaxed(level, nexusPos);
        if (maximum) {
            for (int index = 0; index < 2; index++) {
                double angle = -time * 0.18D + phase + index * Math.PI;
                level.addParticle(ENERGY_PINK,
                        centerX + Math.cos(angle) * 0.31D, centerY + 0.03D + Math.sin(time * 0.15D + index) * 0.05D,
                        centerZ + Math.sin(angle) * 0.31D, 0.0D, 0.009D, 0.0D);
            }
        }

        Vec3 start = new Vec3(centerX, centerY, centerZ);
        // The target is 1.08 above the nexus block's base (centre 0.5 plus 0.58).
        Vec3 target = Vec3.atCenterOf(nexusPos).add(0.0D, 0.58D, 0.0D);
        Vec3 direction = target.subtract(start).normalize();

        for (int index = 0; index < 4; index++) {
            // Each particle falls in its own quarter of the path. For example, index 2 with random
            // 0.3 gives (2 + 0.3) / 4 = 0.575, so the four together span the whole line.
            double progress = (index + random.nextDouble()) / 4.0D;
            Vec3 point = start.lerp(target, progress);
            double wave = Math.sin(time * 0.22D + progress * 9.0D + phase) * 0.055D;
            double sideX = -direction.z * wave;
            double sideZ = direction.x * wave;
            // The last quarter, nearest the nexus, always uses an end rod; the others take pink or
            // purple depending on the maximum state.
            level.addParticle(index == 3 ? ParticleTypes.END_ROD : maximum ? ENERGY_PINK : PYLON_PURPLE,
                    point.x + sideX, point.y + Math.sin(progress * Math.PI) * 0.08D, point.z + sideZ,
                    direction.x * 0.035D, direction.y * 0.035D, direction.z * 0.035D);
        }
    }
}
