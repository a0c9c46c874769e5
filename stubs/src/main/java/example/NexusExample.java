// The host's part, played once: loads the mod, opens a world, has a player use the Nexus and saves what the
// screen draws.
package example;

import de.torteria.arcanenexus.ArcaneNexus;
import de.torteria.arcanenexus.menu.ArcaneNexusMenu;

import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public final class NexusExample {
    private NexusExample() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MinecraftServer server = new MinecraftServer(Files.createTempDirectory("world"));
        Level level = server.overworld();
        BlockPos nexus = new BlockPos(0, 64, 0);
        level.setBlock(nexus, ArcaneNexus.ARCANE_NEXUS.get().defaultBlockState(), 3);
        for (BlockPos pylon : new BlockPos[] {nexus.offset(4, 0, 0), nexus.offset(-4, 0, 0), nexus.offset(0, 0, 4), nexus.offset(0, 0, -4)}) {
            level.setBlock(pylon, ArcaneNexus.ARCANE_PYLON.get().defaultBlockState(), 3);
        }
        // Ten bookshelves in the row at z = -2, five at the Nexus's height and five one above.
        for (int dx = -2; dx <= 2; dx++) {
            level.setBlock(nexus.offset(dx, 0, -2), Blocks.BOOKSHELF.defaultBlockState(), 3);
            level.setBlock(nexus.offset(dx, 1, -2), Blocks.BOOKSHELF.defaultBlockState(), 3);
        }

        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 2.5);
        player.experienceLevel = 30;
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.setDamageValue(600);
        player.getInventory().setItem(0, sword);
        Minecraft client = new Minecraft(player);

        player.useItemOn(nexus);
        ArcaneNexusMenu menu = (ArcaneNexusMenu) player.containerMenu;
        System.out.printf("Bookshelf power %d/%d, pylons %d/%d, fully charged: %s%n", menu.bookshelfPower(),
                menu.requiredBookshelfPower(), menu.pylonCount(), menu.requiredPylons(), menu.isMaxed());
        // Menu slot 28 holds hotbar slot 0, as in TestWorld.open, so this shift-click moves the
        // damaged sword into the input.
        menu.quickMoveStack(player, 28);
        menu.broadcastChanges();
        File out = new File(args.length > 0 ? args[0] : "nexus.png");
        ImageIO.write(client.extractScreen(0, 0), "png", out);
        System.out.println("Screen " + client.screen.getClass().getSimpleName() + " saved to " + out);
    }
}
