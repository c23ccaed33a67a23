/*
 * Loads warning settings from a JSON file into public mutable fields, then checks the player's
 * health at the end of every client tick and shows or clears a warning. The tick handler and the
 * `clearWarning` helper share `warningActive`, so a warning is cleared once when it stops applying
 * rather than on every tick. `displayMode` decides whether the text goes to the action-bar
 * overlay, the title, or both. Before display, the text passes through a parser that turns `&` or
 * `§` codes into styled chat components. `saveConfig` writes the same four keys back, clamped to
 * the same ranges that loading enforces.
 */
package dorlaren.lowhealth

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.ChatFormatting
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.Style
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Client-side entrypoint. Reads the configured warning settings from
 * `lowhealth_config.json` within the Minecraft config directory and watches the
 * player's health every client tick so a customizable warning can be shown as
 * a title/overlay when it drops to or below the configured threshold.
 */
object LowHealthWarningClient : ClientModInitializer {
    private val logger: Logger = LoggerFactory.getLogger("lowhelthwarning") // slf4j logger for output
    private val gson = Gson()
    /**
     * Resolved once, when the object is first initialised, under Fabric's config directory.
     */
    private val configFile: File = FabricLoader.getInstance().configDir.resolve("lowhealth_config.json").toFile()

    /**
     * May contain `&` or `§` formatting codes, which are parsed again each time the warning is
     * shown.
     */
    @JvmField
    var warningMessage: String = DEFAULT_WARNING_MESSAGE
    /**
     * 0 shows only the overlay, 1 shows only the title, and any other value shows both. Loading
     * and saving clamp it to 0..2.
     */
    @JvmField
    var displayMode: Int = 2

    /**
     * Compared directly with `player.health`. With the default of 8, the warning appears at 8.0
     * health or lower.
     */
    @JvmField
    var warningThreshold: Int = DEFAULT_THRESHOLD
    /**
     * Set true once a warning has been shown, and reset only by `clearWarning`.
     */
    @JvmField
    var warningActive: Boolean = false
    @JvmField
    var warningEnabled: Boolean = true

    private const val DEFAULT_THRESHOLD = 8
    private const val MIN_THRESHOLD = 2 // 1 heart
    private const val MAX_THRESHOLD = 20
    private const val DEFAULT_WARNING_MESSAGE = "&cLow health!"

    /**
     * Loads the settings from the JSON config file if present and
     * retains the built-in defaults if the file does not exist.
     */
    @JvmStatic
    fun loadConfig() {
        if (!configFile.exists()) {
            logger.info("No config file found. Using defaults.")
            return
        }

        try {
            FileReader(configFile).use { reader ->
                val json = gson.fromJson(reader, JsonObject::class.java)
                if (json.has("warningThreshold")) {
                    // Out-of-range values are clamped, so 0 becomes 2 and 30 becomes 20.
                    warningThreshold = json.get("warningThreshold").asInt.coerceIn(MIN_THRESHOLD, MAX_THRESHOLD)
                }
                if (json.has("warningEnabled")) {
                    warningEnabled = json.get("warningEnabled").asBoolean
                }
                if (json.has("displayMode")) {
                    displayMode = json.get("displayMode").asInt.coerceIn(0, 2)
                }
                if (json.has("warningMessage")) {
                    warningMessage = json.get("warningMessage").asString.takeIf { it.isNotBlank() } ?: DEFAULT_WARNING_MESSAGE
                }
            }
        } catch (ex: Exception) {
            // Fields assigned before the failing key keep their newly read values.
            logger.warn("Failed to load config. Using defaults.", ex)
        }
    }

