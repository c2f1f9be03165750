// Stand-in for Minecraft's Animal; the stand-in has no love mode, so an animal may always fall in love.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }
    public boolean canFallInLove() { return true; }
}
