// Stand-in for Minecraft's MultiPlayerGameMode: a menu button click goes to the server's menu with that
// container id, and the client's XP then follows the server's.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer serverPlayer = minecraft.connection;
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.stillValid(serverPlayer)
                && menu.clickMenuButton(serverPlayer, buttonId)) {
            menu.broadcastChanges();
        }
        minecraft.syncPlayer();
    }
}
