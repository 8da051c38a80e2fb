// Stand-in for the game server and its API (org.bukkit): a plain console server, not the game server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * A console server: one world, the scheduler, and the console that all it is asked to do prints to. It loads
 * the plug-in whose plugin.yml is on the class path, lets players type its commands, ticks, and stops.
 */
public class Server {
	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final CommandSender console = message -> print("[to console] " + message);
	private JavaPlugin plugin;

	/** Starts the server on the console, with its plugins folder under the working directory. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.handle(line)) {
			// each line is handled as it comes
		}
		server.stop();
	}

	/** Makes itself the server that Bukkit hands on. */
	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	/** Loads the plug-in as a server does: reads its plugin.yml, creates its main class, and enables it. */
	@SuppressWarnings("unchecked")
	public void load(File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")),
				((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
	}

	/**
	 * One console line: "join <name> <x> <y> <z>", "<name> /<command> [args...]" (the name "console" for the
	 * console itself), "tick [n]" or "stop".
	 * Returns false on stop.
	 */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].equals("stop")) {
				return false;
			} else if (words[0].equals("join") && words.length == 5) {
				world.getPlayers().add(new Player(words[1], new Location(world, Double.parseDouble(words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4]))));
			} else if (words[0].equals("tick")) {
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
					scheduler.tick();
					for (Player player : world.getPlayers()) {
						player.tick();
					}
				}
			} else if (words.length > 1 && words[1].startsWith("/")) {
				CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
				String label = words[1].substring(1);
				PluginCommand command = plugin.getCommand(label);
				if (sender == null) {
					print("No player " + words[0] + " is online.");
				} else if (command == null) {
					print("Unknown command. Type \"/help\" for help.");
				} else {
					command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
				}
			} else if (!words[0].isEmpty()) {
				print("Unknown input: " + line);
			}
		} catch (RuntimeException e) {
			print("Error: " + e);
		}
		return true;
	}

	/** Disables the plug-in as the server shuts down. */
	public void stop() {
		plugin.onDisable();
	}

	/** One line on the console. */
	public void print(String line) {
		out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Logger getLogger() {
		return logger;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** The online player of that name, whatever its case, else null. */
	public Player getPlayer(String name) {
		for (Player player : world.getPlayers()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public int broadcastMessage(String message) {
		print(message);
		return world.getPlayers().size();
	}
}
