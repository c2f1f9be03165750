/*
 * Runs scripted commands through Main and matches the lines it prints, for taming, healing,
 * sitting, following, waking, the whistle, digging and breeding. start must run first so that the
 * mod's entrypoint has registered its content. play starts each script in a fresh seed-2 world
 * where alex has already tamed fox 0, so a script's first fox command makes fox 1.
 */
package com.brabevex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.*;

/** The jobs, played on the stand-in server with the mod started and FoxMixin applied as the loader does. */
class PocketFoxesTest {
    /** Seeded 2, the second treat tames fox 0. */
    private static final String[] TAMED = {"fox 2 0", "hold sweet_berries 5", "use 0", "use 0"};

    @BeforeAll
    static void start() throws Exception {
        // Main.play runs no entrypoints, unlike Main.main, so they must run here before any
        // script.
        FabricLoader.runEntrypoints();
    }

    private static String play(String... commands) {
        // Each call builds a new world, so no script sees another's foxes or players; the taming
        // steps print their lines too.
        return Main.play(2, Stream.concat(Stream.of(TAMED), Stream.of(commands)).toArray(String[]::new));
    }

    private static int count(String out, String line) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "ab ab"
        // split on "ab" gives three pieces, hence 2.
        return out.split(Pattern.quote(line), -1).length - 1;
    }

    @Test
    void startRegistersTheWhistleInTheTabAndTheFollowGoalOnFoxes() {
        assertTrue(Main.play(2, "tab").contains(
                "brabevex:fox_whistle Fox Whistle, stacks to 1, lore ItemLore[lines=[Calls your foxes to your side]]"));
        Fox fox = new Fox(EntityType.FOX, new ServerLevel(2));
        assertTrue(fox instanceof FoxExtras);
        assertTrue(fox.goalSelector.getAvailableGoals().stream().anyMatch(FollowOwnerGoal.class::isInstance));
    }

    @Test
    void eachTreatIsEatenAndOneInThreeTames() {
        String out = play("status");
        // (?s) lets .* span lines; the pattern needs the wary line from the first treat before the
        // trust line from the second.
        assertTrue(out.matches("(?s).*alex sees: Fox eats the treat but stays wary.*alex sees: Fox trusts you now!.*"));
        assertTrue(out.contains("holding 3 minecraft:sweet_berries"));
        assertTrue(out.contains("fox 0 at 2.0 0.0 0.0 health 10.0/10.0 owner alex holding nothing persistent trusts [alex]"));
    }

    @Test
    void treatsHealOwnWoundedFoxesAndTheRestGoesToVanilla() {
        String out = play("hurt 0 5", "use 0", "status", "use 0", "use 0", "player bo", "use 0", "hold sweet_berries", "use 0",
                "player alex", "fox 4 0", "hold stick", "use 1", "use 0", "hold sweet_berries", "breed 0 1",
                "hurt 2 1", "use 2", "use 0", "status");
        assertTrue(out.contains("health 9.0/10.0") && out.contains("holding 2 minecraft:sweet_berries"));
        // Main prints this once for each use that the callback answered with PASS.
        assertEquals(6, count(out, "passed on to vanilla"));
        assertTrue(out.contains("player alex at 0.0 0.0 0.0 holding nothing"));
    }

    @Test
    void emptyHandTogglesSittingAndFollowing() {
        // While sitting, fox 0 stays at x 2 though alex is 8 blocks off; once told to follow, it
        // ends at 7.1, which is 2.9 blocks short of him.
        String out = play("hold air", "use 0", "tp 10 0 0", "tick 100", "status", "use 0", "tick 100", "status");
        assertTrue(out.contains("fox 0 at 2.0 0.0 0.0 health 10.0/10.0 owner alex ordered-to-sit sitting"));
        assertTrue(out.contains("alex sees: Fox follows you."));
        assertTrue(out.contains("fox 0 at 7.1 0.0 0.0"), "within 3 blocks of alex at 10 0 0");
    }

    @Test
    void farFoxesTeleportNearTheirOwnerOrOntoIt() {
        // Offsets of 2 and -1.4 from alex give the square root of 5.96, about 2.44.
        assertTrue(play("tp 30 0 0", "tick 1", "status").contains("fox 0 at 32.0 0.0 -1.4"), "2.4 blocks from alex");
        assertTrue(play("tp 90 10 0", "block 90 9 0 stone", "tick 10", "status").contains("fox 0 at 90.0 10.0 0.0"));
    }

    @Test
    void sleepingFoxWakesWhenItsOwnerIsOverTenBlocksAway() {
        // Fox 0 is at x 2, so alex at 12 is exactly 10 blocks off, and at 12.5 he is 10.5 blocks
        // off.
        assertTrue(play("sleep 0", "tp 12 0 0", "tick 5", "status").contains(" sleeping "));
        assertFalse(play("sleep 0", "tp 12.5 0 0", "tick 5", "status").contains(" sleeping "));
    }

    @Test
    void whistleCallsTheUsersFoxesOnlyThenCoolsDown() {
        // Bo tames fox 1 at x 50; alex's fox 0 sits and sleeps, and alex moves to x 62.
        String out = play("fox 50 0", "player bo", "hold sweet_berries 9", "use 1", "use 1", "use 1", "player alex",
                "hold air", "use 0", "sleep 0", "tp 62 0 0", "hold brabevex:fox_whistle", "use", "use", "status",
                "tick 60", "use", "player cy", "hold brabevex:fox_whistle", "use");
        // The second use right after the first is refused by the whistle's cooldown.
        assertTrue(out.contains("alex sees: Your whistle calls 1 fox(es) to you.\nrefused: empty hand or cooldown"));
        assertEquals(2, count(out, "alex sees: Your whistle calls 1 fox(es) to you."));
        // Nothing between "owner alex" and "holding" means the call cleared both the sit order and
        // the sleep.
        assertTrue(out.contains("fox 0 at 63.0 0.0 -1.2 health 10.0/10.0 owner alex holding nothing persistent"), "beside alex");
        assertTrue(out.contains("fox 1 at 50.0 0.0 0.0 health 10.0/10.0 owner bo"));
        assertTrue(out.contains("cy sees: No fox of yours hears the whistle."));
    }

    @Test
    void tamedFoxDigsAndBringsItsFindAndPickUpsAsGiftsThatNoFoxTakes() {
        // Fox 1 is untamed and stands on alex's spot, where gifts land; the stick is dropped at
        // fox 0's starting spot.
        String out = play("tick 2440", "fox 0 0", "tick 10", "drop stick 2 0", "tick 10", "status");
        assertTrue(out.contains("particle minecraft:block{minecraft:grass_block} x8"));
        assertTrue(out.contains("alex sees: Fox brings you a gift: Flint!"));
        assertTrue(out.contains("item 1 minecraft:flint at 0.0 0.4 0.0 gift\n"), "from the dirt table, left by fox 1");
        assertTrue(out.contains("item 1 minecraft:stick at 0.0 0.4 0.0 gift"));
    }

    @Test
    void groundPicksTheTable() {
        assertTrue(play("block 2 -1 0 sand", "tick 2440", "status")
                .matches("(?s).*item 1 minecraft:(gold_nugget|rabbit_hide|nautilus_shell) at .*"));
        assertTrue(play("block 2 0 0 snow", "tick 2440", "status")
                .matches("(?s).*item 1 minecraft:(snowball|ice|rabbit_foot) at .*"));
    }

    @Test
    void hurtAndSitOrdersStopDigsAndNeitherBabiesNorFoxesOffDiggableGroundDig() {
        // Fox 0 is faceplanted after 1650 ticks; the hurt stops it, it is still off 196 ticks
        // later, and it is back within 206.
        String out = play("tick 1650", "status", "hurt 0 1", "tick 1", "status", "tick 195", "status", "tick 10", "status");
        assertEquals(List.of(true, false, false, true), out.lines().filter(line -> line.startsWith("fox 0 at"))
                .map(line -> line.contains("faceplanted")).toList());
        assertFalse(play("tick 1650", "hold air", "use 0", "tick 1", "status").contains("sitting faceplanted"));
        assertFalse(play("block 2 -1 0 stone", "tick 2440").contains("gift"));
        assertFalse(play("fox 3 0", "breed 0 1", "hold air", "use 0", "tick 2440").contains("gift"));
    }

    @Test
    void babiesOfTamedParentsTakeTheirOwnerAndTrustItWhenItIsInTheLevel() {
        // breed 1 0 asks untamed fox 1 for the baby, so fox 3 gets no owner even though fox 0 is
        // tamed.
        String out = play("fox 3 0", "breed 0 1", "breed 1 0", "status");
        assertTrue(out.contains("fox 2 at 2.0 0.0 0.0 health 10.0/10.0 owner alex holding nothing baby persistent trusts [alex]"));
        assertTrue(out.contains("fox 3 at 3.0 0.0 0.0 health 10.0/10.0 owner none holding nothing baby trusts []"));
        ServerLevel level = new ServerLevel(2);
        Fox parent = new Fox(EntityType.FOX, level);
        // This player is never added to the level, so the baby gets the owner's id but no trust.
        FoxInteractions.tame(parent, new Player(level, "away"));
        Fox baby = parent.getBreedOffspring(level, parent);
        assertEquals(parent.getAttached(FoxData.OWNER), baby.getAttached(FoxData.OWNER));
        assertFalse(baby.trusts(parent.getAttached(FoxData.OWNER)));
    }
}
