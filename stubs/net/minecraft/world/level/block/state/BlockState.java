// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;

public record BlockState(Block block) {
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return tag.contains(block.id); }
    public boolean isSolid() { return block.solid; }
    /** Solid blocks are full cubes, sturdy on every face. */
    public boolean isFaceSturdy(Level level, BlockPos pos, Direction direction) { return block.solid; }
    /**
     * Names the hit sound after the block's path, not Minecraft's per-block sound types.
     */
    public SoundType getSoundType() { return new SoundType(Identifier.parse("block." + block.id.path() + ".hit")); }
    @Override public String toString() { return block.id.toString(); }
}
