// Stand-in for the Minecraft server: loads the plug-in, dispatches commands and events; main is the console.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private JavaPlugin plugin;

    public void load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Names match case-sensitively and nothing is returned, whereas Bukkit lowercases the label
     * and returns whether a command ran.
     */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URL[] jar = {new File(args[0]).toURI().toURL()};
        server.load(new URLClassLoader(jar, Server.class.getClassLoader()), new File("plugins"));
        Player player = new Player();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            String[] words = line.split(" ");
            Inventory open = player.getOpenInventory();
            try {
                switch (words[0]) {
                    case "hand" -> player.getInventory().setItemInMainHand(
                            new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1));
                    case "kill" -> {
                        EntityDeathEvent death = new EntityDeathEvent(EntityType.valueOf(words[1]), new ArrayList<>());
                        server.getPluginManager().callEvent(death);
                        System.out.println("Drops: " + death.getDrops());
                    }
                    case "click" -> {
                        InventoryClickEvent click = new InventoryClickEvent(open);
                        server.getPluginManager().callEvent(click);
                        System.out.println("Cancelled: " + click.isCancelled());
                    }
                    case "op", "deop" -> player.op = words[0].equals("op");
                    default -> server.dispatchCommand(player, line.replaceFirst("^/", ""));
                }
            } catch (RuntimeException e) {
                System.out.println(e);
            }
            player.messages.forEach(System.out::println);
            player.messages.clear();
            Inventory view = player.getOpenInventory();
            if (view != open) {
                Object[] items = Arrays.stream(view.getContents()).filter(Objects::nonNull).toArray();
                System.out.println("Opened: " + view.getTitle() + " " + Arrays.toString(items));
            }
        }
        server.disable();
    }
}
