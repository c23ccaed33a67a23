/*
 * Provides a client-only Fabric initialization hook whose body performs no setup work at all.
 */
package dorlaren.lowhealth;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class LowHealthConfigMod implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
