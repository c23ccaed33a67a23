// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setHint(Component hint) {
    }

    /** The text typed in, cut to the max length. */
    public void setValue(String value) {
        // Stores no text here; Minecraft's EditBox keeps the cut text before calling the
        // responder.
        if (responder != null) {
            responder.accept(value.length() > maxLength ? value.substring(0, maxLength) : value);
        }
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }
}
