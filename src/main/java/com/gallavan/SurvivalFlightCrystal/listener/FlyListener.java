/*
 * Bukkit listener that creates a FlyManager for each player who joins and spends one held item
 * carrying a "Fly" NBT key when the player right-clicks air and that player's FlyManager accepts
 * the start. It also empties the crafting result for any recipe whose result has the "Fly" key
 * when the viewer lacks the configured craft permission. Both fields read FileManager when the
 * listener is constructed, so the recipe and config files must already be loaded; Material.valueOf
 * throws if the configured name matches no Material constant.
 */
package com.gallavan.SurvivalFlightCrystal.listener;

import com.gallavan.SurvivalFlightCrystal.data.FlyManager;
import com.gallavan.SurvivalFlightCrystal.fileIO.FileManager;

import net.crytec.api.nbt.NBTItem;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class FlyListener implements Listener {

  private final Material itemMat = Material
      .valueOf(FileManager.get().getRecipe().getString("FlightItem.Material"));

  private final String craftPerm = FileManager.get().getConfig()
      .getString("Permissions.CraftCrystal");

  @EventHandler
  public void onJoin(final PlayerJoinEvent event) {
    new FlyManager(event.getPlayer());
  }

  @EventHandler
  public void onClick(final PlayerInteractEvent event) {
    // Clicks on blocks and left-clicks are ignored; only a right-click into empty air can start
    // flight.
    if (event.getAction() != Action.RIGHT_CLICK_AIR) {
      return;
    }

    final ItemStack item = event.getPlayer().getInventory().getItemInMainHand();

    if (item.getType() != this.itemMat) {
    }

    final NBTItem nbt = new NBTItem(item);

    if (nbt.hasNBTData() == false) {
      return;
    }

    if (!nbt.hasKey("Fly")) {
      return;
    }

    final int amount = item.getAmount();

    // The item is consumed only when start() returns true, so a refused start leaves the stack
    // untouched.
    if (FlyManager.of(event.getPlayer()).start()) {

      // A last item clears the held slot rather than setting the amount to zero; a stack of 3
      // becomes 2.
      if (amount <= 1) {
        event.getPlayer().getInventory()
            .clear(event.getPlayer().getInventory().getHeldItemSlot());
      } else {
        item.setAmount(amount - 1);
      }
    }
  }

  @EventHandler
  public void craftFly(final PrepareItemCraftEvent event) {
    if (event.getRecipe() == null) {
      return;
    }

    if (event.getRecipe().getResult() == null) {
      return;
    }

    final NBTItem nbt = new NBTItem(event.getRecipe().getResult());

    if (nbt.hasNBTData() == false) {
      return;
    }

    if (nbt.hasKey("Fly") && !event.getView().getPlayer().hasPermission(this.craftPerm)) {
      // Slot 0 of a crafting inventory is the result slot, so replacing it with air leaves nothing
      // to take.
      event.getInventory().setItem(0, new ItemStack(Material.AIR));
    }
  }
}
