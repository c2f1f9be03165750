// Stand-in for Minecraft's BlockParticleOption.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption extends ParticleOptions {
    public BlockParticleOption(ParticleOptions type, BlockState state) {
        super(type + "{" + state + "}");
    }
}
