/*
 * Starts the plug-in on a fresh ExampleServer for each test and feeds it the same text commands a
 * console would. It then checks the files written into the temporary plugins folder, the
 * registered recipe, each player's recorded log and the FlyManager state. The plug-in keeps static
 * singletons and a static per-player map, so every test calls start() first. Most assertions read
 * the log backwards through got(), so expected lines depend on the exact order in which
 * ExampleServer and Player record them.
 */
package com.gallavan.SurvivalFlightCrystal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallavan.SurvivalFlightCrystal.data.FlyManager;
import com.gallavan.SurvivalFlightCrystal.events.PlayerConcatsFlightEvent;
import com.gallavan.SurvivalFlightCrystal.events.PlayerStartsFlightEvent;
import com.gallavan.SurvivalFlightCrystal.events.PlayerStopsFlightEvent;
import com.gallavan.SurvivalFlightCrystal.fileIO.FileManager;
import com.gallavan.SurvivalFlightCrystal.messages.MessageManager;
import com.gallavan.SurvivalFlightCrystal.util.TimeUtil;

import example.ExampleServer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in through the example server, each test in its own plugins folder.
 */
class CoreTest {

    /**
     * Appended to a join command, this grants the two permissions needed to start and extend a
     * flight; the leading space separates them from the name.
     */
    private static final String FLY = " SurvivalFlyCrystal.start SurvivalFlyCrystal.concat";
    /**
     * This is the exact line Player.sendMessage records for a refused action, including its
     * "message " prefix.
     */
    private static final String NO_PERMISSION = "message [Flight] You do not have permission to do that.";

    /**
     * JUnit gives each test a new empty directory, used here as the plugins folder, so config
     * files written by one test never reach another.
     */
    @TempDir
    Path dir;
    private ExampleServer server;

