// Stand-in for a Minecraft server, the host's part alone: it loads the plug-in jars named on its command
// line, then reads typed lines from standard input (join, quit, op, tick, board, NAME or console /command, stop).
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {

    private final File pluginsFolder;
    private final PrintStream out;
    private final CommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>(); // next tick, period
    private long currentTick;

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        console = message -> out.println("[console] " + message);
        Bukkit.setServer(this);
        // Reports a PlaceholderAPI plug-in although none is loaded; a real server lists only the
        // plug-ins it loaded.
        pluginManager.addPlugin("PlaceholderAPI", new Plugin() {
        });
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        for (String jar : args) {
            server.load(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            server.execute(line);
        }
        server.stop();
    }

    public void load(File jar) throws IOException, ReflectiveOperationException {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        FileConfiguration description = new FileConfiguration(
                new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
        plugin.init(new File(pluginsFolder, description.getString("name")));
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> commands.put((String) name, new PluginCommand()));
        pluginManager.addPlugin(description.getString("name"), plugin);
        // Each plug-in is enabled as soon as it loads, with no onLoad step; Bukkit loads every
        // plug-in before enabling any.
        plugin.onEnable();
    }

    public void execute(String line) {
        String[] words = line.trim().split(" +", 2);
        String rest = words.length > 1 ? words[1] : "";
        try {
            switch (words[0]) {
                case "join" -> players.put(rest, new Player(rest, out));
                case "quit" -> players.remove(rest);
                case "op" -> ops.add(rest);
                case "tick" -> tick(Long.parseLong(rest));
                case "board" -> {
                    List<String> sidebar = players.get(rest).getScoreboard().getSidebar();
                    out.println(sidebar.isEmpty() ? "(no sidebar)" : String.join("\n", sidebar));
                }
                default -> {
                    CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
                    String[] command = rest.replaceFirst("^/", "").split(" +");
                    commands.get(command[0]).getExecutor()
                            .onCommand(sender, commands.get(command[0]), command[0], Arrays.copyOfRange(command, 1, command.length));
                }
            }
        } catch (RuntimeException e) {
            out.println("Error: " + e);
        }
    }

    public void stop() {
        // Only onDisable runs, in load order; Bukkit disables plug-ins in reverse order and also
        // cancels each one's scheduled tasks.
        pluginManager.getPlugins().stream().filter(JavaPlugin.class::isInstance).forEach(plugin -> ((JavaPlugin) plugin).onDisable());
    }

    private void tick(long count) {
        for (long i = 0; i < count; i++) {
            currentTick++;
            tasks.keySet().removeIf(BukkitRunnable::isCancelled);
            new LinkedHashMap<>(tasks).forEach((task, timing) -> {
                if (!task.isCancelled() && timing[0] <= currentTick) {
                    timing[0] += timing[1];
                    task.run();
                }
            });
        }
    }

    public void schedule(BukkitRunnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + Math.max(delay, 1), Math.max(period, 1)});
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }
}
