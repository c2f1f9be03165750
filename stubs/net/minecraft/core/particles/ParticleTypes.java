// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

/**
 * Only four types here; Minecraft defines many more.
 */
public final class ParticleTypes {
    public static final ParticleOptions HEART = new ParticleOptions("minecraft:heart");
    public static final ParticleOptions SMOKE = new ParticleOptions("minecraft:smoke");
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions("minecraft:happy_villager");
    public static final ParticleOptions BLOCK = new ParticleOptions("minecraft:block");
}
