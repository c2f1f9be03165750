// Stand-in for Minecraft's Identifier: namespace and path, and the JSON data and assets under them on the classpath.
package net.minecraft.resources;

import java.io.*;
import com.google.gson.*;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier parse(String id) {
        String[] parts = id.split(":", 2);
        return parts.length == 1 ? new Identifier("minecraft", id) : new Identifier(parts[0], parts[1]);
    }

    /** ROOT/namespace/FOLDER/path.json, or null when there is none. */
    public JsonObject read(String root, String folder) {
        try (InputStream in = Identifier.class.getResourceAsStream("/" + root + "/" + namespace + "/" + folder + "/" + path + ".json")) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
