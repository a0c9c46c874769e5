// Stand-in for Minecraft's Component: literal or translated text, resolved from the lang files of the loaded
// mods.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.util.GsonHelper;

public final class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final Object[] args;
    private final boolean translate;

    private Component(String text, Object[] args, boolean translate) {
        this.text = text;
        this.args = args;
        this.translate = translate;
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], false);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, true);
    }

    /**
     * Adds assets/namespace/lang/en_us.json, when there is one, to the known translations.
     */
    public static void loadLanguage(String namespace) {
        JsonObject lang = GsonHelper.resource("assets/" + namespace + "/lang/en_us.json");
        if (lang != null) {
            lang.entrySet().forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    public String getString() {
        String pattern = translate ? LANGUAGE.get(text) : null;
        if (pattern == null) {
            return text;
        }
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        // Uses String.format, so any Java conversion works and a malformed pattern throws;
        // Minecraft's translations read only %s, %n$s and %%.
        return String.format(Locale.ROOT, pattern, resolved);
    }

    @Override
    public String toString() {
        return getString();
    }
}
