/*
 * Registers a Fabric mod entry point whose only startup work is logging one info message.
 */
package dorlaren.lowhealth

import net.fabricmc.api.ModInitializer

import org.slf4j.LoggerFactory

object LowHelthWarning : ModInitializer {
    
    private val logger = LoggerFactory.getLogger("lowhelthwarning")

    override fun onInitialize() {
        logger.info("Hello Fabric world!")
    }

}
