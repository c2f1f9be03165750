// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Max health lives here; Minecraft keeps it in attributes.
 */
public record EntityType<T extends Entity>(String name, float width, float height, float maxHealth) {
    public static final EntityType<Fox> FOX = new EntityType<>("fox", 0.6F, 0.7F, 10.0F);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", 0.6F, 1.8F, 20.0F);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", 0.25F, 0.25F, 0.0F);
}
