/*
 * Checks for a newer release on its own thread: run() reads one line from SpigotMC's legacy update
 * endpoint for a resource id and compares it with plugin.yml's version as exact strings. Any
 * difference, older or newer, is logged as available; an IOException is logged as a warning, not
 * thrown.
 */
package fr.ralrevio.hardcore.update;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Logs whether SpigotMC's latest version of a resource differs from plugin.yml's. The system
 * property hardcore.update-api replaces the API's address.
 */
public class SpigotUpdater extends Thread {
	private final JavaPlugin plugin;
	private final URL url;

	public SpigotUpdater(JavaPlugin plugin, int resource) throws IOException {
		this.plugin = plugin;
		// The property is read here, once, so it must be set before the updater is made.
		url = new URL(System.getProperty("hardcore.update-api", "https://api.spigotmc.org") + "/legacy/update.php?resource=" + resource);
	}

	@Override
	public void run() {
		try (Scanner reply = new Scanner(url.openStream())) {
			String latest = reply.nextLine();
			String current = plugin.getDescription().getVersion();
			plugin.getLogger().info(current.equals(latest) ? "The plug-in is up to date (" + current + ")."
					: "Version " + latest + " is available (this server runs " + current + ").");
		} catch (IOException e) {
			plugin.getLogger().warning("Could not check for updates: " + e);
		}
	}
}
