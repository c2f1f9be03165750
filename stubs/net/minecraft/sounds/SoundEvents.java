// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    /**
     * Real ones are SoundEvents, not identifiers.
     */
    public static final Identifier FOX_AMBIENT = Identifier.parse("entity.fox.ambient");
    public static final Identifier FOX_EAT = Identifier.parse("entity.fox.eat");
    public static final Identifier FOX_SNIFF = Identifier.parse("entity.fox.sniff");
    public static final Identifier AMETHYST_BLOCK_CHIME = Identifier.parse("block.amethyst_block.chime");
}
