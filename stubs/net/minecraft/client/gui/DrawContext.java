// Stand-in for Minecraft's DrawContext: draws fills (ARGB, alpha blended) and text into one frame's
// image with java.awt, and keeps the frame's text, formatting codes left out.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.font.TextRenderer;
import net.minecraft.text.Text;

public class DrawContext {

    public final BufferedImage image;
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D graphics;

    public DrawContext(int width, int height) {
        image    = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int drawTextWithShadow(TextRenderer textRenderer, Text text, int x, int y, int color) {
        String plain = plain(text);
        texts.add(plain);
        graphics.setFont(textRenderer.font);
        // The shadow is the colour at a quarter of its brightness, one pixel down and right; the
        // baseline sits 7 pixels below the top of the 9-pixel line.
        graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
        graphics.drawString(plain, x + 1, y + 8);
        graphics.setColor(new Color(color, true));
        graphics.drawString(plain, x, y + 7);
        return x + textRenderer.getWidth(plain);
    }

    public void drawCenteredTextWithShadow(TextRenderer textRenderer, Text text, int centerX, int y, int color) {
        drawTextWithShadow(textRenderer, text, centerX - textRenderer.getWidth(plain(text)) / 2, y, color);
    }

    /** The text without its formatting codes. */
    public static String plain(Text text) {
        return text.getString().replaceAll("\u00a7.", "");
    }
}
