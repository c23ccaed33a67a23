// Stand-in for Minecraft's MutableComponent; translations come from the mods' en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.api.FabricLoader;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    /** The text of a literal, or the key of a translatable with its arguments. */
    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Replaces the style here; Minecraft's withStyle(Style) merges it over the current one.
     */
    public MutableComponent withStyle(Style style) {
        this.style = style;
        return this;
    }

    public Style getStyle() {
        return style;
    }

    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public String getString() {
        // Only keys from the mods' en_us files resolve here; any other key, Minecraft's own
        // included, shows as the key itself.
        StringBuilder out = new StringBuilder(args == null ? text : String.format(language().getOrDefault(text, text), args));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            FabricLoader loader = FabricLoader.getInstance();
            for (JsonObject mod : loader.readAll("fabric.mod.json")) {
                for (JsonObject lang : loader.readAll("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
                    lang.entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        }
        return language;
    }
}
