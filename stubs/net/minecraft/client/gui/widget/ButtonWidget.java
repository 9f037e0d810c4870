// Stand-in for Minecraft's ButtonWidget: a labelled box that runs its action when clicked.
package net.minecraft.client.gui.widget;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.text.Text;

public class ButtonWidget {

    private final Text message;
    private final PressAction onPress;
    private final int x, y, width, height;

    private ButtonWidget(Builder b) {
        this.message = b.message;
        this.onPress = b.onPress;
        this.x       = b.x;
        this.y       = b.y;
        this.width   = b.width;
        this.height  = b.height;
    }

    public static Builder builder(Text message, PressAction onPress) { return new Builder(message, onPress); }

    public void render(DrawContext context) {
        context.fill(x, y, x + width, y + height, 0xFF000000);
        context.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF6F6F6F);
        // Label centred in the box: 20 - 8 leaves 6 pixels above the text.
        context.drawCenteredTextWithShadow(MinecraftClient.getInstance().textRenderer, message,
                x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public boolean mouseClicked(double mouseX, double mouseY) {
        // Any mouse button inside the box presses, without Minecraft's active, visible and
        // mouse-button checks or its click sound.
        if (mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    public interface PressAction {
        void onPress(ButtonWidget button);
    }

    public static class Builder {

        private final Text message;
        private final PressAction onPress;
        /**
         * Unset sizes stay 0 here, not Minecraft's default of 150 by 20.
         */
        private int x, y, width, height;

        private Builder(Text message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder dimensions(int x, int y, int width, int height) {
            this.x      = x;
            this.y      = y;
            this.width  = width;
            this.height = height;
            return this;
        }

        public ButtonWidget build() { return new ButtonWidget(this); }
    }
}
