// Stand-in for Minecraft's Fox: poses, trust, picking up what it stands on, and breeding; no vanilla goals.
package net.minecraft.world.entity.animal.fox;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class Fox extends Animal {
    private final List<UUID> trusted = new ArrayList<>();
    private boolean sitting, sleeping, faceplanted;

    public Fox(EntityType<? extends Fox> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel level) {
            for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, getBoundingBox(), ItemEntity::isAlive)) {
                pickUpItem(level, item);
            }
        }
    }

    /**
     * Fills only an empty mouth with one item and ignores what the item is, unlike Minecraft's
     * fox.
     */
    protected void pickUpItem(ServerLevel level, ItemEntity entity) {
        if (getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()) {
            setItemSlot(EquipmentSlot.MAINHAND, entity.getItem().split(1));
            if (entity.getItem().isEmpty()) {
                entity.discard();
            }
        }
    }

    @Override
    public Fox getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return new Fox(EntityType.FOX, level);
    }

    public boolean canMove() { return !sleeping && !sitting && !faceplanted; }
    public boolean isSitting() { return sitting; }
    public void setSitting(boolean sitting) { this.sitting = sitting; }
    public boolean isSleeping() { return sleeping; }
    private void setSleeping(boolean sleeping) { this.sleeping = sleeping; }
    public boolean isFaceplanted() { return faceplanted; }
    private void setFaceplanted(boolean faceplanted) { this.faceplanted = faceplanted; }
    private void addTrustedEntity(LivingEntity entity) { trusted.add(entity.getUUID()); }
    public boolean trusts(UUID uuid) { return trusted.contains(uuid); }
}
