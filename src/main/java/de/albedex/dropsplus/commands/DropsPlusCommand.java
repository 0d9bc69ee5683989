/*
 * Handles /dropsplus for players only. With no arguments it prints usage, with three it adds the
 * held item as a drop or removes a drop by id, and with "list <mob>" it opens a 36-slot inventory
 * showing the stored drops. Mob names are upper-cased and must match an EntityType name before
 * addDrop, removeDrop or getDrops is called. Each subcommand checks its own permission, and
 * invalid input is ignored without a message.
 */
package de.albedex.dropsplus.commands;

import de.albedex.dropsplus.Drop;
import de.albedex.dropsplus.DropsPlus;
import de.albedex.dropsplus.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class DropsPlusCommand implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String s, @NotNull String[] strings) {
        if (commandSender instanceof Player) {
            Player player = (Player) commandSender;
            // Looks up the running plugin instance, which owns the drop lists.
            DropsPlus dropsPlus = DropsPlus.getPlugin(DropsPlus.class);
            if (player.hasPermission("dropsplus.usage")) {
                if (strings.length == 0) {
                    player.sendMessage(dropsPlus.getPrefix() + "/dropsplus add <mob> <drop percentage> - adds current item in hand to drop list");
                    player.sendMessage(dropsPlus.getPrefix() + "/dropsplus list <mob> - shows drop list");
                    player.sendMessage(dropsPlus.getPrefix() + "/dropsplus remove <mob> <id> - removes drop");
                }
            }
            if (strings.length == 3) {
                if (strings[0].equalsIgnoreCase("add")) {
                    if (player.hasPermission("dropsplus.add")) {
                        // Example: "zombie" becomes "ZOMBIE", which matches EntityType.ZOMBIE and
                        // is also the config section key.
                        if (dropsPlus.getEntityNameList().contains(strings[1].toUpperCase())) {
                            // Accepts anything Double.parseDouble accepts, including negatives or
                            // values above 100. The listener treats 100 or more as always dropping
                            // and 0 or below as never dropping.
                            if (isNumeric(strings[2])) {
                                // Stores whatever is in the main hand at the moment the command
                                // runs.
                                dropsPlus.addDrop(strings[1].toUpperCase(),new Drop(player.getInventory().getItemInMainHand(), Double.parseDouble(strings[2])));
                                player.sendMessage(dropsPlus.getPrefix()+"Added new drop to mob "+strings[1]);
                            }
                        }
                    }
                } else if (strings[0].equalsIgnoreCase("remove")) {
                    if (player.hasPermission("dropsplus.remove")) {
                        if (dropsPlus.getEntityNameList().contains(strings[1].toUpperCase())) {
                            // The id is only checked to be numeric. removeDrop matches it as text
                            // against the start of each entry, so "1.0" finds no entry with id 1.
                            if (isNumeric(strings[2])) {
                                if (dropsPlus.removeDrop(strings[1].toUpperCase(),strings[2])) {
                                    player.sendMessage(dropsPlus.getPrefix()+"Removed drop with id "+strings[2]+" from mob "+strings[1]);
                                }
                            }
                        }
                    }
                }

            }
            if (strings.length == 2
                    && strings[0].equalsIgnoreCase("list")
                    && player.hasPermission("dropsplus.list")
                    &&dropsPlus.getEntityNameList().contains(strings[1].toUpperCase())) {
                // This title must equal the one DropListeners.onClick compares against, because
                // that match is how clicks in this view get cancelled.
                Inventory inventory = Bukkit.createInventory(null, 9 * 4, dropsPlus.getPrefix()+"§f Inventory");
                for (Drop drop : dropsPlus.getDrops(strings[1].toUpperCase())){
                    // Shows each drop's item named with its id and with its percentage as a lore
                    // line.
                    inventory.addItem(new ItemBuilder(drop.getDropItem()).addLoreLine("Drop-%: §a"+drop.getPercentage())
                                    .setName("ID: §e"+Integer.toString(drop.getId()))
                            .toItemStack());
                }
                player.openInventory(inventory);
            }

        }
        // Returning false makes Bukkit also send the command's registered usage message after
        // every run.
        return false;
    }

    /**
     * True when Double.parseDouble accepts the text, for example "25", "12.5" or "1e2". False for
     * null or for text like "abc".
     */
    private boolean isNumeric(String strNum) {
        if (strNum == null) {
            return false;
        }
        try {
            Double.parseDouble(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
