/* Stand-in for Minecraft's Language: the en_us texts of every namespace under assets/ on the classpath. */
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.neoforged.fml.loading.StandInResources;

public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    private Language() {
    }

    public static void load(String namespace) {
        JsonObject texts = StandInResources.json("assets/" + namespace + "/lang/en_us.json");
        if (texts != null) {
            texts.entrySet().forEach(entry -> TEXTS.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    /** The text for a key, or the key itself when no language file holds it. */
    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
