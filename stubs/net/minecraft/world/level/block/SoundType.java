// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;

public record SoundType(Identifier getHitSound) {
}
