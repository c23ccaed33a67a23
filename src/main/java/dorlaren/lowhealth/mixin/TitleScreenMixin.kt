package dorlaren.lowhealth.mixin

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_437
import net.minecraft.class_442

import org.spongepowered.asm.mixin.Mixin
import org.spongepowered.asm.mixin.injection.At
import org.spongepowered.asm.mixin.injection.Inject
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo

import dorlaren.lowhealth.lowhealthconfig

@Mixin(class_442::class)
@Environment(EnvType.CLIENT)
class TitleScreenMixin : class_437(class_2561.method_30163("Title")) {
    // Adds the low-health config button once the title screen has set up its own widgets
    @Inject(method = ["init"], at = [At("TAIL")])
    fun onInit(ci: CallbackInfo) {
        method_37063(lowhealthconfig(field_22789 / 2 - 60, field_22790 / 4 + 120, 120, 20))
    }
}
