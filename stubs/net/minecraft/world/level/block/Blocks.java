// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
    public static final Block AIR = get("air");
    public static final Block GRASS_BLOCK = get("grass_block");
    public static final Block WATER = get("water");
    public static final Block SNOW = get("snow");
    public static final Block SNOW_BLOCK = get("snow_block");

    private static Block get(String path) {
        return BuiltInRegistries.BLOCK.getValue(Identifier.parse(path));
    }
}
