// Stand-in for Minecraft's resource reading: JSON files of assets/ and data/ on the classpath.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class GsonHelper {
    private GsonHelper() {
    }

    /**
     * The JSON object at this classpath path, or null when there is none.
     */
    public static JsonObject resource(String path) {
        try (InputStream in = GsonHelper.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
