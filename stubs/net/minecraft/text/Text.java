// Stand-in for Minecraft's Text: a literal string, formatting codes included.
package net.minecraft.text;

public class Text {

    private final String string;

    private Text(String string) { this.string = string; }

    public static Text literal(String string) { return new Text(string); }

    public String getString() { return string; }
}
