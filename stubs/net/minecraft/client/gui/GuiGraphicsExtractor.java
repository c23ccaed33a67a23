// Stand-in for Minecraft's GuiGraphicsExtractor: it draws nothing and keeps a line for each text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    /** Host: each text with where it stands. */
    public final List<String> lines = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void outline(int x, int y, int width, int height, int color) {
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x, y, color);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        lines.add(text.getString() + " at " + x + "," + y);
    }
}
