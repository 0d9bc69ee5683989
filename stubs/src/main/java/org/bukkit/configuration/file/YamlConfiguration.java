// Stand-in for the server's API.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
