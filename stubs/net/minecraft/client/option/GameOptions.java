// Stand-in for Minecraft's GameOptions: the view distance only, 12 chunks by default.
package net.minecraft.client.option;

public class GameOptions {

    private final SimpleOption<Integer> viewDistance = new SimpleOption<>(12);

    public SimpleOption<Integer> getViewDistance() { return viewDistance; }
}
