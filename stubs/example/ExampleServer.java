/*
 * Acts as the server on the calling thread: events go straight to the plug-in manager, and
 * scheduled tasks run only during a wait command.
 */
package example;

import com.gallavan.SurvivalFlightCrystal.Core;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The example that does the server's part, and no more: it loads Core as a server does (onLoad,
 * onEnable), prints the registered recipe, then reads one command a line from standard input
 * until it ends, and disables the plug-in. Commands: join NAME [PERMISSION ...],
 * give NAME crystal|MATERIAL AMOUNT, craft NAME, click NAME, wait TICKS.
 */
public class ExampleServer implements Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Recipe> recipes = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final File pluginsFolder;
    private final Core core;

    public ExampleServer(final File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
        core = new Core();
        core.onLoad();
        core.onEnable();
        System.out.println("recipe " + String.join("|", getRecipe().getShape()) + " " + getRecipe().getIngredientMap()
                + " makes " + getRecipe().getResult());
    }

    public static void main(final String[] args) throws IOException, InterruptedException {
        final ExampleServer server = new ExampleServer(new File("plugins"));
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
        server.core.onDisable();
    }

    public void run(final String line) throws InterruptedException {
        final String[] words = line.trim().split("\\s+");
        final Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join" -> {
                players.put(words[1], new Player(words[1], List.of(words).subList(2, words.length)));
                pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
            }
            case "give" -> {
                final ItemStack item = words[2].equals("crystal") ? core.getRecipe().getFlyItem().clone()
                        : new ItemStack(Material.valueOf(words[2]));
                item.setAmount(Integer.parseInt(words[3]));
                player.getInventory().setItem(player.getInventory().getHeldItemSlot(), item);
            }
            case "craft" -> {
                final CraftingInventory inventory = new CraftingInventory();
                inventory.setItem(0, getRecipe().getResult().clone());
                pluginManager.callEvent(new PrepareItemCraftEvent(getRecipe(), new InventoryView(player), inventory));
                player.record("result " + inventory.getItem(0));
            }
            case "click" -> {
                pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
                player.record("hand " + player.getInventory().getItemInMainHand());
            }
            case "wait" -> {
                // Ticks advance only here, each after a 50 ms sleep as at a server's 20 ticks a
                // second, so no scheduled task runs between wait commands.
                for (int tick = 0; tick < Integer.parseInt(words[1]); tick++) {
                    Thread.sleep(50);
                    scheduler.tick();
                }
            }
            default -> System.out.println("unknown command: " + line);
        }
    }

    public Player getPlayer(final String name) {
        return players.get(name);
    }

    public ShapedRecipe getRecipe() {
        return (ShapedRecipe) recipes.get(0);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public boolean addRecipe(final Recipe recipe) {
        return recipes.add(recipe);
    }

    @Override
    public File getPluginsFolder() {
        return pluginsFolder;
    }
}
