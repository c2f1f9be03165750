// Stand-in for Minecraft's Registry; a vanilla entry is made by the registry's factory when first asked for.
package net.minecraft.core;

import java.util.*;
import java.util.function.Function;
import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<Identifier, T> entries = new HashMap<>();
    private final Function<Identifier, T> vanilla;

    public Registry(Function<Identifier, T> vanilla) { this.vanilla = vanilla; }

    public static <T> T register(Registry<? super T> registry, ResourceKey<? super T> key, T value) {
        registry.entries.put(key.location(), value);
        return value;
    }

    public T getValue(Identifier id) {
        if (id.namespace().equals("minecraft")) {
            entries.computeIfAbsent(id, vanilla);
        }
        return entries.get(id);
    }
}
