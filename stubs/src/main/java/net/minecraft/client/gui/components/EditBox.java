// Stand-in for Minecraft's EditBox: text, hint, focus, maximum length and responder; it types and deletes.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox {
    private final Font font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String value = "";
    private Component hint;
    private int maxLength = 32;
    private boolean focused;
    private boolean canLoseFocus = true;
    private Consumer<String> responder;

    /**
     * message is ignored here; Minecraft keeps it as the widget's message.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    public void setCanLoseFocus(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String text) {
        this.value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) {
            responder.accept(value);
        }
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        if (canLoseFocus || focused) {
            this.focused = focused;
        }
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Backspace deletes the last character.
     */
    public boolean keyPressed(KeyEvent event) {
        if (!focused || event.key() != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) {
            return false;
        }
        // There is no cursor: typing appends and backspace cuts at the end, where Minecraft edits
        // at its cursor and selection.
        setValue(value.substring(0, value.offsetByCodePoints(value.length(), -1)));
        return true;
    }

    public boolean charTyped(CharacterEvent event) {
        if (!focused || value.length() >= maxLength) {
            return false;
        }
        // Any code point is taken; Minecraft drops characters it does not allow in text.
        setValue(value + Character.toString(event.codepoint()));
        return true;
    }

    public void extractWidget(GuiGraphicsExtractor graphics) {
        graphics.fill(x, y, x + width, y + height, 0xFF000000);
        graphics.outline(x, y, width, height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        boolean showHint = value.isEmpty() && hint != null;
        graphics.text(font, showHint ? hint.getString() : value, x + 4, y + (height - 8) / 2, showHint ? 0xFF707070 : 0xFFE0E0E0);
    }
}