    @JvmStatic
    fun saveConfig() {
        val json = JsonObject()
        // Clamped again because the public fields can be changed after loading.
        json.addProperty("warningThreshold", warningThreshold.coerceIn(MIN_THRESHOLD, MAX_THRESHOLD))
        json.addProperty("warningEnabled", warningEnabled)
        json.addProperty("displayMode", displayMode.coerceIn(0, 2))
        json.addProperty("warningMessage", warningMessage.ifBlank { DEFAULT_WARNING_MESSAGE })

        try {
            // Creates the config directory if it is missing. A null parent is skipped.
            configFile.parentFile?.mkdirs()
            FileWriter(configFile).use { writer ->
                gson.toJson(json, writer)
            }
        } catch (ex: Exception) {
            logger.warn("Failed to save config.", ex)
        }
    }

    override fun onInitializeClient() {
        logger.info("Low Health Warning client initialized.")
        loadConfig()

        // Registered after `loadConfig`, so the first tick already uses the loaded settings.
        ClientTickEvents.END_CLIENT_TICK.register {
            val client = Minecraft.getInstance()
            val player = client.player

            // With no player in the world, or with warnings disabled, an active warning is cleared
            // and nothing else happens.
            if (player == null || !warningEnabled) {
                if (warningActive) {
                    clearWarning(client)
                }
                return@register
            }

            // This runs on every tick while health stays low, so the overlay and title are sent
            // again each tick.
            if (player.health <= warningThreshold) {
                // Display warning
                showWarning(client)
                warningActive = true
            } else if (warningActive) {
                clearWarning(client)
            }
        }
    }

    private fun showWarning(client: Minecraft) {
        // Guards against code setting the public field to a blank string.
        val text = warningMessage.ifBlank { DEFAULT_WARNING_MESSAGE }
        val message = parseLegacyFormatting(text)
        when (displayMode) {
            0 -> { // Overlay Only
                client.gui.setOverlayMessage(message, false)
            }
            1 -> { // Title Only
                showTitle(client, message)
            }
            else -> { // Both (Overlay + Title)
                client.gui.setOverlayMessage(message, false)
                showTitle(client, message)
            }
        }
    }

    private fun showTitle(
        client: Minecraft,
        message: Component
    ) {
        // No fade-in, 1s stay, 0.5s fade-out at 20 ticks/sec
        client.gui.setTitle(message)
        client.gui.setSubtitle(Component.empty())
        client.gui.setTimes(0, 20, 10)
    }

    private fun clearWarning(client: Minecraft) {
        client.gui.setOverlayMessage(Component.empty(), false)
        // Removes the title that `showTitle` set.
        client.gui.clearTitles()
        warningActive = false
    }

    /**
     * Parses the configurable warning text and applies supported formatting codes.
     *
     * Supported formats:
     * - Minecraft formatting: `§` or `&` + `0-9`, `a-f`, `k-o`, `r`
     */
    private fun parseLegacyFormatting(text: String): Component {
        val component = Component.empty()
        val currentText = StringBuilder()
        var currentStyle = Style.EMPTY
        var i = 0

        while (i < text.length) {
            val char = text[i]
            // A code character at the very end has no following character, so it stays as literal
            // text. An unknown pair such as `&z` also stays as text.
            if ((char == '§' || char == '&') && i + 1 < text.length) {
                val formatting = ChatFormatting.getByCode(text[i + 1])
                if (formatting != null) {
                    // Flushes the text gathered under the old style before the style changes.
                    appendSegment(component, currentText, currentStyle)

                    // Reset drops all styling, while other codes build on the current style. For
                    // example, `&c&lHi` yields "Hi" styled red and bold.
                    currentStyle = if (formatting == ChatFormatting.RESET) {
                        Style.EMPTY
                    } else {
                        currentStyle.applyLegacyFormat(formatting)
                    }

                    i += 2
                    continue
                }
            }

            currentText.append(char)
            i += 1
        }

        // Flushes any text after the last code.
        appendSegment(component, currentText, currentStyle)

        return component
    }

    private fun appendSegment(
        component: MutableComponent,
        currentText: StringBuilder,
        currentStyle: Style
    ) {
        // Skips empty segments, so adjacent codes such as `&c&l` add no empty parts.
        if (currentText.isNotEmpty()) {
            component.append(Component.literal(currentText.toString()).withStyle(currentStyle))
            currentText.setLength(0)
        }
    }
}
