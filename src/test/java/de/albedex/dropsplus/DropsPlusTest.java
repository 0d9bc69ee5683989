/*
 * Drives the DropsPlus plugin end to end through org.bukkit.Server: before each test a fresh
 * server loads the plugin named in the classpath's plugin.yml, with a temporary folder as its
 * plugins folder. The helpers work together on that server. run puts a stack of three of one
 * material in the player's hand and sends a dropsplus command. drops lists the zombie drops as "id
 * item percent" text. die fires a death event whose drop list starts empty, so it holds only what
 * listeners add.
 */
package de.albedex.dropsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DropsPlusTest {
    @TempDir
    File plugins;
    Server server;
    /**
     * JUnit makes a new test instance per test, so this player, which starts as op, is shared only
     * within one test.
     */
    Player player = new Player();

    @BeforeEach
    void enable() throws Exception {
        server = new Server();
        server.load(getClass().getClassLoader(), plugins);
    }

    void run(Material hand, String line) {
        player.getInventory().setItemInMainHand(new ItemStack(hand, 3));
        server.dispatchCommand(player, "dropsplus " + line);
    }

    List<String> drops() {
        return DropsPlus.getPlugin(DropsPlus.class).getDrops("ZOMBIE").stream()
                .map(drop -> drop.getId() + " " + drop.getDropItem() + " " + drop.getPercentage()).toList();
    }

    List<ItemStack> die(EntityType type) {
        EntityDeathEvent death = new EntityDeathEvent(type, new ArrayList<>());
        server.getPluginManager().callEvent(death);
        return death.getDrops();
    }

    @Test
    void enableMakesTheDataFileAndIdsGoOnAfterARestart() throws Exception {
        assertTrue(new File(plugins, "DropsPlus/dropsPlus.yml").isFile());
        run(Material.BONE, "add zombie 10");
        server.disable();
        // Calling enable again builds a new server over the same folder, so stored data must
        // survive: BONE kept id 0 and DIAMOND then gets id 1.
        enable();
        run(Material.DIAMOND, "add zombie 20");
        assertEquals(List.of("0 BONE x 3 10.0", "1 DIAMOND x 3 20.0"), drops());
    }

    @Test
    void helpNeedsPermission() {
        server.dispatchCommand(player, "dropsplus");
        player.op = false;
        server.dispatchCommand(player, "dropsplus");
        // The count of three covers the op call and the non-op call together.
        assertEquals(3, player.messages.size());
    }

    @Test
    void addTakesValidDropsAndRemoveTakesOnlyThatId() {
        run(Material.BONE, "add zombie 12.5");
        run(Material.BONE, "add zombie many");
        run(Material.BONE, "add dragon 50");
        run(Material.DIAMOND, "add zombie 20");
        run(Material.AIR, "remove zombie 0");
        // Only the 12.5 and DIAMOND lines are accepted: BONE gets id 0 and DIAMOND gets 1, so the
        // two rejected lines use up no id, and removing 0 leaves DIAMOND.
        assertEquals(List.of("1 DIAMOND x 3 20.0"), drops());
    }

    @Test
    void listViewShowsDropsAndCancelsClicks() {
        run(Material.BONE, "add zombie 10");
        run(Material.DIAMOND, "add zombie 20");
        // This event is built before the list command, so its view is still the player's own
        // inventory.
        InventoryClickEvent elsewhere = new InventoryClickEvent(player.getOpenInventory());
        run(Material.AIR, "list zombie");
        InventoryClickEvent inList = new InventoryClickEvent(player.getOpenInventory());
        assertEquals("§7[§aDrop§ePlus§7] §f§f Inventory", inList.getView().getTitle());
        assertEquals("[BONE x 3 ID: §e0 [Drop-%: §a10.0], DIAMOND x 3 ID: §e1 [Drop-%: §a20.0]]",
                Arrays.asList(inList.getView().getContents()).subList(0, 2).toString());
        server.getPluginManager().callEvent(elsewhere);
        server.getPluginManager().callEvent(inList);
        assertFalse(elsewhere.isCancelled());
        assertTrue(inList.isCancelled());
    }

    @Test
    void deathsDropEachItemByItsChance() {
        run(Material.BONE, "add zombie 100");
        run(Material.DIAMOND, "add zombie 0");
        // Over 300 deaths BONE at 100% always drops and DIAMOND at 0% never does; a cow has no
        // configured drops at all.
        for (int i = 0; i < 300; i++) {
            assertEquals("[BONE x 3]", die(EntityType.ZOMBIE).toString());
        }
        assertEquals(List.of(), die(EntityType.COW));
    }
}
