/*
 * Registers LowHealthConfigScreen with Mod Menu, building a new screen each time with the calling
 * screen as parent.
 */
package dorlaren.lowhealth;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class LowHealthModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new LowHealthConfigScreen(parent);
    }
}
