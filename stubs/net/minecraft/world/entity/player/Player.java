// Stand-in for Minecraft's Player: a name, an offline-mode UUID, the main hand, item cooldowns and the overlay.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        // Always the offline-mode UUID derived from the name.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    public Component getDisplayName() { return Component.literal(name); }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    /**
     * Always false here; no game modes exist.
     */
    public boolean isSpectator() { return false; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getItemBySlot(EquipmentSlot.MAINHAND) : ItemStack.EMPTY;
    }

    public void sendOverlayMessage(Component message) {
        level().out.accept(name + " sees: " + message.getString());
    }
}
