/*
 * Adds configured drops when an entity dies, and cancels clicks inside the drop-list inventory
 * opened by the command so that its items cannot be taken.
 */
package de.albedex.dropsplus.events;

import de.albedex.dropsplus.Drop;
import de.albedex.dropsplus.DropsPlus;

import java.util.Random;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;

public class DropListeners implements Listener {
    @EventHandler
    public void onDrop(EntityDeathEvent event) {
        DropsPlus dropsPlus = DropsPlus.getPlugin(DropsPlus.class);
        if (dropsPlus.getDrops(event.getEntityType().name()) != null) {
            // Each drop rolls on its own, so several drops can be added on one death.
            for (Drop drop : dropsPlus.getDrops(event.getEntityType().name())) {
                // nextInt(100) yields 0 to 99 and a roll passes when below the percentage, so 50
                // passes on 50 of 100 rolls, 0 never and 100 always.
                int randomInt = new Random().nextInt(100);
                if (randomInt < drop.getPercentage()) {
                    // Adds the stored item stack to the items the dying entity drops.
                    event.getDrops().add(drop.getDropItem());
                }
            }
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent event){
        try {
            // Recognises the view only by its title, compared ignoring case, so any inventory with
            // this title is locked.
            if (event.getView().getTitle().equalsIgnoreCase(DropsPlus.getPlugin(DropsPlus.class).getPrefix() + "§f Inventory") ){
                event.setCancelled(true);
            }
        } catch (Exception exception){}
    }
}
