// Stand-in for the server's API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {
    private final Inventory view;
    private boolean cancelled;

    public InventoryClickEvent(Inventory view) {
        this.view = view;
    }

    /**
     * Returns the clicked Inventory itself; Bukkit returns an InventoryView, which carries the
     * title.
     */
    public Inventory getView() {
        return view;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
