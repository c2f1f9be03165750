// Stand-in for Minecraft's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    public void setLookAt(Entity entity, float maxYaw, float maxPitch) {
        // Turns instantly, ignoring both turn limits.
        mob.yRot = (float) Math.atan2(mob.getX() - entity.getX(), entity.getZ() - mob.getZ());
    }
}
