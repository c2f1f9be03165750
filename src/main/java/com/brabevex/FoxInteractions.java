/*
 * Handles right-clicks on foxes through Fabric's UseEntityCallback: fox food given to an untamed
 * fox may tame it, and the owner can feed its fox or toggle it between sitting and following.
 * Other cases return PASS so vanilla handling goes on. World changes happen only on the server
 * level, while the client returns SUCCESS in the same cases, so both sides treat the click as
 * used. Ownership is FoxData's OWNER attachment, which tame writes and the other branches read.
 */
package com.brabevex;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Taming and the owner's orders.
 */
public final class FoxInteractions {

    /** Two hearts per treat. */
    private static final float HEAL_AMOUNT = 4.0F;

    public static void register() {
        UseEntityCallback.EVENT.register(FoxInteractions::onUseEntity);
    }

    private static InteractionResult onUseEntity(Player player, Level level, InteractionHand hand,
                                                 Entity target, EntityHitResult hit) {
        // Only the main hand counts, so the checks below look only at the main-hand stack.
        if (player.isSpectator() || !(target instanceof Fox fox) || hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }

        ItemStack held = player.getItemInHand(hand);
        boolean treat = held.is(ItemTags.FOX_FOOD);

        if (!FoxData.isTamed(fox)) {
            // Untamed and no treat: leave it to vanilla.
            if (!treat) {
                return InteractionResult.PASS;
            }
            if (level instanceof ServerLevel serverLevel) {
                tryTame(fox, player, held, serverLevel);
            }
            return InteractionResult.SUCCESS;
        }

        // Another player's tamed fox is left alone, so strangers can neither feed it nor give it
        // orders.
        if (!FoxData.isOwnedBy(fox, player)) {
            return InteractionResult.PASS;
        }

        if (treat) {
            boolean wounded = fox.getHealth() < fox.getMaxHealth();
            // Babies, and healthy adults ready to breed, are left to vanilla's feeding.
            if (fox.isBaby()) {
                return InteractionResult.PASS;
            }
            // getAge() of 0 with canFallInLove means an adult ready to breed; at full health the
            // treat is left to vanilla breeding. A wounded fox is healed instead, even when it
            // could breed.
            if (!wounded && fox.getAge() == 0 && fox.canFallInLove()) {
                return InteractionResult.PASS;
            }
            if (level instanceof ServerLevel serverLevel) {
                if (wounded) {
                    fox.heal(HEAL_AMOUNT);
                }
                // The treat is eaten even when there is nothing to heal, for example an adult
                // still on its breeding cooldown.
                held.consume(1, player);
                serverLevel.sendParticles(ParticleTypes.HEART,
                        fox.getX(), fox.getY() + 0.7, fox.getZ(),
                        wounded ? 5 : 3, 0.3, 0.2, 0.3, 0.02);
                serverLevel.playSound(null, fox.getX(), fox.getY(), fox.getZ(),
                        SoundEvents.FOX_EAT, SoundSource.NEUTRAL, 1.0F, 1.0F);
            }
            return InteractionResult.SUCCESS;
        }

        // Tap with an empty hand to give orders.
        if (held.isEmpty()) {
            if (level instanceof ServerLevel) {
                // Each empty-hand tap flips the order. Removing the attachment, rather than
                // storing false, is enough, because isOrderedToSit treats absence as no order.
                boolean sit = !FoxData.isOrderedToSit(fox);
                if (sit) {
                    fox.setAttached(FoxData.ORDERED_SIT, true);
                } else {
                    fox.removeAttached(FoxData.ORDERED_SIT);
                }
                // setSitting gives the seated pose right away; FoxCare.holdSitting then keeps it
                // seated on later ticks.
                fox.setSitting(sit);
                fox.getNavigation().stop();
                if (sit) {
                    // Clear the walk input so the fox stays on its spot.
                    fox.xxa = 0.0F;
                    fox.zza = 0.0F;
                    fox.setSpeed(0.0F);
                }
                player.sendOverlayMessage(Component.translatable(
                        sit ? "message.brabevex.sits" : "message.brabevex.follows",
                        fox.getDisplayName()));
            }
            return InteractionResult.SUCCESS;
        }

        // Holding any other item leaves the click to vanilla.
        return InteractionResult.PASS;
    }

    /**
     * Eats the treat; with a 1 in 3 chance the fox is tamed.
     */
    private static void tryTame(Fox fox, Player player, ItemStack held, ServerLevel level) {
        // The treat is eaten before the roll, so every attempt costs one item.
        held.consume(1, player);
        level.playSound(null, fox.getX(), fox.getY(), fox.getZ(),
                SoundEvents.FOX_EAT, SoundSource.NEUTRAL, 1.0F, 1.0F);

        // nextInt(3) returns 0, 1 or 2, and only 0 tames, a 1 in 3 chance.
        if (fox.getRandom().nextInt(3) != 0) {
            // Not yet.
            level.sendParticles(ParticleTypes.SMOKE,
                    fox.getX(), fox.getY() + 0.7, fox.getZ(),
                    6, 0.25, 0.2, 0.25, 0.02);
            player.sendOverlayMessage(Component.translatable("message.brabevex.tame_failed",
                    fox.getDisplayName()));
            return;
        }

        tame(fox, player);

        level.sendParticles(ParticleTypes.HEART,
                fox.getX(), fox.getY() + 0.8, fox.getZ(),
                8, 0.35, 0.25, 0.35, 0.02);
        player.sendOverlayMessage(Component.translatable("message.brabevex.tamed",
                fox.getDisplayName()));
    }

    /**
     * Setting OWNER is what makes FoxData.isTamed true. Stopping navigation and clearing the
     * target end whatever the fox was doing when it was tamed.
     */
    public static void tame(Fox fox, Player player) {
        fox.setAttached(FoxData.OWNER, player.getUUID());
        ((FoxExtras) fox).brabevex$trust(player);
        // Keeps the pet from despawning.
        fox.setPersistenceRequired();
        fox.getNavigation().stop();
        fox.setTarget(null);
    }

    private FoxInteractions() {
    }
}
