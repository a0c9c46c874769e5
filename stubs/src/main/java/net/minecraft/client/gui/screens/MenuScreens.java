// Stand-in for Minecraft's MenuScreens: the screen factory bound to each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?>> SCREENS = new HashMap<>();

    private MenuScreens() {
    }

    public static <M extends AbstractContainerMenu> void register(MenuType<? extends M> menuType, ScreenConstructor<M> factory) {
        SCREENS.put(menuType, factory);
    }

    /**
     * The screen for this menu, or null when its type has no factory.
     */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> AbstractContainerScreen<?> create(M menu, Inventory inventory, Component title) {
        ScreenConstructor<M> factory = (ScreenConstructor<M>) SCREENS.get(menu.getType());
        // Minecraft instead logs a warning and opens nothing for a type without a factory.
        return factory == null ? null : factory.create(menu, inventory, title);
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu> {
        AbstractContainerScreen<M> create(M menu, Inventory inventory, Component title);
    }
}
