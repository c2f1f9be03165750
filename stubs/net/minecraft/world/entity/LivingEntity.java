// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final float maxHealth;
    private float health;
    public float xxa, zza;
    public int hurtTime;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        maxHealth = health = type.maxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        hurtTime = Math.max(0, hurtTime - 1);
    }

    /**
     * No damage source or invulnerability ticks; health at zero removes the entity at once,
     * without Minecraft's death handling.
     */
    public void hurt(float amount) {
        health -= amount;
        hurtTime = 10;
        if (health <= 0) {
            discard();
        }
    }

    public float getHealth() { return health; }
    public float getMaxHealth() { return maxHealth; }
    public void heal(float amount) { health = Math.min(maxHealth, health + amount); }
    /** Mobs move by their navigation alone here. */
    public void setSpeed(float speed) { }
    public void setJumping(boolean jumping) { }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
}
