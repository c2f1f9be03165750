// Stand-in for Minecraft's Level: flat (grass_block below y 0); what is seen and heard goes to `out`.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public final Random random;
    public Consumer<String> out = System.out::println;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected long gameTime;

    protected Level(long seed) { random = new Random(seed); }
    /**
     * Always server side here.
     */
    public boolean isClientSide() { return false; }
    public long getGameTime() { return gameTime; }
    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }
    public void addFreshEntity(Entity entity) { entities.add(entity); }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, (pos.y() < 0 ? Blocks.GRASS_BLOCK : Blocks.AIR).defaultBlockState());
    }

    /** True when no solid block stands inside the box. */
    public boolean noCollision(Entity entity, AABB box) {
        // Minecraft also counts block shapes and entities; here each solid block fills its cell.
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    if (getBlockState(new BlockPos(x, y, z)).isSolid()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.getBoundingBox().intersects(box) && filter.test(entity)).toList();
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Entity entity : entities) {
            if (entity instanceof Player player && player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Prints the sound only; position, volume, pitch and the excluded player are ignored.
     */
    public void playSound(Player except, double x, double y, double z, Identifier sound, SoundSource source,
                          float volume, float pitch) {
        out.accept("sound " + sound);
    }
}
