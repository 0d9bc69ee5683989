/*
 * Holds one configured extra drop: the item to add, its chance in percent, and the numeric id it
 * carries in the stored list.
 */
package de.albedex.dropsplus;

import java.io.Serializable;

import org.bukkit.inventory.ItemStack;

public class Drop implements Serializable {
    private ItemStack dropItem;
    private double percentage;
    private int id;

    /**
     * Leaves id at 0, which is fine for new drops because addDrop assigns the stored id from its
     * own counter.
     */
    public Drop(ItemStack dropItem, double percentage) {
        this.dropItem = dropItem;
        this.percentage = percentage;
    }

    public Drop(int id, ItemStack dropItem, double percentage) {
        this.dropItem = dropItem;
        this.percentage = percentage;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public double getPercentage() {
        return percentage;
    }

    public ItemStack getDropItem() {
        return dropItem;
    }
}
