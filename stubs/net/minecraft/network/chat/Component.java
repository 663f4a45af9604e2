// Stands in for Minecraft's Component: keys read from the lang files; no styles.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public record Component(String key, Object... args) {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component literal(String text) {
        return new Component(text, (Object[]) null);
    }

    /**
     * Ignores the formats and returns this component unchanged, whereas the game applies them to
     * the component's style.
     */
    public Component withStyle(ChatFormatting... formats) {
        return this;
    }

    public String getString() {
        if (args == null) {
            return key;
        }
        JsonObject lang = LANGUAGES.computeIfAbsent(key.split("\\.")[1], Component::load);
        String pattern = lang.has(key) ? lang.get(key).getAsString() : key;
        Object[] filled = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return filled.length == 0 ? pattern : String.format(pattern, filled);
    }

    private static JsonObject load(String namespace) {
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
