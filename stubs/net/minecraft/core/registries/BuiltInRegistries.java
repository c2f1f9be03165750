// Stand-in for Minecraft's BuiltInRegistries: items and blocks; vanilla ones are plain and made on first use.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM =
            new Registry<>(id -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    public static final Registry<Block> BLOCK = new Registry<>(Block::new);
}
