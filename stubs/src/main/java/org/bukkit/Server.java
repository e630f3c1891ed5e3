// Stand-in of the Minecraft server: loads plugins/*.jar; one thread reads console lines and ticks
// 20 times a second. It prints what a person sees or hears.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final Map<String, Player> players = new LinkedHashMap<>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final File folder;

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public void load(File jar) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(jar, new File(folder, "plugins"));
		plugins.add(plugin);
		plugin.onEnable();
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		// Always a fresh CraftPlayer, online-looking whatever the name did; Bukkit gives an
		// OfflinePlayer that need not be a Player.
		return new CraftPlayer(name);
	}

	public void line(String line) {
		String[] words = line.trim().split(" +");
		Player player = words.length > 1 ? players.get(words[1]) : null;
		if (words[0].equals("join")) {
			players.put(words[1], player = new CraftPlayer(words[1]));
			PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
			pluginManager.callEvent(event);
			if (event.getJoinMessage() != null) {
				System.out.println(event.getJoinMessage());
			}
		} else if (words[0].equals("kill")) {
			System.out.println(words[1] + " died");
			pluginManager.callEvent(new PlayerDeathEvent(player));
		} else if (words[0].equals("as")) {
			command(player, Arrays.copyOfRange(words, 2, words.length));
		} else {
			// The console is op but, unlike Bukkit's console, has no permission.
			command(new CraftPlayer("console") {
				@Override
				public boolean isOp() {
					return true;
				}
			}, words);
		}
	}

	private void command(CommandSender sender, String[] words) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = ""; !line.equals("stop"); Thread.sleep(50)) {
			try {
				while (in.ready() && !(line = in.readLine().trim()).equals("stop")) {
					server.line(line);
				}
				server.scheduler.tick();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		System.out.println("Stopping the server");
		System.exit(0);
	}
}
