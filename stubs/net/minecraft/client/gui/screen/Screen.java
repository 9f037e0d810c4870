// Stand-in for Minecraft's Screen: a title and buttons, with key and click input.
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.widget.ButtonWidget;
import net.minecraft.text.Text;

import org.lwjgl.glfw.GLFW;

public class Screen {

    protected final Text title;
    public int width;
    public int height;
    protected MinecraftClient client;
    protected TextRenderer textRenderer;
    private final List<ButtonWidget> children = new ArrayList<>();

    protected Screen(Text title) { this.title = title; }

    public Text getTitle() { return title; }

    public final void init(MinecraftClient client, int width, int height) {
        this.client       = client;
        this.textRenderer = client.textRenderer;
        this.width        = width;
        this.height       = height;
        clearAndInit();
    }

    protected void init() {}

    protected void clearAndInit() {
        children.clear();
        init();
    }

    protected <T extends ButtonWidget> T addDrawableChild(T child) {
        children.add(child);
        return child;
    }

    public void render(DrawContext context, int mouseX, int mouseY, float delta) {
        for (ButtonWidget child : children) child.render(context);
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only Escape is handled, and it always closes; Minecraft's Screen also moves focus with
        // Tab and the arrow keys, and closes on Escape only when shouldCloseOnEsc allows.
        if (keyCode != GLFW.GLFW_KEY_ESCAPE) return false;
        close();
        return true;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Returns at the first hit, since a press may rebuild the children.
        for (ButtonWidget child : children) {
            if (child.mouseClicked(mouseX, mouseY)) return true;
        }
        return false;
    }

    public void close() { client.setScreen(null); }
}
