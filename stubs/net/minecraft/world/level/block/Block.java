// Stand-in for Minecraft's Block: a full solid cube, but for air, water, snow layers and short grass.
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final Identifier id;
    public final boolean solid;
    private final BlockState state = new BlockState(this);

    public Block(Identifier id) {
        this.id = id;
        solid = !Set.of("air", "water", "snow", "short_grass").contains(id.path());
    }

    public BlockState defaultBlockState() { return state; }
}
