// Stand-in for Minecraft's AbstractContainerScreen: centres its image, holds widgets and focus, draws the
// widgets, slot items and labels, and closes on an unconsumed Escape.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import org.lwjgl.glfw.GLFW;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected final Component title;
    protected final Component playerInventoryTitle;
    protected Minecraft minecraft;
    protected Font font;
    protected int width;
    protected int height;
    protected int imageWidth;
    protected int imageHeight;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY;
    private final List<EditBox> widgets = new ArrayList<>();

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        this.menu = menu;
        this.title = title;
        this.playerInventoryTitle = Component.literal("Inventory"); // the host's own en_us text
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.inventoryLabelY = imageHeight - 94;
    }

    public T getMenu() {
        return menu;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.widgets.clear();
        init();
    }

    protected void init() {
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
    }

    protected <W extends EditBox> W addRenderableWidget(W widget) {
        widgets.add(widget);
        return widget;
    }

    protected void setInitialFocus(EditBox widget) {
        widget.setFocused(true);
    }

    /**
     * No background, slot highlight or tooltip is drawn, unlike Minecraft's screen.
     */
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (EditBox widget : widgets) {
            widget.extractWidget(graphics);
        }
        for (Slot slot : menu.slots) {
            graphics.item(font, slot.getItem(), leftPos + slot.x, topPos + slot.y);
        }
        extractLabels(graphics, mouseX, mouseY);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, title, leftPos + titleLabelX, topPos + titleLabelY, 0xFF404040);
        graphics.text(font, playerInventoryTitle, leftPos + inventoryLabelX, topPos + inventoryLabelY, 0xFF404040);
    }

    public boolean keyPressed(KeyEvent event) {
        // Only Escape closes; Minecraft also closes on the inventory key.
        if (event.key() == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean charTyped(CharacterEvent event) {
        return false;
    }

    /**
     * A click on a widget focuses it and takes the focus from the others.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only widgets take clicks; slots ignore them, unlike Minecraft's screen, which picks up
        // and moves items.
        for (EditBox widget : widgets) {
            if (widget.isMouseOver(event.x(), event.y())) {
                widgets.forEach(other -> other.setFocused(other == widget));
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    /**
     * Closes the menu on both sides, then the screen.
     */
    public void onClose() {
        menu.removed(minecraft.player);
        // Minecraft resets a closed player's menu to its inventory menu instead of leaving null.
        minecraft.player.containerMenu = null;
        minecraft.connection.closeContainer();
        minecraft.setScreen(null);
    }
}
