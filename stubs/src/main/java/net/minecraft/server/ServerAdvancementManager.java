// Stand-in for Minecraft's ServerAdvancementManager: reads data/ns/advancement/path.json from the classpath.
package net.minecraft.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;

public final class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> loaded = new HashMap<>();

    /**
     * The advancement with this id, or null when no file names it.
     */
    public AdvancementHolder get(Identifier id) {
        // Reads the file on the first request for an id; Minecraft loads all advancements from
        // data packs at reload.
        return loaded.computeIfAbsent(id, key -> {
            JsonObject json = GsonHelper.resource("data/" + key.namespace() + "/advancement/" + key.path() + ".json");
            return json == null ? null : new AdvancementHolder(key, new Advancement(criteria(json)));
        });
    }

    private static Map<String, String> criteria(JsonObject json) {
        Map<String, String> criteria = new HashMap<>();
        json.getAsJsonObject("criteria").entrySet().forEach(entry ->
                criteria.put(entry.getKey(), entry.getValue().getAsJsonObject().get("trigger").getAsString()));
        return criteria;
    }
}
