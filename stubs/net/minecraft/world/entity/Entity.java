// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;

@SuppressWarnings("unchecked")
public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    /** Facing, in radians. */
    public float yRot;
    private boolean removed;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void tick() {
        tickCount++;
    }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    /**
     * Shares the level's java.util.Random, where real entities have their own RandomSource.
     */
    public Random getRandom() { return level.random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public boolean isAlive() { return !removed; }
    public void discard() { removed = true; }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public Vec3 getLookAngle() { return new Vec3(-Math.sin(yRot), 0, Math.cos(yRot)); }
    /** No physics here. */
    public void setDeltaMovement(double x, double y, double z) { }

    public Component getDisplayName() {
        return Component.translatable("entity.minecraft." + type.name());
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB getBoundingBox() {
        double half = type.width() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    public double distanceToSqr(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    /**
     * Derived from the block just below the feet; Minecraft stores a flag set by movement.
     */
    public boolean onGround() {
        return level.getBlockState(BlockPos.containing(x, y - 0.01, z)).isSolid();
    }

    /**
     * Only the water block at the feet counts here, not waterlogged blocks or fluid height.
     */
    public boolean isInWater() {
        return level.getBlockState(blockPosition()).is(Blocks.WATER);
    }

    public <A> A getAttached(AttachmentType<A> type) { return (A) attachments.get(type); }
    public <A> A setAttached(AttachmentType<A> type, A value) { return (A) attachments.put(type, value); }
    public <A> A removeAttached(AttachmentType<A> type) { return (A) attachments.remove(type); }
    public boolean hasAttached(AttachmentType<?> type) { return attachments.containsKey(type); }
}
