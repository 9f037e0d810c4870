// Stand-in for Minecraft's MinecraftClient: a game with no window. main reads the README's commands
// from standard input and prints what each did; "run" is the game loop, 20 ticks a second.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.locks.LockSupport;
import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.network.ClientPlayNetworkHandler;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.option.GameOptions;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.render.Frustum;
import net.minecraft.client.render.RenderTickCounter;
import net.minecraft.client.render.entity.EntityRenderDispatcher;
import net.minecraft.client.util.Window;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.Vec3d;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;

public class MinecraftClient {

    private static final MinecraftClient INSTANCE = new MinecraftClient();

    public final GameOptions options                 = new GameOptions();
    public final TextRenderer textRenderer           = new TextRenderer();
    public final ParticleManager particleManager     = new ParticleManager();
    private final Window window                      = new Window();
    private final EntityRenderDispatcher dispatcher  = new EntityRenderDispatcher();
    private final Frustum frustum                    = new Frustum();
    private final RenderTickCounter tickCounter      = new RenderTickCounter() {};
    public ClientPlayerEntity player;
    public ClientWorld world;
    public Screen currentScreen;
    private ClientPlayNetworkHandler networkHandler;
    private MinecraftServer server;
    private DrawContext lastFrame;
    private int currentFps, frames, rendered, entities, attacks;

    public static MinecraftClient getInstance() { return INSTANCE; }

    public Window getWindow() { return window; }

    public int getCurrentFps() { return currentFps; }

    public ClientPlayNetworkHandler getNetworkHandler() { return networkHandler; }

    public void setScreen(Screen screen) {
        // This stub only stores the screen and initializes it. Minecraft's setScreen also calls
        // the old screen's removed(), and with no world loaded it opens the title screen instead
        // of clearing it.
        currentScreen = screen;
        if (screen != null) screen.init(this, window.getScaledWidth(), window.getScaledHeight());
    }

    /** A left click: nothing stands under the stand-in's crosshair, so it hits nothing. */
    private boolean doAttack() { return false; }

