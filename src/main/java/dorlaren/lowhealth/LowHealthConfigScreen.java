/*
 * Settings screen that edits the static fields of LowHealthWarningClient directly: an on/off
 * toggle, a three-state display mode, the warning message and a health threshold slider. Each
 * setting control writes its field and calls saveConfig at once, and closing saves again before
 * returning to the parent screen. init places widgets relative to a centred panel, and
 * extractRenderState draws the background and labels at matching offsets from the same panel
 * fields, so offsets in the two methods must change together.
 */
package dorlaren.lowhealth;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class LowHealthConfigScreen extends Screen {
    private final Screen parent;
    private EditBox messageField;
    private Button enabledButton;
    private Button modeButton;
    private int panelX;
    private int panelY;
    private int panelWidth;

    public LowHealthConfigScreen(Screen parent) {
        super(Component.translatable("lowhealth.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Capped at 340 but leaves a 20px margin per side on narrow windows, e.g. width 300 gives
        // panelWidth 260 and panelX 20.
        this.panelWidth = Math.min(340, this.width - 40);
        this.panelX = (this.width - this.panelWidth) / 2;
        // 222 is the drawn panel height (panelY - 10 to panelY + 212); the panel is centred
        // vertically but never starts above y 18.
        this.panelY = Math.max(18, (this.height - 222) / 2);

        int y = this.panelY + 52;
        int gap = 8;
        // The two top buttons share one row with an 8px gap, e.g. panelWidth 340 gives halfWidth
        // 166.
        int halfWidth = (this.panelWidth - gap) / 2;
        this.enabledButton = Button.builder(enabledLabel(), button -> {
            LowHealthWarningClient.warningEnabled = !LowHealthWarningClient.warningEnabled;
            button.setMessage(enabledLabel());
            LowHealthWarningClient.saveConfig();
        }).bounds(this.panelX, y, halfWidth, 20).build();
        this.addRenderableWidget(this.enabledButton);

        this.modeButton = Button.builder(modeLabel(), button -> {
            // Cycles 0, 1, 2, 0, matching the three cases in modeLabel.
            LowHealthWarningClient.displayMode = (LowHealthWarningClient.displayMode + 1) % 3;
            button.setMessage(modeLabel());
            LowHealthWarningClient.saveConfig();
        }).bounds(this.panelX + halfWidth + gap, y, halfWidth, 20).build();
        this.addRenderableWidget(this.modeButton);

        y += 45;
        this.messageField = new EditBox(this.font, this.panelX, y, this.panelWidth, 20,
                Component.translatable("lowhealth.config.message"));
        this.messageField.setMaxLength(80);
        this.messageField.setHint(Component.translatable("lowhealth.config.message.hint"));
        this.messageField.setValue(LowHealthWarningClient.warningMessage);
        // Registered after setValue, so filling in the stored message does not run this responder.
        this.messageField.setResponder(text -> {
            // Blank or whitespace-only input stores the default message while the box still shows
            // what was typed; other text is stored untrimmed. This runs on every edit, so each
            // keystroke saves.
            LowHealthWarningClient.warningMessage = text.trim().isEmpty() ? "Low health!" : text;
            LowHealthWarningClient.saveConfig();
        });
        this.addRenderableWidget(this.messageField);

        y += 45;
        this.addRenderableWidget(new ThresholdSlider(this.panelX, y, this.panelWidth, 20));

        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> this.onClose())
                .bounds(this.width / 2 - 75, this.panelY + 180, 150, 20).build());
    }

    @Override
    public void onClose() {
        // Every control already saved, but saving here as well covers closing without further
        // changes.
        LowHealthWarningClient.saveConfig();
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        int panelBottom = this.panelY + 212;

        // Dims the whole screen, then fills the panel with 14px side padding.
        context.fill(0, 0, this.width, this.height, 0x66000000);
        context.fill(this.panelX - 14, this.panelY - 10, this.panelX + this.panelWidth + 14, panelBottom,
                0xCC111217);
        context.outline(this.panelX - 14, this.panelY - 10, this.panelWidth + 28, panelBottom - this.panelY + 10,
                0x55FFFFFF);

        context.centeredText(this.font, this.title, this.width / 2, this.panelY, 0xFFFFFF);
        context.centeredText(this.font, Component.translatable("lowhealth.config.subtitle"), this.width / 2,
                this.panelY + 14, 0xA0A0A0);
        // Label y offsets sit just above the widgets from init: message label at +86 over the
        // field at +97, threshold label at +131 over the slider at +142.
        context.text(this.font, Component.translatable("lowhealth.config.message"), this.panelX, this.panelY + 86,
                0xE0E0E0);
        context.text(this.font, Component.translatable("lowhealth.config.threshold"), this.panelX, this.panelY + 131,
                0xE0E0E0);
        context.text(this.font, Component.translatable("lowhealth.config.threshold.detail"), this.panelX,
                this.panelY + 166, 0x909090);

        // Called last so the widgets draw over the panel background.
        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    private static Component enabledLabel() {
        return Component.translatable(LowHealthWarningClient.warningEnabled
                ? "lowhealth.config.enabled.on"
                : "lowhealth.config.enabled.off");
    }

    private static Component modeLabel() {
        // Any value other than 0 or 1 shows the "both" label.
        return switch (LowHealthWarningClient.displayMode) {
            case 0 -> Component.translatable("lowhealth.config.mode.overlay");
            case 1 -> Component.translatable("lowhealth.config.mode.title");
            default -> Component.translatable("lowhealth.config.mode.both");
        };
    }

    private static Component thresholdLabel() {
        return Component.translatable("lowhealth.config.threshold.value",
                formatHearts(LowHealthWarningClient.warningThreshold));
    }

    /**
     * Converts health points to hearts: 8 gives "4", 7 gives "3.5"; Locale.ROOT keeps a dot as the
     * decimal separator.
     */
    private static String formatHearts(int healthPoints) {
        return healthPoints % 2 == 0
                ? Integer.toString(healthPoints / 2)
                : String.format(Locale.ROOT, "%.1f", healthPoints / 2.0);
    }

    /**
     * Maps the slider position 0..1 to a threshold of 2..20 health points.
     */
    private static class ThresholdSlider extends AbstractSliderButton {
        private static final int MIN = 2;
        private static final int MAX = 20;

        ThresholdSlider(int x, int y, int width, int height) {
            super(x, y, width, height, thresholdLabel(), toSliderValue(LowHealthWarningClient.warningThreshold));
        }

        @Override
        protected void updateMessage() {
            this.setMessage(thresholdLabel());
        }

        @Override
        protected void applyValue() {
            // Rounding snaps to whole points, e.g. value 0.5 gives 2 + round(9.0) = 11.
            LowHealthWarningClient.warningThreshold = MIN + (int) Math.round(this.value * (MAX - MIN));
            LowHealthWarningClient.saveConfig();
        }

        private static double toSliderValue(int threshold) {
            // Clamping only affects the starting position, e.g. 10 gives 8 / 18 ≈ 0.444; the
            // stored threshold is left unchanged until the slider moves.
            int clamped = Math.max(MIN, Math.min(MAX, threshold));
            return (clamped - MIN) / (double) (MAX - MIN);
        }
    }
}
