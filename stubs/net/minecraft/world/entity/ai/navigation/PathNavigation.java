// Stand-in for Minecraft's PathNavigation: walks the mob in a straight line to where its target stood when asked.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;

public class PathNavigation {
    private final Mob mob;
    private boolean done = true;
    private double x, z, speed;

    public PathNavigation(Mob mob) { this.mob = mob; }
    public void stop() { done = true; }
    public boolean isDone() { return done; }

    public boolean moveTo(Entity entity, double speed) {
        x = entity.getX();
        z = entity.getZ();
        this.speed = speed;
        done = false;
        return true;
    }

    /** 0.15 blocks a tick at speed 1, done within a block of the spot. */
    public void tick() {
        double dx = x - mob.getX(), dz = z - mob.getZ(), distance = Math.sqrt(dx * dx + dz * dz);
        done |= distance < 1.0D;
        if (!done) {
            double part = Math.min(1.0D, 0.15D * speed / distance);
            mob.setPos(mob.getX() + dx * part, mob.getY(), mob.getZ() + dz * part);
        }
    }
}
