// Stand-in for Minecraft's TextRenderer: a 9-pixel font drawn with java.awt.
package net.minecraft.client.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class TextRenderer {

    public final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics().getFontMetrics(font);

    public int getWidth(String text) { return metrics.stringWidth(text); }
}
