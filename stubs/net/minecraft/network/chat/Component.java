// Stand-in for Minecraft's Component: text, translated by assets/<ns>/lang/en_us.json or else named by its key.
package net.minecraft.network.chat;

import java.util.*;
import com.google.gson.JsonObject;
import net.minecraft.resources.Identifier;

public final class Component {
    private static final Map<String, Optional<JsonObject>> LANGUAGES = new HashMap<>();
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    public static Component literal(String text) { return new Component(text, null); }
    @Override public String toString() { return getString(); }

    public String getString() {
        if (args == null) {
            return key;
        }
        // An untranslated key reads here as its last segment, with underscores as spaces and the
        // first letter raised; Minecraft shows the raw key.
        String name = key.substring(key.lastIndexOf('.') + 1).replace('_', ' ');
        String format = LANGUAGES.computeIfAbsent(key.split("\\.")[1], ns -> Optional.ofNullable(
                        Identifier.fromNamespaceAndPath(ns, "en_us").read("assets", "lang")))
                .filter(lang -> lang.has(key)).map(lang -> lang.get(key).getAsString())
                .orElse(Character.toUpperCase(name.charAt(0)) + name.substring(1));
        return String.format(format, args);
    }
}
