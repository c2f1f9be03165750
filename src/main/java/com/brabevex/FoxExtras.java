package com.brabevex;

import net.minecraft.world.entity.LivingEntity;

/**
 * Per-instance state hung onto vanilla foxes, implemented by the {@code Fox} mixin.
 */
public interface FoxExtras {
    /** Marks the fox as trusting the given player. */
    void brabevex$trust(LivingEntity player);

    /** Head-down digging pose. */
    void brabevex$setFaceplanted(boolean faceplanted);

    /** Sets whether the fox is sleeping. */
    void brabevex$setSleeping(boolean sleeping);

    /** Per-fox caretaking state. */
    FoxCare.State brabevex$state();
}
