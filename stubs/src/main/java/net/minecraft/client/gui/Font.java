// Stand-in for Minecraft's Font: measures with AWT.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public final class Font {
    private final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awtFont);

    /**
     * Widths come from a 9-point AWT font, not Minecraft's glyphs.
     */
    public int width(String text) {
        return metrics.stringWidth(text);
    }

    java.awt.Font awtFont() {
        return awtFont;
    }

    int ascent() {
        return metrics.getAscent();
    }
}
