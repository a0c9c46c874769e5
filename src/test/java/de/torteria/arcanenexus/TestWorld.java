package de.torteria.arcanenexus;

import de.torteria.arcanenexus.menu.ArcaneNexusMenu;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * A world on the stand-in host with a Nexus at NEXUS, a player beside it and a client joined to them.
 */
public final class TestWorld {
    public static final BlockPos NEXUS = new BlockPos(0, 64, 0);

    public final MinecraftServer server;
    public final Level level;
    public final ServerPlayer player;
    public final Minecraft client;

    public TestWorld() {
        this("");
    }

    /**
     * A world whose serverconfig/arcane_nexus-server.toml holds this TOML, none when it is empty.
     */
    public TestWorld(String serverToml) {
        try {
            Path world = Files.createTempDirectory("world");
            if (!serverToml.isEmpty()) {
                Files.createDirectories(world.resolve("serverconfig"));
                Files.writeString(world.resolve("serverconfig/arcane_nexus-server.toml"), serverToml);
            }
            this.server = new MinecraftServer(world);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.level = server.overworld();
        this.player = new ServerPlayer(level);
        this.player.setPos(0.5, 64, 2.5);
        this.client = new Minecraft(player);
        place(NEXUS, ArcaneNexus.ARCANE_NEXUS.get());
    }

    public void place(BlockPos pos, Block block) {
        level.setBlock(pos, block.defaultBlockState(), 3);
    }

    /**
     * Pylons at 4 blocks from the Nexus, on its axes first.
     */
    public void pylons(int count) {
        int[][] offsets = {{4, 0}, {-4, 0}, {0, 4}, {0, -4}, {3, 3}, {-3, -3}};
        for (int i = 0; i < count; i++) {
            place(NEXUS.offset(offsets[i][0], 0, offsets[i][1]), ArcaneNexus.ARCANE_PYLON.get());
        }
    }

    /**
     * Bookshelves on the ring 2 blocks out, at the Nexus's height and then one above.
     */
    public void shelves(int count) {
        int placed = 0;
        for (int y = 0; y <= 1; y++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) == 2 && placed < count) {
                        place(NEXUS.offset(dx, y, dz), Blocks.BOOKSHELF);
                        placed++;
                    }
                }
            }
        }
    }

    public void fullyCharged() {
        pylons(4);
        shelves(15);
    }

    /**
     * The player uses the Nexus holding this stack, which is then shift-clicked into the input slot.
     */
    public ArcaneNexusMenu open(ItemStack input) {
        player.getInventory().setItem(0, input);
        player.useItemOn(NEXUS);
        ArcaneNexusMenu menu = (ArcaneNexusMenu) player.containerMenu;
        if (!input.isEmpty()) {
            menu.quickMoveStack(player, 28);
            menu.broadcastChanges();
        }
        return menu;
    }

    public boolean awarded(Identifier advancement) {
        return player.getAdvancements().getOrStartProgress(server.getAdvancements().get(advancement)).isDone();
    }

    public Holder.Reference<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }
}
