// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Shows the screen, or none, at a fixed window size. */
    public void setScreen(Screen screen) {
        // Null stays null; without a world Minecraft opens TitleScreen.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 320, 240);
        }
    }

    /** Host: a client tick, which ends with the END_CLIENT_TICK handlers. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(handler -> handler.onEndTick(this));
    }
}
