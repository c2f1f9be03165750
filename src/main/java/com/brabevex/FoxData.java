package com.brabevex;

import com.mojang.serialization.Codec;

import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.UUIDUtil;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.player.Player;

/**
 * Data on tamed foxes, stored as Fabric attachments: vanilla foxes have no owner concept of
 * their own.
 */
public final class FoxData {
    /** Persisted owner UUID; its presence is what marks a fox as ours. */
    public static final AttachmentType<UUID> OWNER = AttachmentRegistry.create(
            BrabeVexMod.id("owner"),
            builder -> builder.persistent(UUIDUtil.CODEC));

    /** The owner's order: stay there. Unordered foxes follow. */
    public static final AttachmentType<Boolean> ORDERED_SIT = AttachmentRegistry.create(
            BrabeVexMod.id("ordered_sit"),
            builder -> builder.persistent(Codec.BOOL));

    /** Set while the fox carries a gift to the owner. Persisted. */
    public static final AttachmentType<Boolean> CARRYING = AttachmentRegistry.create(
            BrabeVexMod.id("carrying"),
            builder -> builder.persistent(Codec.BOOL));

    /** Marks item entities dropped as fox gifts. */
    public static final AttachmentType<Boolean> GIFT = AttachmentRegistry.create(
            BrabeVexMod.id("gift"),
            builder -> { });

    /**
     * A fox counts as tamed exactly when an owner UUID is attached.
     */
    public static boolean isTamed(Fox fox) {
        return fox.getAttached(OWNER) != null;
    }

    public static boolean isOwnedBy(Fox fox, Player player) {
        UUID owner = fox.getAttached(OWNER);
        // False for untamed foxes.
        return owner != null && owner.equals(player.getUUID());
    }

    public static Player findOwner(Fox fox) {
        UUID owner = fox.getAttached(OWNER);
        // Null when untamed or when no player with that UUID is in the fox's level; callers must
        // handle null.
        return owner == null ? null : fox.level().getPlayerByUUID(owner);
    }

    public static boolean isOrderedToSit(Fox fox) {
        // A missing attachment reads as not ordered to sit.
        return Boolean.TRUE.equals(fox.getAttached(ORDERED_SIT));
    }

    /** Returns whether the fox carries a gift for the owner. */
    public static boolean isCarrying(Fox fox) {
        return Boolean.TRUE.equals(fox.getAttached(CARRYING));
    }

    /**
     * Calling this loads the class, which runs the static attachment registrations.
     */
    public static void init() {
        // Touch point so the attachments are registered at startup.
    }

    private FoxData() {
    }
}
