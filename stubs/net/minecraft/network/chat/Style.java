// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

import java.util.EnumSet;
import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    private final ChatFormatting color;
    private final EnumSet<ChatFormatting> decorations;

    private Style(ChatFormatting color, EnumSet<ChatFormatting> decorations) {
        this.color = color;
        this.decorations = decorations;
    }

    /** The sixteen before OBFUSCATED set the colour; k to o add a decoration. */
    public Style applyLegacyFormat(ChatFormatting formatting) {
        // A colour keeps decorations here and RESET is added as one; Minecraft clears them on a
        // colour and gives EMPTY on RESET.
        if (formatting.compareTo(ChatFormatting.OBFUSCATED) < 0) {
            return new Style(formatting, decorations);
        }
        EnumSet<ChatFormatting> more = EnumSet.copyOf(decorations);
        more.add(formatting);
        return new Style(color, more);
    }

    public ChatFormatting getColor() {
        return color;
    }

    public boolean isBold() {
        return decorations.contains(ChatFormatting.BOLD);
    }
}
