/*
 * Mixes into the client title screen so that, after its own init has run, a lowhealthconfig widget
 * is added to it.
 */
package dorlaren.lowhealth.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.network.chat.Component
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.gui.screens.TitleScreen

import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

import dorlaren.lowhealth.lowhealthconfig

/**
 * Extending Screen lets this code call addRenderableWidget and read width and height as members of
 * the screen.
 */
@Mixin(TitleScreen::class)
@Environment(EnvType.CLIENT)
class TitleScreenMixin : Screen(Component.nullToEmpty("Title")) {
    // Adds the low-health config button once the title screen has set up its own widgets
    @Inject(method = ["init"], at = [At("TAIL")])
    fun onInit(ci: CallbackInfo) {
        // Centres the 120-wide widget (x = width/2 - 60); on a 400x240 screen it lands at x=140,
        // y=180.
        addRenderableWidget(lowhealthconfig(width / 2 - 60, height / 4 + 120, 120, 20))
    }
}
