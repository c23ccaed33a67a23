// Stand-in for the game's launcher with Fabric Loader's part, the example start: for each health given,
// one tick and what the Gui shows.
package net.minecraft.client.main;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class Main {
    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        Minecraft client = Minecraft.getInstance();
        client.player = new LocalPlayer();
        // Each argument is read as a health, unlike Minecraft's launcher, which takes option
        // flags.
        for (String health : args) {
            client.player.setHealth(Float.parseFloat(health));
            client.tick();
            System.out.println("health " + health + ": overlay " + shown(client.gui.overlayMessage)
                    + ", title " + shown(client.gui.title));
        }
    }

    private static String shown(Component message) {
        return message == null || message.getString().isEmpty() ? "none" : "\"" + message.getString() + "\"";
    }
}