    private void tick() {
        for (; attacks > 0; attacks--) doAttack();
        if (world != null) {
            player.tick();
            particleManager.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        if (server != null) server.tick();
    }

    private void render() {
        DrawContext context = new DrawContext(window.getScaledWidth(), window.getScaledHeight());
        context.fill(0, 0, window.getScaledWidth(), window.getScaledHeight(), 0xFF78A7FF); // the sky
        rendered = entities = 0;
        if (world != null) {
            Vec3d camera = player.getEyePos();
            for (Entity entity : world.getEntities()) {
                if (entity == player) continue; // the camera's own entity is not drawn in first person
                entities++;
                if (dispatcher.shouldRender(entity, frustum, camera.x, camera.y, camera.z)) rendered++;
            }
            HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
        }
        if (currentScreen != null) currentScreen.render(context, 0, 0, 0);
        lastFrame = context;
        frames++;
    }

    private String run(double seconds, int fps) {
        long start = System.nanoTime(), end = start + (long) (seconds * 1e9);
        long nextTick = start, nextFrame = start, second = start;
        int ticks = 0;
        frames = 0;
        for (long now = start; now < end; now = System.nanoTime()) {
            if (now >= nextTick) {
                tick();
                ticks++;
                nextTick += 50_000_000L; // 20 ticks a second
            }
            if (now >= nextFrame) {
                render();
                nextFrame = Math.max(nextFrame + 1_000_000_000L / fps, now);
            }
            // The frame rate shown is the frames of the last whole second.
            if (now - second >= 1_000_000_000L) {
                currentFps = frames;
                frames     = 0;
                second    += 1_000_000_000L;
            }
            LockSupport.parkNanos(Math.min(Math.min(nextTick, nextFrame), end) - System.nanoTime());
        }
        return "ran " + ticks + " ticks";
    }

    private String command(String[] w) throws IOException {
        switch (w[0]) {
            case "join":
                world  = new ClientWorld();
                player = new ClientPlayerEntity();
                world.addEntity(player);
                networkHandler = new ClientPlayNetworkHandler(player.getUuid());
                server         = new MinecraftServer();
                return "joined a world at 0 0 0, looking along +Z";
            case "leave":
                world = null;
                player = null;
                networkHandler = null;
                server = null;
                return "left the world";
            case "run":
                return run(number(w, 1), (int) number(w, 2));
            case "key":
                if (currentScreen != null) return "screen took " + w[1] + ": " + currentScreen.keyPressed(keyCode(w[1]), 0, 0);
                KeyBinding.onKeyPressed(keyCode(w[1]));
                return "pressed " + w[1];
            case "click":
                if (currentScreen != null) return "screen took the click: " + currentScreen.mouseClicked(number(w, 1), number(w, 2), 0);
                attacks++;
                return "attack";
            case "give":
                player.setStackInHand(w[1].equals("main"), new ItemStack(w[2].equals("shield") ? Items.SHIELD : Items.AIR));
                break;
            case "use":
                player.useItem();
                break;
            case "release":
                player.stopUsingItem();
                break;
            case "disable":
                player.getItemCooldownManager().set(new ItemStack(Items.SHIELD), (int) number(w, 1));
                player.stopUsingItem();
                break;
            case "spawn":
                world.addEntity(new Entity(number(w, 1), number(w, 2), number(w, 3)));
                break;
            case "look":
                player.setAngles((float) number(w, 1), (float) number(w, 2));
                break;
            case "particles":
                for (int i = (int) number(w, 1); i > 0; i--) particleManager.addParticle(new Particle());
                return "particles " + particleManager.getDebugString();
            case "ping":
                networkHandler.getPlayerListEntry(player.getUuid()).setLatency((int) number(w, 1));
                break;
            case "screenshot":
                ImageIO.write(lastFrame.image, "png", new File(w[1]));
                break;
            case "text":
                return "text: " + String.join(" | ", lastFrame.texts);
            case "status":
                return "screen " + (currentScreen == null ? "none" : DrawContext.plain(currentScreen.getTitle()))
                        + " | view " + options.getViewDistance().getValue()
                        + " | particles " + particleManager.getDebugString()
                        + " | rendered " + rendered + " of " + entities
                        + " | fps " + currentFps
                        + (player == null ? " | no world" : " | main " + name(player.getMainHandStack())
                        + " | off " + name(player.getOffHandStack())
                        + " | blocking " + player.isBlocking()
                        + " | cooldown " + player.getItemCooldownManager().isCoolingDown(new ItemStack(Items.SHIELD)));
            default:
                return "unknown command " + w[0];
        }
        return "done: " + String.join(" ", w);
    }

    private static double number(String[] words, int index) { return Double.parseDouble(words[index]); }

    private static String name(ItemStack stack) { return stack.isOf(Items.SHIELD) ? "shield" : "air"; }

    /** Reads a constant such as GLFW_KEY_F6 from GLFW's class file: loading the class needs its natives. */
    private static int keyCode(String name) throws IOException {
        ClassNode glfw = new ClassNode();
        new ClassReader(ClassLoader.getSystemResourceAsStream("org/lwjgl/glfw/GLFW.class")).accept(glfw, ClassReader.SKIP_CODE);
        for (FieldNode field : glfw.fields) {
            if (field.name.equals("GLFW_KEY_" + name.toUpperCase())) return (Integer) field.value;
        }
        throw new IllegalArgumentException("no key " + name);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in client ready; type a command, or quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                System.out.println(INSTANCE.command(line.trim().split("\\s+")));
            } catch (RuntimeException e) {
                System.out.println("could not run '" + line + "': " + (INSTANCE.player == null ? "join a world first" : e));
            }
        }
    }
}
