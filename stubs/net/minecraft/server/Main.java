// Stand-in for the Minecraft server: plays the commands typed on standard input (see README); an argument seeds it.
package net.minecraft.server;

import java.io.*;
import java.util.*;
import com.brabevex.*;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.EntityHitResult;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

public final class Main {
    private final ServerLevel level;
    private final List<Fox> foxes = new ArrayList<>();
    private Player player;

    private Main(long seed) {
        level = new ServerLevel(seed);
        player = player("alex");
    }

    public static void main(String[] args) throws Exception {
        FabricLoader.runEntrypoints();
        Main server = new Main(args.length > 0 ? Long.parseLong(args[0]) : new Random().nextLong());
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> {
            try {
                server.run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("? " + e);
            }
        });
    }

    /** Plays the commands in a new world seeded SEED, and returns all that it printed. */
    public static String play(long seed, String... commands) {
        Main server = new Main(seed);
        StringBuilder out = new StringBuilder();
        server.level.out = line -> out.append(line).append('\n');
        for (String command : commands) {
            server.run(command.split(" "));
        }
        return out.toString();
    }

    private void run(String[] a) {
        switch (a[0]) {
            case "fox" -> add(new Fox(EntityType.FOX, level), num(a[1]), num(a[2]), "");
            case "player" -> player = player(a[1]);
            case "tp" -> player.setPos(num(a[1]), num(a[2]), num(a[3]));
            case "hold" -> {
                Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(a[1]));
                player.setItemSlot(EquipmentSlot.MAINHAND, a[1].matches("(minecraft:)?air") ? ItemStack.EMPTY
                        : new ItemStack(item, Math.min(a.length > 2 ? (int) num(a[2]) : 1, item.getDefaultMaxStackSize())));
            }
            case "use" -> {
                ItemStack held = player.getItemInHand(MAIN_HAND);
                if (a.length > 1) {
                    Fox fox = fox(a[1]);
                    if (UseEntityCallback.EVENT.invoker().interact(player, level, MAIN_HAND, fox,
                            new EntityHitResult(fox)) == InteractionResult.PASS) {
                        // Nothing more happens here on PASS; Minecraft would go on to the fox's
                        // own interaction, such as feeding it for breeding.
                        level.out.accept("passed on to vanilla");
                    }
                } else if (held.isEmpty() || player.getCooldowns().isOnCooldown(held)) {
                    level.out.accept("refused: empty hand or cooldown");
                } else {
                    held.getItem().use(level, player, MAIN_HAND);
                }
            }
            case "block" -> level.setBlock(new BlockPos((int) num(a[1]), (int) num(a[2]), (int) num(a[3])),
                    BuiltInRegistries.BLOCK.getValue(Identifier.parse(a[4])).defaultBlockState());
            case "drop" -> level.addFreshEntity(new ItemEntity(level, num(a[2]), 0, num(a[3]),
                    new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(a[1])), 1)));
            case "hurt" -> fox(a[1]).hurt((float) num(a[2]));
            case "sleep" -> ((FoxExtras) fox(a[1])).brabevex$setSleeping(true);
            case "breed" -> {
                // As vanilla breeding does: the baby joins the world beside the parent, and both parents rest.
                Fox parent = fox(a[1]);
                Fox baby = parent.getBreedOffspring(level, fox(a[2]));
                baby.setAge(-24000);
                parent.setAge(6000);
                fox(a[2]).setAge(6000);
                add(baby, parent.getX(), parent.getZ(), " (baby)");
            }
            case "tick" -> {
                for (int i = a.length > 1 ? (int) num(a[1]) : 1; i > 0; i--) {
                    level.tick();
                }
            }
            case "tab" -> CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).invoker()
                    .modifyOutput(item -> level.out.accept(item.id() + " " + item.getName() + ", stacks to "
                            + item.getDefaultMaxStackSize() + ", lore " + item.get(DataComponents.LORE)));
            case "status" -> level.getAllEntities().forEach(entity -> level.out.accept(describe(entity)));
            default -> level.out.accept("? unknown command");
        }
    }

    private void add(Fox fox, double x, double z, String note) {
        fox.setPos(x, 0, z);
        level.addFreshEntity(fox);
        foxes.add(fox);
        level.out.accept("fox " + (foxes.size() - 1) + note);
    }

    private Fox fox(String number) {
        return foxes.get(Integer.parseInt(number));
    }

    private Player player(String name) {
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof Player known && known.getDisplayName().getString().equals(name)) {
                return known;
            }
        }
        Player made = new Player(level, name);
        level.addFreshEntity(made);
        return made;
    }

    private String describe(Entity entity) {
        String at = String.format(" at %.1f %.1f %.1f", entity.getX(), entity.getY(), entity.getZ());
        if (entity instanceof Player p) {
            return "player " + p.getDisplayName() + at + " holding " + p.getItemInHand(MAIN_HAND);
        }
        if (entity instanceof ItemEntity item) {
            return "item " + item.getItem() + at + (item.hasAttached(FoxData.GIFT) ? " gift" : "");
        }
        Fox fox = (Fox) entity;
        Player owner = FoxData.findOwner(fox);
        return "fox " + foxes.indexOf(fox) + at + " health " + fox.getHealth() + "/" + fox.getMaxHealth()
                + " owner " + (owner != null ? owner.getDisplayName() : FoxData.isTamed(fox) ? "away" : "none")
                + (FoxData.isOrderedToSit(fox) ? " ordered-to-sit" : "") + (fox.isSitting() ? " sitting" : "")
                + (fox.isSleeping() ? " sleeping" : "") + (fox.isFaceplanted() ? " faceplanted" : "")
                + (FoxData.isCarrying(fox) ? " carrying" : "") + " holding " + fox.getItemBySlot(EquipmentSlot.MAINHAND)
                + (fox.isBaby() ? " baby" : "") + (fox.isPersistenceRequired() ? " persistent" : "") + " trusts " + level.getAllEntities().stream()
                .filter(e -> e instanceof Player && fox.trusts(e.getUUID())).map(e -> e.getDisplayName()).toList();
    }

    private static double num(String text) {
        return Double.parseDouble(text);
    }
}
