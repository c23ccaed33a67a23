package dorlaren.lowhealth

import net.fabricmc.api.ModInitializer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Common entrypoint for the Low Health Warning mod.
 */
object LowHealthWarning : ModInitializer {
    /**
     * Same logger name as the client entrypoint, so both share one category.
     */
    private val logger: Logger = LoggerFactory.getLogger("lowhelthwarning")

    override fun onInitialize() {
        logger.info("Low Health Warning initialized.")
    }
}
