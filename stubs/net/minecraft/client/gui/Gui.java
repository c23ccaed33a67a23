// Stand-in for Minecraft's in-game Gui: it holds what it is given to show.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    public Component overlayMessage;
    public Component title;
    public Component subtitle;

    public void setOverlayMessage(Component message, boolean animateColor) {
        this.overlayMessage = message;
    }

    public void setTitle(Component title) {
        this.title = title;
    }

    public void setSubtitle(Component subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Ignored here; Minecraft times the title's fade and stay by these ticks.
     */
    public void setTimes(int fadeIn, int stay, int fadeOut) {
    }

    public void clearTitles() {
        this.title = null;
        this.subtitle = null;
    }
}
