package com.velnevex.smileyaddon.ai;

import net.minecraft.world.entity.PathfinderMob;

// Addon wrapper for the break-front-block AI goal.
public class BreakFrontBlockGoal extends net.mcreator.smiley.injected.BreakFrontBlockGoal {
    /**
     * Adds no behavior of its own; all goal logic comes from the superclass.
     */
    public BreakFrontBlockGoal(PathfinderMob mob) {
        super(mob);
    }
}
