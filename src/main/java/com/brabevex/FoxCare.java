package com.brabevex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Digging up treasure and bringing it to the owner.
 *
 * The results roll from {@code gameplay/fox_dig/*} — so a datapack can change what your fox
 * digs up. Everything here is driven from the fox's server tick.
 */
public final class FoxCare {

    /** Blocks a fox may dig in. */
    public static final TagKey<Block> DIGGABLE = TagKey.create(
            Registries.BLOCK, BrabeVexMod.id("diggable"));

    private static ResourceKey<LootTable> lootKey(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, BrabeVexMod.id(path));
    }

    /** Loot tables by the ground the fox digs in. */
    private static final ResourceKey<LootTable> DIRT_LOOT = lootKey("gameplay/fox_dig/dirt");
    private static final ResourceKey<LootTable> SAND_LOOT = lootKey("gameplay/fox_dig/sand");
    private static final ResourceKey<LootTable> SNOW_LOOT = lootKey("gameplay/fox_dig/snow");

    /** Per-fox caretaking state hung off the fox ({@link FoxExtras}). */
    public static final class State {
        // game time of the next allowed dig; 0 until first scheduled
        long nextDigTime;
        // digging: -1 idle, otherwise ticks spent down at the ground
        int digTicks = -1;
        // loot table rolled when the dig finishes
        ResourceKey<LootTable> lootTable;
    }

    /** Length of a dig in ticks. */
    private static final int DIG_TICKS = 36;
    /** First dig lands 1-2 minutes in, then every 5-10. */
    private static final int FIRST_DIG_MIN = 1_200;
    /**
     * Cooldown is 6000 plus 0 to 5999 ticks, so 5 to 10 minutes at 20 ticks per second.
     */
    private static final int DIG_COOLDOWN_MIN = 6_000, DIG_COOLDOWN_RANGE = 6_000;
    private static final double DIG_OWNER_RANGE = 12.0D;
    /**
     * Compared against a squared distance, so 2.8 blocks.
     */
    private static final double DELIVER_RANGE_SQR = 2.8D * 2.8D;

    public static boolean isDigging(Fox fox) {
        // digTicks is -1 when idle and 0 or more while a dig runs.
        return ((FoxExtras) fox).brabevex$state().digTicks >= 0;
    }

    /** Called every server tick from the Fox mixin. */
    public static void tick(Fox fox) {
        // Runs only on the server and only for tamed foxes.
        if (fox.level().isClientSide() || !(fox.level() instanceof ServerLevel level) || !FoxData.isTamed(fox)) {
            return;
        }
        FoxExtras extras = (FoxExtras) fox;
        State state = extras.brabevex$state();

        // Checked before the dig step, so a sit order aborts a dig in progress and delays the next
        // one by 200 ticks.
        if (FoxData.isOrderedToSit(fox)) {
            // A sitting fox stops digging and stays put.
            if (state.digTicks >= 0) {
                stopDig(fox, extras, state, 200);
            }
            holdSitting(fox, extras);
            return;
        }

        // An active dig advances on every tick, ahead of the fifth-tick throttle, so it lasts
        // exactly DIG_TICKS.
        if (state.digTicks >= 0) {
            tickDig(fox, level, extras, state);
            return;
        }

        // The remaining checks run every fifth tick.
        if (fox.tickCount % 5 != 0) {
            return;
        }
        Player owner = FoxData.findOwner(fox);
        if (owner == null || owner.isSpectator()) {
            return;
        }
        double distToOwner = fox.distanceToSqr(owner);

        // Wake up once the owner is more than 10 blocks away.
        if (fox.isSleeping() && distToOwner > 100.0D) {
            extras.brabevex$setSleeping(false);
        }

        // Anything held in the mouth counts as a gift to deliver.
        if (!FoxData.isCarrying(fox) && !fox.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()) {
            fox.setAttached(FoxData.CARRYING, true);
        }

        // A carrying fox never starts a dig; delivery also waits until it is out of the vanilla
        // sitting pose.
        if (FoxData.isCarrying(fox)) {
            if (!fox.isSitting() && distToOwner < DELIVER_RANGE_SQR) {
                deliver(fox, level, owner);
            }
            return;
        }

        long gameTime = level.getGameTime();
        // 0 means not yet scheduled; the first dig comes 1200 plus 0 to 1199 ticks later.
        if (state.nextDigTime == 0L) {
            state.nextDigTime = gameTime + FIRST_DIG_MIN + fox.getRandom().nextInt(FIRST_DIG_MIN);
        }

        // Digs happen only within 12 blocks of the owner (144 squared).
        if (gameTime >= state.nextDigTime && distToOwner < DIG_OWNER_RANGE * DIG_OWNER_RANGE
                && canDig(fox)) {
            startDig(fox, level, extras, state);
        }
    }

    /** Keeps an ordered-to-sit fox seated and still, unless it is in water or has a target. */
    private static void holdSitting(Fox fox, FoxExtras extras) {
        // A swimming or fighting fox is not forced into the seated pose.
        if (fox.isInWater() || fox.getTarget() != null) {
            return;
        }
        if (fox.isSleeping()) {
            extras.brabevex$setSleeping(false);
        }
        if (!fox.isSitting()) {
            fox.setSitting(true);
        }
        if (!fox.getNavigation().isDone()) {
            fox.getNavigation().stop();
        }
        // Clearing leftover movement input keeps the fox from sliding off its spot.
        fox.xxa = 0.0F;
        fox.zza = 0.0F;
        fox.setSpeed(0.0F);
        fox.setJumping(false);
    }

    private static boolean canDig(Fox fox) {
        return !fox.isBaby() && fox.canMove() && fox.getTarget() == null && fox.onGround()
                && !fox.isInWater() && fox.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()
                && groundState(fox).is(DIGGABLE);
    }

    private static BlockState groundState(Fox fox) {
        return fox.level().getBlockState(fox.blockPosition().below());
    }

    private static void startDig(Fox fox, ServerLevel level, FoxExtras extras, State state) {
        BlockState ground = groundState(fox);
        // Snow below or a snow layer at the fox's feet picks the snow table, sand the sand
        // table, anything else the dirt table.
        boolean snowy = ground.is(Blocks.SNOW_BLOCK)
                || fox.level().getBlockState(fox.blockPosition()).is(Blocks.SNOW);
        state.lootTable = snowy ? SNOW_LOOT
                : ground.is(BlockTags.SAND) ? SAND_LOOT : DIRT_LOOT;
        // From here isDigging() is true, which also keeps FollowOwnerGoal from starting or
        // continuing.
        state.digTicks = 0;
        fox.getNavigation().stop();
        extras.brabevex$setFaceplanted(true);
        level.playSound(null, fox.getX(), fox.getY(), fox.getZ(),
                SoundEvents.FOX_SNIFF, SoundSource.NEUTRAL, 1.0F, 1.1F);
    }

    private static void tickDig(Fox fox, ServerLevel level, FoxExtras extras, State state) {
        boolean interrupted = !fox.isAlive() || fox.getTarget() != null
                || fox.isInWater() || fox.hurtTime > 0 || fox.isSleeping();
        if (interrupted) {
            // Retry after a short delay.
            stopDig(fox, extras, state, 200);
            return;
        }

        state.digTicks++;
        // Particles and a hit sound every 4 ticks, nine times over a 36-tick dig.
        if (state.digTicks % 4 == 0) {
            BlockState ground = groundState(fox);
            Vec3 look = fox.getLookAngle();
            level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, ground),
                    fox.getX() + look.x * 0.5, fox.getY() + 0.1, fox.getZ() + look.z * 0.5,
                    8, 0.2, 0.05, 0.2, 0.1);
            level.playSound(null, fox.getX(), fox.getY(), fox.getZ(),
                    ground.getSoundType().getHitSound(), SoundSource.NEUTRAL, 0.6F, 0.9F);
        }

        if (state.digTicks >= DIG_TICKS) {
            finishDig(fox, level, state);
            // The long cooldown applies whether or not the roll produced anything.
            stopDig(fox, extras, state, DIG_COOLDOWN_MIN + fox.getRandom().nextInt(DIG_COOLDOWN_RANGE));
        }
    }

    private static void stopDig(Fox fox, FoxExtras extras, State state, int cooldown) {
        state.digTicks = -1;
        // Every stop reschedules, so an interrupted dig retries after the given delay instead of
        // at once.
        state.nextDigTime = fox.level().getGameTime() + cooldown;
        extras.brabevex$setFaceplanted(false);
    }

    /** Rolls the loot table and keeps the first non-empty item. */
    private static void finishDig(Fox fox, ServerLevel level, State state) {
        List<ItemStack> found = new ArrayList<>();
        // Every rolled stack is collected, but only the first non-empty one is kept; the rest are
        // dropped.
        fox.dropFromGiftLootTable(level, state.lootTable, (itemLevel, stack) -> found.add(stack));
        ItemStack treasure = ItemStack.EMPTY;
        for (ItemStack stack : found) {
            if (!stack.isEmpty()) {
                treasure = stack;
                break;
            }
        }
        // An empty roll leaves the fox empty-handed and not carrying.
        if (treasure.isEmpty()) {
            return;
        }
        fox.setItemSlot(EquipmentSlot.MAINHAND, treasure);
        fox.setAttached(FoxData.CARRYING, true);

        level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                fox.getX(), fox.getY() + 0.6, fox.getZ(), 6, 0.3, 0.2, 0.3, 0.0);
        level.playSound(null, fox.getX(), fox.getY(), fox.getZ(),
                SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.NEUTRAL, 1.0F, 1.3F);
    }

    private static void deliver(Fox fox, ServerLevel level, Player owner) {
        // The copy is taken before the slot is cleared; the carrying flag goes even when the hand
        // was empty.
        ItemStack gift = fox.getItemBySlot(EquipmentSlot.MAINHAND).copy();
        fox.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        fox.removeAttached(FoxData.CARRYING);
        if (gift.isEmpty()) {
            return;
        }

        // Dropped at the owner's position, marked as a gift.
        ItemEntity drop = new ItemEntity(level, owner.getX(), owner.getY() + 0.4, owner.getZ(), gift.copy());
        drop.setDeltaMovement(0.0, 0.2, 0.0);
        drop.setAttached(FoxData.GIFT, true);
        level.addFreshEntity(drop);

        level.sendParticles(ParticleTypes.HEART, fox.getX(), fox.getY() + 0.8, fox.getZ(),
                4, 0.3, 0.2, 0.3, 0.02);
        level.playSound(null, fox.getX(), fox.getY(), fox.getZ(),
                SoundEvents.FOX_AMBIENT, SoundSource.NEUTRAL, 1.0F, 1.4F);

        owner.sendOverlayMessage(Component.translatable("message.brabevex.gift",
                fox.getDisplayName(), gift.getHoverName()));
    }

    /**
     * Teleports the fox onto solid, free ground a short way from the owner, or onto the owner
     * if no such spot is found.
     */
    public static void teleportNear(Fox fox, Player owner) {
        fox.getNavigation().stop();
        // Up to 12 tries on a ring 1.5 to 3.5 blocks from the owner, at the owner's feet height.
        for (int attempt = 0; attempt < 12; attempt++) {
            double angle = fox.getRandom().nextDouble() * Math.PI * 2.0D;
            double distance = 1.5D + fox.getRandom().nextDouble() * 2.0D;
            double x = owner.getX() + Math.cos(angle) * distance;
            double z = owner.getZ() + Math.sin(angle) * distance;
            double y = owner.getY();

            BlockPos pos = BlockPos.containing(x, y, z);
            // The block below the spot needs a sturdy top face to stand on.
            boolean hasGround = fox.level().getBlockState(pos.below())
                    .isFaceSturdy(fox.level(), pos.below(), Direction.UP);
            // The fox's box is shifted by the offset, so the collision test covers the target
            // spot.
            AABB standing = fox.getBoundingBox().move(x - fox.getX(), y - fox.getY(), z - fox.getZ());

            if (hasGround && fox.level().noCollision(fox, standing)) {
                fox.teleportTo(x, y, z);
                return;
            }
        }
        // No free spot found: teleport onto the owner.
        fox.teleportTo(owner.getX(), owner.getY(), owner.getZ());
    }

    private FoxCare() {}
}
