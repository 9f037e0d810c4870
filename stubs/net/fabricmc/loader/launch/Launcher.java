// Stand-in for Fabric Loader's launch ("client" or "server"; the game folder is the working folder):
// reads each fabric.mod.json, boots Mixin, loads game and mods through Mixin's transformer, calls the
// entrypoints ("main", then "client" on the client) and starts the stand-in game.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Launcher {

    /** Loaded by the parent: the JDK, Mixin, ASM, Gson and Guava, and this launcher. */
    private static final String[] SHARED = {"java.", "javax.", "jdk.", "sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.google.", Launcher.class.getPackageName() + "."};

    static boolean client;
    static GameClassLoader loader;

    public static void main(String[] args) throws Exception {
        client = args.length == 0 || !args[0].equals("server");
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(client ? Side.CLIENT : Side.SERVER);
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                JsonObject mod = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
                mods.add(mod);
                for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
                System.out.println("[Launcher] mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
            }
        }
        LauncherService.phaseConsumer.accept(Phase.DEFAULT);
        loader = new GameClassLoader(LauncherService.transformer());
        Thread.currentThread().setContextClassLoader(loader);

        for (String entrypoint : client ? List.of("main", "client") : List.of("main")) {
            for (JsonObject mod : mods) {
                JsonElement classes = mod.getAsJsonObject("entrypoints").get(entrypoint);
                if (classes == null) continue;
                for (JsonElement name : classes.getAsJsonArray()) {
                    System.out.println("[Launcher] " + entrypoint + " entrypoint " + name.getAsString());
                    Object instance = loader.loadClass(name.getAsString()).getConstructor().newInstance();
                    instance.getClass().getMethod(entrypoint.equals("main") ? "onInitialize" : "onInitializeClient").invoke(instance);
                }
            }
        }
        String game = client ? "net.minecraft.client.MinecraftClient" : "net.minecraft.server.MinecraftServer";
        loader.loadClass(game).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** A game or mod class file, or null. A dedicated server has no client classes. */
    static byte[] classBytes(String name) throws IOException {
        if (!client && name.startsWith("net.minecraft.client.")) return null;
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /**
     * Child-first: every class but the shared ones is defined here from its class file, after Mixin's
     * transformer has applied the mixins that target it.
     */
    static class GameClassLoader extends ClassLoader {

        private final IMixinTransformer transformer;

        GameClassLoader(IMixinTransformer transformer) {
            super(Launcher.class.getClassLoader());
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String prefix : SHARED) {
                if (name.startsWith(prefix)) return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                try {
                    byte[] bytes = classBytes(name);
                    if (bytes == null) throw new ClassNotFoundException(name);
                    byte[] mixed = transformer.transformClassBytes(name, name, bytes);
                    if (mixed != bytes) System.out.println("[Launcher] mixins applied to " + name);
                    return defineClass(name, mixed, 0, mixed.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        }
    }
}
