/*
 * Nexus block that opens its menu on any right-click and draws client-side particles showing its
 * pylon links. Using the block with or without an item both go through openMenu, which opens the
 * menu only for a server player and sends the block position along. animateTick draws four
 * orbiting motes and one stream particle from each pylon that ArcaneNexusEnvironment reports. When
 * isMaxed is true, it switches streams to pink and adds a pink ring with witch and end rod sparks.
 */
package de.torteria.arcanenexus.block;

import com.mojang.serialization.MapCodec;

import de.torteria.arcanenexus.menu.ArcaneNexusMenu;
import de.torteria.arcanenexus.world.ArcaneNexusEnvironment;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Core block that opens the arcane nexus menu.
 */
public final class ArcaneNexusBlock extends Block {
    /**
     * Built with simpleCodec, so only the block properties are encoded; codec() returns it.
     */
    public static final MapCodec<ArcaneNexusBlock> CODEC = simpleCodec(ArcaneNexusBlock::new);
    private static final Component TITLE = Component.translatable("container.arcane_nexus");

    /**
     * Packed RGB colour plus particle scale; purple marks the normal state and pink marks the
     * maximum state.
     */
    private static final DustParticleOptions CRYSTAL_PURPLE = new DustParticleOptions(0xA86CFF, 0.70F);
    private static final DustParticleOptions MAXIMUM_PINK = new DustParticleOptions(0xFF5FD7, 1.0F);

    public ArcaneNexusBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // Each call builds a new provider bound to this position and the translatable title.
        return new SimpleMenuProvider((containerId, inventory, player) ->
                new ArcaneNexusMenu(containerId, inventory, pos), TITLE);
    }

    private InteractionResult openMenu(Level level, BlockPos pos, Player player) {
        // Only a ServerPlayer opens the menu. On the client, only a result is returned. The pos
        // argument is the extra data the menu factory reads with readBlockPos.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(getMenuProvider(level.getBlockState(pos), level, pos), pos);
        }
        // Both sides report success, so the click is consumed and no other interaction runs.
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return openMenu(level, pos, player);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Clicking while holding an item also opens the menu, and the success result stops the
        // item's own use.
        return openMenu(level, pos, player);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.animateTick(state, level, pos, random);
        // The random fraction spreads time between ticks, so particles spawned in the same tick do
        // not move in lockstep.
        double time = level.getGameTime() + random.nextDouble();
        double centerX = pos.getX() + 0.5D;
        double centerY = pos.getY() + 0.72D;
        double centerZ = pos.getZ() + 0.5D;
        // The low 8 bits of the packed position give each nexus a phase from 0 to 12.75 radians
        // (255 × 0.05), so neighbouring blocks do not orbit in sync.
        double phase = (pos.asLong() & 255L) * 0.05D;

        // Four motes sit 90 degrees apart. The radius wobbles between 0.195 and 0.245, and the
        // height bobs by up to 0.045.
        for (int index = 0; index < 4; index++) {
            double angle = time * 0.10D + phase + index * (Math.PI / 2.0D);
            double radius = 0.22D + 0.025D * Math.sin(time * 0.08D + index);
            double bob = 0.045D * Math.sin(time * 0.12D + index * 1.4D);
            level.addParticle(CRYSTAL_PURPLE,
                    centerX + Math.cos(angle) * radius,
                    centerY + bob,
                    centerZ + Math.sin(angle) * radius,
                    0.0D, 0.004D, 0.0D);
        }

        // The pylon list and maximum state are recomputed from the world on every animate tick.
        List<BlockPos> pylons = ArcaneNexusEnvironment.pylons(level, pos);
        boolean maximum = ArcaneNexusEnvironment.isMaxed(level, pos);
        Vec3 target = new Vec3(centerX, centerY, centerZ);

        for (int index = 0; index < pylons.size(); index++) {
            BlockPos pylonPos = pylons.get(index);
            Vec3 start = Vec3.atCenterOf(pylonPos).add(0.0D, 0.42D, 0.0D);
            // Each tick places one particle per pylon at a random point 25% to 90% of the way to
            // the nexus. At progress 0.5 it lands halfway, where the sine term lifts it the full
            // 0.07.
            double progress = 0.25D + random.nextDouble() * 0.65D;
            Vec3 point = start.lerp(target, progress);
            Vec3 direction = target.subtract(start).normalize();
            // (-dz, dx) is horizontally perpendicular to the stream, so the wave pushes the point
            // left or right by up to 0.045.
            double wave = Math.sin(time * 0.20D + progress * 8.0D + index) * 0.045D;
            level.addParticle(maximum ? MAXIMUM_PINK : CRYSTAL_PURPLE,
                    point.x - direction.z * wave,
                    point.y + Math.sin(progress * Math.PI) * 0.07D,
                    point.z + direction.x * wave,
                    direction.x * 0.025D, direction.y * 0.025D, direction.z * 0.025D);
        }

        // The ring and sparks below appear only when the nexus is at maximum.
        if (!maximum) {
            return;
        }

        // Eight points 45 degrees apart spin opposite to the motes, alternating between radius
        // 0.34 and 0.27 to form a star-like outline.
        for (int index = 0; index < 8; index++) {
            double angle = -time * 0.14D + phase + index * (Math.PI / 4.0D);
            double radius = index % 2 == 0 ? 0.34D : 0.27D;
            double height = centerY + 0.05D * Math.sin(angle * 2.0D);
            level.addParticle(MAXIMUM_PINK,
                    centerX + Math.cos(angle) * radius, height, centerZ + Math.sin(angle) * radius,
                    0.0D, 0.008D, 0.0D);
        }
        level.addParticle(ParticleTypes.WITCH, centerX, centerY + 0.08D, centerZ, 0.0D, 0.025D, 0.0D);
        level.addParticle(ParticleTypes.END_ROD, centerX, centerY + 0.14D, centerZ, 0.0D, 0.018D, 0.0D);
    }
}
