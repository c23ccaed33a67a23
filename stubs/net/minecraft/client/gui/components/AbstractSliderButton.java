// Stand-in for Minecraft's AbstractSliderButton.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /** Host: the slider dragged to that place, 0 to 1. */
    public void setValue(double value) {
        this.value = Math.max(0, Math.min(1, value));
        // Applied even when the value is unchanged; Minecraft applies only on a change.
        applyValue();
        updateMessage();
    }
}
