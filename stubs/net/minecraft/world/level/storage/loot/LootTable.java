// Stand-in for Minecraft's LootTable: a weighted minecraft:item entry from each pool of data/<ns>/loot_table/<path>.json.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import com.google.gson.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.world.item.ItemStack;

public final class LootTable {
    public static List<ItemStack> getRandomItems(ResourceKey<LootTable> key, Random random) {
        List<ItemStack> items = new ArrayList<>();
        JsonObject table = key.location().read("data", key.registry().path());
        // Rolls, conditions and functions are ignored; each pool yields exactly one item.
        for (JsonElement pool : table == null ? List.<JsonElement>of() : table.getAsJsonArray("pools")) {
            List<JsonObject> entries = new ArrayList<>();
            pool.getAsJsonObject().getAsJsonArray("entries").forEach(entry -> entries.add(entry.getAsJsonObject()));
            int total = entries.stream().mapToInt(LootTable::weight).sum();
            int pick = random.nextInt(total);
            for (JsonObject entry : entries) {
                if ((pick -= weight(entry)) < 0) {
                    items.add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())), 1));
                    break;
                }
            }
        }
        return items;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }
}
