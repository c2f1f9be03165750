/*
 * Behaviour goal that keeps a tamed fox near its owner when it has no sit order: canUse looks the
 * owner up through FoxData and starts only past a distance threshold, tick walks or teleports
 * toward it, and canContinueToUse ends the goal once the fox is close. The start and stop
 * distances differ (5 and 3 blocks, or 3 and 2 while carrying a gift), so the goal does not
 * flicker at a single boundary. The owner field is set in canUse and cleared in stop, and tick
 * relies on it.
 */
package com.brabevex;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.player.Player;

/**
 * While tamed and not sitting, follows the owner when wandering off — walking up to it, or
 * teleporting next to it when the distance has grown too large.
 */
public class FollowOwnerGoal extends Goal {
    private static final double SPEED = 1.25D;

    private static final double START_DISTANCE_SQR = 25.0D;
    private static final double STOP_DISTANCE_SQR = 9.0D;

    // Beyond this the fox teleports to the owner instead of walking. Squared.
    private static final double TELEPORT_DISTANCE_SQR = 24.0D * 24.0D;

    private final Fox fox;
    private Player owner;
    private int recalculate;

    public FollowOwnerGoal(Fox fox) {
        this.fox = fox;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /** A fox carrying a gift keeps closer to the owner. */
    private boolean carrying() {
        return FoxData.isCarrying(fox);
    }

    @Override
    public boolean canUse() {
        // Digging and having a target both block following, so the goal does not drag the fox out
        // of a dig or a fight.
        if (!FoxData.isTamed(fox) || FoxData.isOrderedToSit(fox) || !fox.canMove()
                || fox.getTarget() != null || FoxCare.isDigging(fox)) {
            return false;
        }

        Player owner = FoxData.findOwner(fox);
        if (owner == null || owner.isSpectator()) {
            return false;
        }

        // A fox 4 blocks away (16 squared) starts following only if it carries a gift, since 16 is
        // over 9 but not over 25.
        double startDistance = carrying() ? STOP_DISTANCE_SQR : START_DISTANCE_SQR;
        if (fox.distanceToSqr(owner) <= startDistance) {
            return false;
        }

        this.owner = owner;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (this.owner == null || FoxData.isOrderedToSit(fox) || !this.owner.isAlive()
                || this.owner.isSpectator() || !fox.canMove() || fox.getTarget() != null
                || FoxCare.isDigging(fox)) {
            return false;
        }
        // Two blocks (4 squared) is inside FoxCare's 2.8-block delivery range, so a carrying fox
        // stops close enough to hand over its gift.
        double stopDistance = carrying() ? 4.0D : STOP_DISTANCE_SQR;
        return fox.distanceToSqr(this.owner) > stopDistance;
    }

    @Override
    public void start() {
        this.recalculate = 0;
    }

    @Override
    public void stop() {
        this.owner = null;
        fox.getNavigation().stop();
    }

    @Override
    public void tick() {
        // Runs every tick, ahead of the throttle below, so the head keeps tracking the owner.
        fox.getLookControl().setLookAt(this.owner, 10.0F, fox.getMaxHeadXRot());

        // start sets the counter to 0, so the first tick paths at once; after that the path is
        // redone about every ten ticks.
        if (--this.recalculate > 0) {
            return;
        }
        this.recalculate = this.adjustedTickDelay(10);

        if (fox.distanceToSqr(this.owner) >= TELEPORT_DISTANCE_SQR) {
            FoxCare.teleportNear(fox, this.owner);
        } else {
            fox.getNavigation().moveTo(this.owner, SPEED);
        }
    }
}
