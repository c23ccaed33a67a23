package dorlaren.lowhealth

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.Button
import net.minecraft.network.chat.Component

/**
 * Button that opens the Low Health Warning settings over the current screen.
 */
fun lowhealthconfig(x: Int, y: Int, width: Int, height: Int): Button =
    Button.builder(Component.translatable("lowhealth.config.title")) {
        // Passing the current screen as parent lets closing the settings return to it.
        val client = Minecraft.getInstance()
        client.setScreen(LowHealthConfigScreen(client.screen))
    }.bounds(x, y, width, height).build()
