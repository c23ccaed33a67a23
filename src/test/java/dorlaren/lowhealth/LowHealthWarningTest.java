/*
 * Checks the low-health warning against the stub client: the entrypoints are created from
 * fabric.mod.json and initialised once, then each test resets the static settings imported from
 * LowHealthWarningClient, sets the player's health, runs a client tick and reads back what the Gui
 * holds. Other tests load a JSON settings file, drive the settings screen through the Mod Menu
 * entrypoint, and open that screen from the title screen button.
 */
package dorlaren.lowhealth;

import static dorlaren.lowhealth.LowHealthWarningClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.terraformersmc.modmenu.api.ModMenuApi;
import dorlaren.lowhealth.mixin.TitleScreenMixin;
import java.nio.file.*;
import java.util.List;
import net.fabricmc.api.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.*;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class LowHealthWarningTest {
    static final FabricLoader loader = FabricLoader.getInstance();
    static final Minecraft client = Minecraft.getInstance();

    @BeforeAll
    static void load() {
        ModInitializer main = loader.getEntrypoints("main", ModInitializer.class).get(0);
        ClientModInitializer clientMain = loader.getEntrypoints("client", ClientModInitializer.class).get(0);
        // The kotlin adapter hands back each object's INSTANCE, so this check proves both
        // entrypoints are those singletons, with main listed first.
        assertEquals(List.of(LowHealthWarning.INSTANCE, LowHealthWarningClient.INSTANCE), List.of(main, clientMain));
        main.onInitialize();
        clientMain.onInitializeClient();
    }

    @BeforeEach
    void defaults() {
        warningEnabled = true;
        warningThreshold = 8;
        displayMode = 2;
        warningMessage = "&cLow health!";
        // A fresh player starts at 20 health, above threshold 8, so the tick that follows leaves
        // nothing shown.
        client.player = new LocalPlayer();
        client.tick();
    }

    static List<String> shownAt(float health) {
        client.player.setHealth(health);
        client.tick();
        return List.of(text(client.gui.overlayMessage), text(client.gui.title));
    }

    static String text(Component message) {
        return message == null ? "" : message.getString();
    }

    /**
     * Each formatted run is one sibling, so for "&c&lLow &rhealth &z&" segment 0 is "Low " and
     * segment 1 starts at "health".
     */
    static Style style(Component message, int segment) {
        return ((MutableComponent) ((MutableComponent) message).getSiblings().get(segment)).getStyle();
    }

    static List<Object> settings() {
        return List.of(warningThreshold, displayMode, warningEnabled, warningMessage);
    }

    @Test
    void warnsAtOrBelowThresholdAndClearsAbove() {
        assertEquals(List.of("", ""), shownAt(20));
        assertEquals(List.of("Low health!", "Low health!"), shownAt(6));
        assertEquals(ChatFormatting.RED, style(client.gui.overlayMessage, 0).getColor());
        assertEquals(List.of("", ""), shownAt(15));
    }

    @Test
    void modesAndClearing() {
        displayMode = 0;
        // Health 8 equals the threshold and still warns, and shownAt(20) then clears the overlay
        // before mode 1 is checked.
        assertEquals(List.of("Low health!", ""), shownAt(8));
        shownAt(20);
        displayMode = 1;
        assertEquals(List.of("", "Low health!"), shownAt(4));
        warningEnabled = false;
        assertEquals(List.of("", ""), shownAt(4));
        warningEnabled = true;
        shownAt(4);
        client.player = null;
        client.tick();
        assertEquals("", text(client.gui.title));
    }

    @Test
    void formattingCodes() {
        warningMessage = "&c&lLow &rhealth &z&";
        // &c, &l and &r are consumed, while the unknown &z and the lone trailing & stay as text.
        assertEquals("Low health &z&", shownAt(4).get(1));
        assertEquals(ChatFormatting.RED, style(client.gui.title, 0).getColor());
        assertTrue(style(client.gui.title, 0).isBold());
        assertSame(Style.EMPTY, style(client.gui.title, 1));
    }

    @Test
    void settingsFileOutOfRangeOrBroken() throws Exception {
        Path config = loader.getConfigDir().resolve("lowhealth_config.json");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "{\"warningThreshold\": 50, \"displayMode\": 9, \"warningMessage\": \" \"}");
        displayMode = 0;
        warningMessage = "&eHurt";
        loadConfig();
        // 50 is cut to 20, while the bad mode and the blank message fall back to 2 and &cLow
        // health!, replacing the 0 and &eHurt set just before; the absent warningEnabled reads
        // true.
        assertEquals(List.of(20, 2, true, "&cLow health!"), settings());
        Files.writeString(config, "{broken");
        warningThreshold = 5;
        loadConfig();
        // A broken file changes nothing: the 5 set before loading survives.
        assertEquals(List.of(5, 2, true, "&cLow health!"), settings());
    }

    @Test
    void settingsScreenThroughModMenu() {
        Screen parent = new TitleScreen();
        client.setScreen(parent);
        Screen screen = loader.getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(parent);
        client.setScreen(assertInstanceOf(LowHealthConfigScreen.class, screen));
        // Widgets are reached by index, so this relies on the screen's add order, with the edit
        // box at 2, the slider at 3 and the button back to the parent at 4.
        List<AbstractWidget> widgets = screen.widgets;
        ((Button) widgets.get(0)).onPress();
        ((Button) widgets.get(1)).onPress();
        ((EditBox) widgets.get(2)).setValue(" ");
        ((AbstractSliderButton) widgets.get(3)).setValue(0.5);
        // Enabled flips to false, mode steps from 2 to 0, a blank message becomes Low health!, and
        // slider 0.5 gives threshold 11, labelled 5.5.
        assertEquals(List.of(11, 0, false, "Low health!"), settings());
        assertTrue(widgets.get(3).getMessage().getString().contains("5.5"));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        assertTrue(graphics.lines.get(0).startsWith("Low Health Warning "));
        ((Button) widgets.get(4)).onPress();
        assertSame(parent, client.screen);
        defaults();
        // Reloading after defaults gives back the edited values, so the screen wrote them to the
        // file before it closed.
        loadConfig();
        assertEquals(List.of(11, 0, false, "Low health!"), settings());
    }

    @Test
    void titleScreenButtonOpensSettings() {
        TitleScreenMixin title = new TitleScreenMixin();
        client.setScreen(title);
        // setScreen already ran the screen's init at 320 by 240; onInit, called by hand, then adds
        // the button as the first widget.
        title.onInit(new CallbackInfo("init", false));
        Button button = (Button) title.widgets.get(0);
        assertEquals(List.of(100, 180, 120, 20), List.of(button.x, button.y, button.width, button.height));
        button.onPress();
        assertInstanceOf(LowHealthConfigScreen.class, client.screen).onClose();
        assertSame(title, client.screen);
    }
}
