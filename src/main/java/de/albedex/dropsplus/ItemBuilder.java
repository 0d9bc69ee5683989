/*
 * Edits one ItemStack in place through chained calls: each setter reads the stack's meta, changes
 * it and writes it back, and toItemStack returns that same stack.
 */
package de.albedex.dropsplus;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {
    private final ItemStack itemStack;

    public ItemBuilder(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemBuilder setName(String name) {
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(name);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addLoreLine(String line) {
        ItemMeta meta = itemStack.getItemMeta();
        // A stack without lore starts a new list; otherwise the line is appended after the
        // existing lines.
        List<String> lore = meta.getLore() == null ? new ArrayList<>() : meta.getLore();
        lore.add(line);
        meta.setLore(lore);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemStack toItemStack() {
        return itemStack;
    }
}
