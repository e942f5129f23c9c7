// Stand-in Minecraft server (stubs/): what the plugins here need of a server, driven from the console.
package standin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/** The server: plugins from plugins/*.jar, players, one world, events, commands, services and the scheduler. */
public class StandinServer implements Server, PluginManager, ServicesManager {
    private static final Logger LOG = Logger.getLogger("");
    final StandinWorld world = new StandinWorld("world");
    final StandinScheduler scheduler = new StandinScheduler();
    private final Map<UUID, StandinPlayer> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<RegisteredServiceProvider<?>> services = new ArrayList<>();
    private final File playersFile = new File("players.txt");
    private final Set<String> knownPlayers = new LinkedHashSet<>();
    private URLClassLoader loader;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }
    };

    private static final class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    StandinServer() throws IOException {
        if (playersFile.exists()) {
            knownPlayers.addAll(Files.readAllLines(playersFile.toPath(), StandardCharsets.UTF_8));
        }
    }

    /** Prints a line with colour codes shown as &amp;x. */
    public static synchronized void print(String line) {
        System.out.println(line.replace('\u00A7', '&'));
        System.out.flush();
    }

    @Override
    public String getName() {
        return "Standin";
    }

    @Override
    public String getVersion() {
        return "standin (MC: 1.8.8)";
    }

    @Override
    public String getBukkitVersion() {
        return "1.8.8-R0.1-SNAPSHOT";
    }

    @Override
    public String getIp() {
        return "";
    }

    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public StandinScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values().stream().filter(p -> p.online).collect(Collectors.toList());
    }

    /** The online player of that name, or else the one whose name starts with it. */
    @Override
    public Player getPlayer(String name) {
        Player found = null;
        for (Player p : getOnlinePlayers()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
            if (p.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || p.getName().length() < found.getName().length())) {
                found = p;
            }
        }
        return found;
    }

    @Override
    public Player getPlayer(UUID id) {
        StandinPlayer p = players.get(id);
        return p != null && p.online ? p : null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        return players.computeIfAbsent(id, key -> new StandinPlayer(this, null, key));
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        return player(name);
    }

    /** The player of that name, online or not, with an offline-mode UUID. */
    StandinPlayer player(String name) {
        // The UUID comes from the name exactly as given, so "steve" and "Steve" are two players
        // here, whereas Bukkit's getOfflinePlayer first returns an online player whose name
        // matches ignoring case.
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        StandinPlayer p = players.get(id);
        if (p == null) {
            p = new StandinPlayer(this, name, id);
            players.put(id, p);
        }
        p.name = name;
        return p;
    }

    StandinPlayer online(String name) {
        StandinPlayer p = player(name);
        if (!p.online) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return p;
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandinInventory(title, size);
    }

    @Override
    public Plugin getPlugin(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are found, and priority and
        // ignoreCancelled are not read, so handlers run in registration order and see cancelled
        // events; Bukkit also takes inherited public handlers, orders them by priority and skips
        // cancelled events where asked.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** Passes the event to every handler of an enabled plugin that takes it. */
    public void callEvent(Event event) {
        for (Handler h : new ArrayList<>(handlers)) {
            if (h.plugin.isEnabled() && h.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    h.method.invoke(h.listener, event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    LOG.log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin.getName(),
                            e.getCause() == null ? e : e.getCause());
                }
            }
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        LOG.info("[" + plugin.getName() + "] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        try {
            JavaPluginLoader.disablePlugin((JavaPlugin) plugin);
        } catch (Throwable e) {
            LOG.log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), e);
        }
        scheduler.cancelTasks(plugin);
        handlers.removeIf(h -> h.plugin == plugin);
        services.removeIf(s -> s.getPlugin() == plugin);
    }

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        services.add(new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        RegisteredServiceProvider<T> best = null;
        for (RegisteredServiceProvider<?> s : services) {
            if (s.getService() == service && (best == null || s.getPriority().compareTo(best.getPriority()) > 0)) {
                best = (RegisteredServiceProvider<T>) s;
            }
        }
        return best;
    }

    /** Runs a command line, without its slash, as that sender. */
    public void dispatch(CommandSender sender, String line) {
        String[] parts = line.trim().split(" ");
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            LOG.log(Level.SEVERE, "Unhandled exception executing command '" + line + "' in plugin "
                    + command.getPlugin().getName(), e);
        }
    }

    /** Loads plugins/*.jar into one new class loader, dependencies first, then enables them. */
    public void start() throws IOException {
        File folder = new File("plugins");
        File bStats = new File(folder, "bStats/config.yml");
        if (!bStats.exists()) {
            // Bukkit itself writes no bStats file; this one is written before any plugin loads.
            bStats.getParentFile().mkdirs();
            Files.write(bStats.toPath(), "enabled: false\n".getBytes(StandardCharsets.UTF_8));
        }
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        Arrays.sort(jars == null ? new File[0] : jars);
        Map<String, PluginDescriptionFile> descriptions = new LinkedHashMap<>();
        Map<String, File> files = new HashMap<>();
        List<URL> urls = new ArrayList<>();
        for (File jar : jars == null ? new File[0] : jars) {
            try (JarFile file = new JarFile(jar)) {
                PluginDescriptionFile description = new PluginDescriptionFile(file.getInputStream(file.getEntry("plugin.yml")));
                descriptions.put(description.getName(), description);
                files.put(description.getName(), jar);
                urls.add(jar.toURI().toURL());
            } catch (Exception e) {
                LOG.log(Level.SEVERE, "Could not load '" + jar + "': no valid plugin.yml", e);
            }
        }
        loader = new URLClassLoader(urls.toArray(new URL[0]), getClass().getClassLoader());
        List<String> pending = new ArrayList<>(descriptions.keySet());
        while (!pending.isEmpty()) {
            String next = pending.get(0);
            for (String name : pending) {
                // Only depend and softdepend decide the order, so the loadbefore list that Bukkit
                // honours is ignored; when every pending plugin still waits on another, the first
                // pending one loads anyway.
                List<String> wanted = new ArrayList<>(descriptions.get(name).getDepend());
                wanted.addAll(descriptions.get(name).getSoftDepend());
                if (wanted.stream().noneMatch(pending::contains)) {
                    next = name;
                    break;
                }
            }
            pending.remove(next);
            load(descriptions.get(next), files.get(next));
        }
        // Every loaded plugin is enabled here in one pass, without Bukkit's split between startup
        // and post-world plugins set by load in plugin.yml.
        for (JavaPlugin plugin : new ArrayList<>(plugins)) {
            LOG.info("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            try {
                JavaPluginLoader.enablePlugin(plugin);
            } catch (Throwable e) {
                LOG.log(Level.SEVERE, "Error occurred while enabling " + plugin.getName() + " (Is it up to date?)", e);
                disablePlugin(plugin);
            }
        }
    }

    private void load(PluginDescriptionFile description, File jar) {
        for (String dependency : description.getDepend()) {
            if (getPlugin(dependency) == null) {
                LOG.severe("Could not load '" + jar + "': Unknown dependency " + dependency);
                return;
            }
        }
        LOG.info("[" + description.getName() + "] Loading " + description.getName() + " v" + description.getVersion());
        try {
            JavaPlugin plugin = JavaPluginLoader.construct(
                    Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class), description, jar);
            plugins.add(plugin);
            // Only the command names from plugin.yml are registered, with their usage; aliases,
            // which Bukkit also registers, are not.
            description.getCommands().forEach((name, values) ->
                    commands.put(name.toLowerCase(), new PluginCommand(name, (String) values.get("usage"), plugin)));
        } catch (Throwable e) {
            LOG.log(Level.SEVERE, "Could not load '" + jar + "'", e);
        }
    }

    /** Disables every plugin, last loaded first, and forgets them. */
    public void stop() throws IOException {
        List<JavaPlugin> reversed = new ArrayList<>(plugins);
        Collections.reverse(reversed);
        reversed.forEach(this::disablePlugin);
        plugins.clear();
        commands.clear();
        handlers.clear();
        services.clear();
        if (loader != null) {
            loader.close();
        }
    }

    /** Players stay online across a reload. */
    public void reload() throws IOException {
        stop();
        start();
    }

    public void join(String name) throws IOException {
        StandinPlayer p = player(name);
        if (p.online) {
            throw new IllegalArgumentException(name + " is online already");
        }
        p.playedBefore = !knownPlayers.add(name);
        if (!p.playedBefore) {
            Files.write(playersFile.toPath(), (name + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        p.online = true;
        if (p.location == null) {
            p.location = new Location(world, 0.5, 64, 0.5);
        }
        print("[join] " + name);
        // Only PlayerJoinEvent is fired, without the login events that come before it in Bukkit.
        callEvent(new PlayerJoinEvent(p));
    }

    public void quit(String name) {
        StandinPlayer p = online(name);
        p.closeInventory();
        // No PlayerQuitEvent is fired on leaving, unlike Bukkit.
        p.online = false;
        print("[quit] " + name);
    }
}
