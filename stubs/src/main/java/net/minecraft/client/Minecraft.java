// Stand-in for Minecraft's client: player, game mode, font, screen and the GUI-scaled window size, joined to
// a server player. It builds the client's menu and screen when the server opens a menu.
package net.minecraft.client;

import java.awt.image.BufferedImage;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;

public final class Minecraft {
    public final ServerPlayer connection;
    public final Level level;
    public final Player player;
    public final MultiPlayerGameMode gameMode;
    public final Font font = new Font();
    public final int width = 480;
    public final int height = 320;
    public AbstractContainerScreen<?> screen;

    public Minecraft(ServerPlayer connection) {
        this.connection = connection;
        this.level = new Level(connection.level());
        this.player = new Player(this.level);
        this.gameMode = new MultiPlayerGameMode(this);
        connection.client = this;
    }

    public void setScreen(AbstractContainerScreen<?> screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    /**
     * The server opened a menu: the client makes its own from the sent data and shows its screen.
     */
    public AbstractContainerMenu openMenu(MenuType<?> type, int containerId, RegistryFriendlyByteBuf data, Component title) {
        AbstractContainerMenu menu = type.create(containerId, player.getInventory(), data);
        player.containerMenu = menu;
        syncPlayer();
        setScreen(MenuScreens.create(menu, player.getInventory(), title));
        return menu;
    }

    /**
     * The client's XP and creative flag follow the server's.
     */
    public void syncPlayer() {
        player.experienceLevel = connection.experienceLevel;
        player.getAbilities().instabuild = connection.getAbilities().instabuild;
    }

    /**
     * What the open screen draws, as an image of the window.
     */
    public BufferedImage extractScreen(int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        if (screen != null) {
            screen.extractContents(new GuiGraphicsExtractor(image), mouseX, mouseY, 0.0F);
        }
        return image;
    }
}
