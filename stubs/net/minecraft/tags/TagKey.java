// Stand-in for Minecraft's TagKey: a tag whose values are read from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> VALUES = new HashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /**
     * Real TagKey holds no values; this reads the tag file once and caches it for good.
     */
    public boolean contains(Identifier id) {
        return VALUES.computeIfAbsent(this, tag -> {
            Set<Identifier> values = new HashSet<>();
            Optional.ofNullable(location.read("data", "tags/" + registry.location().path())).ifPresent(json ->
                    json.getAsJsonArray("values").forEach(value -> values.add(Identifier.parse(value.getAsString()))));
            return values;
        }).contains(id);
    }
}
