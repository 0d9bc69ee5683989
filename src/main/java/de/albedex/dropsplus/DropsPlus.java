/*
 * Plugin entry point that keeps one list of drops per mob in dropsPlus.yml in the data folder,
 * stored as strings under "<ENTITY>.drops.items". onEnable registers the command and listener,
 * loads the file and reads the id counter. addDrop and removeDrop edit a list and save the file at
 * once, and getDrops parses a list back into Drop objects. onDisable writes the counter back under
 * "id", and all mobs share that one counter.
 */
package de.albedex.dropsplus;

import de.albedex.dropsplus.commands.DropsPlusCommand;
import de.albedex.dropsplus.events.DropListeners;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class DropsPlus extends JavaPlugin {
    private File customConfigFile;
    private FileConfiguration customConfig;
    private ArrayList<String> entityNameList;
    /**
     * Next id to write into a stored entry; loaded on enable, saved on disable, and advanced by
     * both addDrop and removeDrop.
     */
    private int nextID = 0;
    private String prefix = "§7[§aDrop§ePlus§7] §f";

    @Override
    public void onEnable() {
        getCommand("dropsplus").setExecutor(new DropsPlusCommand());
        getServer().getPluginManager().registerEvents(new DropListeners(), this);
        // Must run before the counter is read below, since getCustomConfig returns null until the
        // file is loaded.
        createCustomConfig();
        entityNameList = new ArrayList<>();
        // Names of every EntityType constant; the command checks upper-cased mob names against
        // this list.
        for (EntityType entityType : EntityType.values()) {
            entityNameList.add(entityType.name());
        }
        // getInt gives 0 for a missing key, so a fresh file starts ids at 0.
        nextID = getCustomConfig().getInt("id");
    }

    @Override
    public void onDisable() {
        getCustomConfig().set("id", nextID);
        saveCustomConfig();
    }

    public void addDrop(String entityType, Drop drop) {
        List<String> configList = getCustomConfig().getStringList(entityType + ".drops.items");
        if (configList == null) {
            configList = new ArrayList<>();
        }
        // Entries are stored as "id,base64 item bytes,percentage"
        configList.add(nextID + "," + Base64.getEncoder().encodeToString(
                drop.getDropItem().serializeAsBytes()) + "," + drop.getPercentage());
        // Example: with nextID 5 the new entry starts with "5," and the following drop gets 6.
        nextID++;
        getCustomConfig().set(entityType + ".drops.items", configList);
        saveCustomConfig();
    }

    public boolean removeDrop(String entityType, String id) {
        List<String> configList = getCustomConfig().getStringList(entityType + ".drops.items");
        if (configList == null) {
            configList = new ArrayList<>();
        }
        // removeDropFor returns the list on a match and null otherwise, so removed is true only if
        // an entry with that id existed.
        boolean removed = removeDropFor(id, configList) != null;
        // The counter advances here whether or not anything was removed.
        nextID++;
        getCustomConfig().set(entityType + ".drops.items", configList);
        saveCustomConfig();
        return removed;
    }

    /**
     * Removes the first entry whose text starts with the id plus a comma, so "1" matches "1,..."
     * but not "12,...". It returns right after removing because continuing the for-each loop after
     * a removal would throw ConcurrentModificationException.
     */
    private List<String> removeDropFor(String id, List<String> configList) {
        for (String config : configList) {
            if (config.startsWith(id + ",")) {
                configList.remove(config);
                return configList;
            }
        }
        return null;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Splits each entry on commas: part 0 is the id, part 1 the Base64 item bytes, part 2 the
     * percentage. Base64 output and a printed double contain no comma, so entries written by
     * addDrop split into exactly three parts. A missing path yields an empty list.
     */
    public List<Drop> getDrops(String entityType) {
        List<Drop> dropList = new ArrayList<>();
        List<String> configList = getCustomConfig().getStringList(entityType + ".drops.items");
        for (String base : configList) {
            String[] parts = base.split(",");
            dropList.add(new Drop(Integer.decode(parts[0]), ItemStack.deserializeBytes(Base64.getDecoder().decode(parts[1])), Double.parseDouble(parts[2])));
        }
        return dropList;
    }

    /**
     * Wraps the IOException in an unchecked exception so a failed save reaches the caller without
     * a checked throws clause.
     */
    private void saveCustomConfig() {
        try {
            getCustomConfig().save(customConfigFile);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public FileConfiguration getCustomConfig() {
        return customConfig;
    }

    public ArrayList<String> getEntityNameList() {
        return entityNameList;
    }

    /**
     * On first run, copies the bundled dropsPlus.yml out of the plugin jar, then loads it. A load
     * error is only printed, which leaves an empty configuration in place.
     */
    private void createCustomConfig() {
        customConfigFile = new File(getDataFolder(), "dropsPlus.yml");
        if (!customConfigFile.exists()) {
            customConfigFile.getParentFile().mkdirs();
            saveResource("dropsPlus.yml", false);
        }

        customConfig = new YamlConfiguration();
        try {
            customConfig.load(customConfigFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
}
