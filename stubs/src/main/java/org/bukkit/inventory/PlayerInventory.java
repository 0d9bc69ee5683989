// Stand-in for the server's API.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Unlike Bukkit's PlayerInventory interface, this stub is a concrete class that keeps the
 * main-hand item in a plain field.
 */
public class PlayerInventory extends Inventory {
    private ItemStack itemInMainHand = new ItemStack(Material.AIR, 1);

    public PlayerInventory() {
        super(36, "Crafting");
    }

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        itemInMainHand = item;
    }
}
