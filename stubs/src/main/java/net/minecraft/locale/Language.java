// Stand-in for Minecraft 1.20.1.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

/**
 * Starts empty: until load adds a JSON object's strings, each key reads as itself.
 */
public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> texts = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    public void load(InputStream lang) {
        JsonParser.parseReader(new InputStreamReader(lang, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
    }

    public String getOrDefault(String key) { return texts.getOrDefault(key, key); }
}
