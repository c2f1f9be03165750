// Stand-in for Minecraft's GoalSelector: stops, starts and ticks the goals every tick.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    /** Goals run in the order they are added. */
    public void addGoal(int priority, Goal goal) { goals.add(goal); }
    public List<Goal> getAvailableGoals() { return goals; }

    public void tick() {
        for (Goal goal : goals) {
            if (running.contains(goal) && !goal.canContinueToUse()) {
                running.remove(goal);
                goal.stop();
            } else if (!running.contains(goal) && goal.canUse()) {
                running.add(goal);
                goal.start();
            }
            if (running.contains(goal)) {
                goal.tick();
            }
        }
    }
}
