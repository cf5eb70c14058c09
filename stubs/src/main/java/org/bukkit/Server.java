/* Stand-in for the Minecraft server: loads the plugin of plugin.yml, runs its ticks and takes console lines. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, Player> players = new HashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	/** The permissions that plugin.yml gives every player (default: true). */
	public final Set<String> permissions = new HashSet<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Integer, Runnable> tasks = new HashMap<>();
	private final JavaPlugin plugin;
	private int lastTaskId;
	private long ticks;
	private boolean stopped;

	@SuppressWarnings("unchecked")
	public Server(String... online) throws ReflectiveOperationException {
		Bukkit.server = this;
		new File("plugins").mkdir();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
			commands.put(name, new PluginCommand());
		}
		((Map<String, Map<String, Object>>) yml.get("permissions")).forEach((name, permission) -> {
			// Only default: true grants a permission here; Bukkit also supports op and not op
			// defaults, which this stub leaves ungranted.
			if (Boolean.TRUE.equals(permission.get("default"))) {
				permissions.add(name);
			}
		});
		for (String name : online) {
			players.put(name, new Player(name));
		}
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		while (!server.stopped) {
			server.tick();
			while (!server.stopped && console.ready()) {
				server.run(console.readLine());
			}
			Thread.sleep(50);
		}
	}

	/** Runs one console line. */
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		String second = words.length > 1 ? words[1] : "";
		PluginCommand command = commands.get(second.startsWith("/") ? second.substring(1) : "");
		if (words[0].equals("stop")) {
			plugin.onDisable();
			stopped = true;
		} else if (words.length == 2 && words[0].equals("join")) {
			players.put(second, new Player(second));
			call(new PlayerJoinEvent(players.get(second)));
		} else if (words[0].equals("quit") && players.containsKey(second)) {
			call(new PlayerQuitEvent(players.remove(second)));
		} else if (command != null && players.containsKey(words[0])) {
			command.executor.onCommand(players.get(words[0]), command, second.substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else {
			System.out.println("Unknown console line: " + line);
		}
	}

	public void tick() {
		ticks++;
		new ArrayList<>(tasks.values()).forEach(Runnable::run);
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, whereas Bukkit ties each listener to the plugin that
	 * registered it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	private void call(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers run here in registration and reflection order; Bukkit orders them by
				// EventPriority.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
		long[] next = {ticks + delay};
		tasks.put(++lastTaskId, () -> {
			if (next[0] <= ticks) {
				next[0] = ticks + period;
				run.run();
			}
		});
		return lastTaskId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}
}