    /**
     * Clears the plug-in's static singletons, then starts a new server.
     */
    private void start() throws ReflectiveOperationException {
        // FileManager.instance is set directly, while the MessageManager field and FlyManager's
        // map are reached by reflection; the map is emptied in place rather than replaced.
        FileManager.instance = null;
        final Field messages = MessageManager.class.getDeclaredField("instance");
        messages.setAccessible(true);
        messages.set(null, null);
        final Field managers = FlyManager.class.getDeclaredField("playerMap");
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(null)).clear();
        // Constructing the server registers it with Bukkit and runs onLoad and onEnable, so the
        // plug-in is live once this returns.
        server = new ExampleServer(dir.toFile());
    }

    /**
     * Commands run in order on this thread, and a wait command sleeps, hence the
     * InterruptedException.
     */
    private void run(final String... lines) throws InterruptedException {
        for (final String line : lines) {
            server.run(line);
        }
    }

    /**
     * The line a player got that many lines before the last one.
     */
    private String got(final String name, final int back) {
        final List<String> log = server.getPlayer(name).getLog();
        // back 0 is the last line and back 1 the one before. After a click that sends a message,
        // got(name, 1) is that message and got(name, 0) is the "hand ..." line recorded after
        // every click.
        return log.get(log.size() - 1 - back);
    }

    private FlyManager manager(final String name) {
        return FlyManager.of(server.getPlayer(name));
    }

    /**
     * Records each flight event in order and cancels start and concat events while cancel is true,
     * so a test can toggle cancel between commands.
     */
    public static class FlightListener implements Listener {
        private final List<String> heard = new ArrayList<>();
        private boolean cancel;

        @EventHandler
        public void onStart(final PlayerStartsFlightEvent event) {
            heard.add("start");
            event.setCancelled(cancel);
        }

        @EventHandler
        public void onConcat(final PlayerConcatsFlightEvent event) {
            heard.add("concat");
            event.setCancelled(cancel);
            // This runs even when the event is cancelled; the test later checks that an accepted
            // extension adds exactly these 1234 ms.
            event.getFlyManager().setConcatTime(1234);
        }

        @EventHandler
        public void onStop(final PlayerStopsFlightEvent event) {
            heard.add("stop");
        }
    }

    @Test
    void enableCopiesTheSettingsAndRegistersTheRecipeAndMetrics() throws Exception {
        start();
        for (final String file : List.of("config.yml", "language.yml", "recipe.yml")) {
            assertTrue(Files.exists(dir.resolve("SurvivalFlightCrystal/" + file)), file);
        }
        assertNotNull(server.getRecipe());
        assertNotNull(Core.getPlugin().getMetrics());
    }

    @Test
    void configUpgradeAddsKeysWithoutVersionAndResetsParticlesOfAnotherVersion() throws Exception {
        // A config with FlyTime but no version keeps the user's value and gains the missing
        // defaults plus version v1.1.0.
        final Path config = Files.createDirectories(dir.resolve("SurvivalFlightCrystal")).resolve("config.yml");
        Files.writeString(config, "FlyTime: 1000\n");
        start();
        String saved = Files.readString(config);
        assertTrue(saved.contains("FlyTime: 1000") && saved.contains("CraftCrystal: SurvivalFlyCrystal.craft")
                && saved.contains("ParticlesPerSpawn: 5") && saved.contains("version: v1.1.0"), saved);
        // A config marked v1.0.0 has ParticlesPerSpawn reset to the default 5, while one already
        // at v1.1.0 keeps its 9.
        Files.writeString(config, "version: v1.0.0\nParticlesPerSpawn: 9\n");
        start();
        saved = Files.readString(config);
        assertTrue(saved.contains("ParticlesPerSpawn: 5") && saved.contains("version: v1.1.0"), saved);
        Files.writeString(config, "version: v1.1.0\nParticlesPerSpawn: 9\n");
        start();
        assertTrue(Files.readString(config).contains("ParticlesPerSpawn: 9"));
    }

    @Test
    void crystalAndRecipeComeFromRecipeYmlWithTheTimesFilledIn() throws Exception {
        start();
        final ShapedRecipe recipe = server.getRecipe();
        assertEquals(List.of(" F ", "FDF", " F "), List.of(recipe.getShape()));
        assertEquals(Map.of('F', Material.FEATHER, 'D', Material.DIAMOND), recipe.getIngredientMap());
        // The name and lore are filled in from the 60 s default flight, and the Fly tag is what
        // marks the item as a crystal.
        assertEquals("1 NETHER_STAR {display.Name=Flight Crystal (60 s), display.Lore=[Right-click air to fly, "
                + "for 1 min, 0 h], Fly=true}", recipe.getResult().toString());
        // 3725000 ms gives 3725 s, 62 whole minutes (3725/60 = 62.08) and 1 whole hour (3725/3600
        // = 1.03).
        assertEquals("3725 62 1", TimeUtil.parseTime("%flytimeS% %flytimeMin% %flytimeH%", 3725000));
        final Path file = dir.resolve("SurvivalFlightCrystal/recipe.yml");
        // Rewrites the three-row shape in the YAML text to two rows; after the restart, the recipe
        // shows it is read from this file.
        Files.writeString(file, Files.readString(file).replace("' F '\n    - 'FDF'\n    - ' F '", "'FF'\n    - 'FD'"));
        start();
        assertEquals(List.of("FF", "FD"), List.of(server.getRecipe().getShape()));
    }

    @Test
    void craftingTheCrystalNeedsThePermission() throws Exception {
        start();
        // Bob lacks SurvivalFlyCrystal.craft, so the plug-in turns his crafting result into AIR,
        // while Alex gets the real result.
        run("join Alex SurvivalFlyCrystal.craft", "join Bob", "craft Alex", "craft Bob");
        assertEquals("result " + server.getRecipe().getResult(), got("Alex", 0));
        assertEquals("result 1 AIR", got("Bob", 0));
    }

    @Test
    void joiningGivesThePlayerAFlyManager() throws Exception {
        start();
        run("join Alex");
        assertNotNull(manager("Alex"));
    }

    @Test
    void clickingACrystalStartsAFlightAndUsesItUp() throws Exception {
        start();
        run("join Alex" + FLY, "give Alex crystal 1", "click Alex");
        // Flight is allowed before flying is set, because Player.setFlying throws otherwise. The
        // single crystal is then used up, leaving AIR.
        assertEquals(List.of("allow flight true", "flying true", "sound ENTITY_EXPERIENCE_ORB_PICKUP",
                "message [Flight] You can fly for 60 seconds.", "hand 1 AIR"), server.getPlayer("Alex").getLog());
    }

    @Test
    void withoutPermissionOrTagNothingIsUsed() throws Exception {
        start();
        // Bob has no permissions, so the click is refused and both crystals stay in hand.
        run("join Bob", "give Bob crystal 2", "click Bob");
        assertEquals(NO_PERMISSION, got("Bob", 1));
        assertTrue(got("Bob", 0).startsWith("hand 2 NETHER_STAR"));
        // Carl may start but not extend: the first click starts a flight and uses one crystal, and
        // the second is refused, leaving 1.
        run("join Carl SurvivalFlyCrystal.start", "give Carl crystal 2", "click Carl", "click Carl");
        assertEquals(NO_PERMISSION, got("Carl", 1));
        assertTrue(got("Carl", 0).startsWith("hand 1 NETHER_STAR"));
        // A feather has no Fly tag, so the click is ignored and only the hand line is logged.
        run("join Dana" + FLY, "give Dana FEATHER 1", "click Dana");
        assertEquals(List.of("hand 1 FEATHER"), server.getPlayer("Dana").getLog());
    }

    @Test
    void concatExtendsUpToTheMaximumAndANegativeMaximumIsUnlimited() throws Exception {
        start();
        run("join Alex" + FLY, "give Alex crystal 5", "click Alex");
        final long stop = manager("Alex").getStopTimestamp();
        // The first click started the flight; each further click moves the stop time 30000 ms
        // later.
        run("click Alex");
        assertEquals(stop + 30000, manager("Alex").getStopTimestamp());
        assertEquals("message [Flight] Your flight is extended by 30 seconds.", got("Alex", 1));
        // These clicks make extensions 2 and 3, and a fourth is refused, so 4 of the 5 crystals
        // were used and 1 remains.
        run("click Alex", "click Alex", "click Alex");
        assertEquals("message [Flight] You cannot extend your flight more than 3 times.", got("Alex", 1));
        assertTrue(got("Alex", 0).startsWith("hand 1 NETHER_STAR"));
        // This changes the live config object, so the next clicks see it without a restart. With
        // -1, Bob's six crystals give one start and five extensions, ending with an empty hand.
        FileManager.get().getConfig().set("ConcatMaxCount", -1);
        run("join Bob" + FLY, "give Bob crystal 6", "click Bob", "click Bob", "click Bob", "click Bob", "click Bob",
                "click Bob");
        assertEquals("hand 1 AIR", got("Bob", 0));
        assertEquals(5, manager("Bob").getTimesConcated());
    }

    @Test
    void particlesShowForFlyersWithThePermissionWhenEnabled() throws Exception {
        start();
        // Alex joins while ShowParticles is true and still gets particles after it is switched
        // off, while Carl, joining after the switch, gets none, so the setting takes effect per
        // player as of join.
        run("join Alex" + FLY + " SurvivalFlyCrystal.particle", "join Bob" + FLY);
        FileManager.get().getConfig().set("ShowParticles", false);
        run("join Carl" + FLY + " SurvivalFlyCrystal.particle");
        for (final String name : List.of("Alex", "Bob", "Carl")) {
            run("give " + name + " crystal 1", "click " + name);
        }
        run("wait 1");
        // After one tick, Alex gets the default 5 CLOUD particles one block below the location
        // Player.getLocation gives, (0, 64, 0).
        assertEquals("particle 5 CLOUD at (0.0, 63.0, 0.0)", got("Alex", 0));
        assertEquals("hand 1 AIR", got("Bob", 0));
        assertEquals("hand 1 AIR", got("Carl", 0));
    }

    @Test
    void listenersCancelOrRetimeAndTheFlightEndsAfterFlyTimePlusTheExtension() throws Exception {
        start();
        final FlightListener listener = new FlightListener();
        Bukkit.getPluginManager().registerEvents(listener, Core.getPlugin());
        // FlyTime is in milliseconds here, so 500 plus the 1234 ms extension gives a flight of
        // 1734 ms.
        FileManager.get().getConfig().set("FlyTime", 500);
        listener.cancel = true;
        // With cancel on, the start is refused and all 4 crystals stay, though the listener still
        // hears the event.
        run("join Alex" + FLY, "give Alex crystal 4", "click Alex");
        assertTrue(got("Alex", 0).startsWith("hand 4 NETHER_STAR"));
        listener.cancel = false;
        run("click Alex");
        final long stop = manager("Alex").getStopTimestamp();
        listener.cancel = true;
        // A cancelled extension leaves 3 crystals and does not change the stop time.
        run("click Alex");
        assertTrue(got("Alex", 0).startsWith("hand 3 NETHER_STAR"));
        listener.cancel = false;
        // The listener makes the extension 1234 ms: still flying after 1050 ms, landed after 2050 ms.
        run("click Alex", "wait 21");
        // Only the accepted extension counts, and it adds the listener's 1234 ms instead of the
        // 30000 ms default.
        assertEquals(stop + 1234, manager("Alex").getStopTimestamp());
        assertTrue(server.getPlayer("Alex").isFlying());
        run("wait 20");
        // Landing logs flying false before allow flight false, the reverse of the order at start.
        assertEquals(List.of("flying false", "message [Flight] Your flight has ended.", "allow flight false"),
                List.of(got("Alex", 2), got("Alex", 1), got("Alex", 0)));
        // Cancelled and accepted events are both heard, and stop is heard once, when the flight
        // ends.
        assertEquals(List.of("start", "start", "concat", "concat", "stop"), listener.heard);
    }
}
