// Stand-in for a Minecraft server, which is not rebuilt here: it loads plug-in jars and drives them from console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final File pluginsFolder;

    public StandInServer(File folder) {
        pluginsFolder = new File(folder, "plugins");
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        StandInServer server = new StandInServer(new File(args[0]));
        File[] jars = server.pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        server.console(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setDataFolder(new File(pluginsFolder, String.valueOf(description.get("name"))));
        plugins.add(plugin);
        // A real server also calls onLoad first and checks plugin.yml entries such as depend; this
        // stub reads only main and name.
        plugin.onEnable();
        return plugin;
    }

    public void console(BufferedReader in) throws Exception {
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("join")) {
                    printUnlessNull(join(words[1], Arrays.copyOfRange(words, 2, words.length)).getJoinMessage());
                } else if (words[0].equals("quit")) {
                    printUnlessNull(quit(words[1]).getQuitMessage());
                } else if (words[0].equals("list")) {
                    online.values().forEach(player -> System.out.println(player.getDisplayName()));
                } else if (words[0].equals("tab")) {
                    tab(words[1]).forEach(System.out::println);
                } else if (!words[0].isEmpty()) {
                    System.out.println("Commands: join NAME [PERMISSION ...], quit NAME, list, tab NAME, stop");
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        plugins.forEach(JavaPlugin::onDisable);
    }

    private static void printUnlessNull(String message) {
        if (message != null) {
            System.out.println(message);
        }
    }

    private Player onlinePlayer(String name) {
        return Objects.requireNonNull(online.get(name), name + " is not online");
    }

    public PlayerJoinEvent join(String name, String... permissions) {
        Player player = new Player(name, Arrays.asList(permissions));
        // Joining under a name that is already online just replaces the map entry, with no quit
        // event for the old player; a real server disconnects the earlier session.
        online.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + name + " joined the game");
        pluginManager.callEvent(event);
        return event;
    }

    public PlayerQuitEvent quit(String name) {
        Player player = onlinePlayer(name);
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00a7e" + name + " left the game");
        pluginManager.callEvent(event);
        online.remove(name);
        return event;
    }

    public List<String> tab(String viewer) {
        Scoreboard board = onlinePlayer(viewer).getScoreboard();
        Map<String, String> lines = new TreeMap<>();
        for (Player player : online.values()) {
            Team team = board.getEntryTeam(player.getName());
            lines.put((team == null ? "" : team.getName()) + "\n" + player.getName(),
                    (team == null ? "" : team.getPrefix()) + player.getName());
        }
        return new ArrayList<>(lines.values());
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return online.values();
    }
}
