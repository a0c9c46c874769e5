// Stand-in for Minecraft's GuiGraphicsExtractor: paints fills, outlines, text and items on a java.awt image,
// inside the scissor when one is set.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphicsExtractor {
    private final Graphics2D graphics;

    public GuiGraphicsExtractor(BufferedImage image) {
        this.graphics = image.createGraphics();
        this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void outline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, text.getString(), x, y, color);
    }

    public void text(Font font, String text, int x, int y, int color) {
        graphics.setColor(new Color(color, true));
        graphics.setFont(font.awtFont());
        graphics.drawString(text, x, y + font.ascent());
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        centeredText(font, text.getString(), x, y, color);
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }

    /**
     * Each call replaces the clip instead of nesting it, and disableScissor clears all clipping;
     * Minecraft keeps a stack of scissor areas.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        graphics.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void disableScissor() {
        graphics.setClip(null);
    }

    /**
     * An item as a 16x16 square in a colour of its id, with the id's first letter and the count.
     */
    public void item(Font font, ItemStack stack, int x, int y) {
        if (stack.isEmpty()) {
            return;
        }
        String path = stack.getItem().id().path();
        // Minecraft draws the item's own model or sprite here.
        fill(x, y, x + 16, y + 16, 0xFF000000 | path.hashCode() & 0x7F7F7F | 0x404040);
        text(font, path.substring(0, 1).toUpperCase(), x + 5, y + 4, 0xFFFFFFFF);
        if (stack.getCount() > 1) {
            text(font, Integer.toString(stack.getCount()), x + 10, y + 9, 0xFFFFFFFF);
        }
    }
}
