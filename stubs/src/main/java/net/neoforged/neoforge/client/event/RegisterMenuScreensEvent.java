// Stand-in for NeoForge's RegisterMenuScreensEvent, posted on the client's mod bus.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;

public final class RegisterMenuScreensEvent extends Event {
    public <M extends AbstractContainerMenu> void register(MenuType<? extends M> menuType, MenuScreens.ScreenConstructor<M> factory) {
        MenuScreens.register(menuType, factory);
    }
}
