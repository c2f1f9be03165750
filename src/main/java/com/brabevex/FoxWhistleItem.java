/*
 * Whistle item that, on the server, goes on a 60-tick cooldown, collects the user's foxes by
 * FoxData ownership, and brings each back. Bringing a fox back clears its sit order, stands it up
 * and wakes it, then FoxCare.teleportNear places it beside the player. An overlay message reports
 * either that no fox was found or how many were called.
 */
package com.brabevex;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The fox whistle: calls every fox of the user's within range. Each one gets up, wakes and
 * teleports next to the user.
 */
public class FoxWhistleItem extends Item {
    private static final double RANGE = 128.0D;
    private static final int COOLDOWN_TICKS = 60;

    public FoxWhistleItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level instanceof ServerLevel serverLevel) {
            ItemStack stack = player.getItemInHand(hand);
            // The cooldown is applied before the search, so a whistle that finds no foxes is still
            // rate-limited.
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);

            // The search area is the player's box grown 128 blocks on each side, a cube, so its
            // corners reach farther than 128 blocks.
            List<Fox> foxes = serverLevel.getEntitiesOfClass(Fox.class,
                    player.getBoundingBox().inflate(RANGE),
                    fox -> FoxData.isOwnedBy(fox, player));

            serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.FOX_AMBIENT, SoundSource.PLAYERS, 1.5F, 1.7F);

            if (foxes.isEmpty()) {
                player.sendOverlayMessage(Component.translatable("message.brabevex.whistle.none"));
                return InteractionResult.SUCCESS;
            }

            for (Fox fox : foxes) {
                // The whistle cancels a sit order.
                fox.removeAttached(FoxData.ORDERED_SIT);
                fox.setSitting(false);
                ((FoxExtras) fox).brabevex$setSleeping(false);
                FoxCare.teleportNear(fox, player);
            }
            player.sendOverlayMessage(Component.translatable(
                    "message.brabevex.whistle.called", foxes.size()));
            return InteractionResult.SUCCESS;
        }
        // The client does nothing here but gives the same SUCCESS result as the server.
        return InteractionResult.SUCCESS;
    }
}
