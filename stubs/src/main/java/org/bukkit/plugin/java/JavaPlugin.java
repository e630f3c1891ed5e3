// Server API stand-in: a plug-in, loaded from its jar the way a server does.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private final Logger logger = new Logger(null, null) {
		@Override
		public void log(LogRecord record) {
			System.out.println("[" + record.getLevel() + "] [" + description.getString("name") + "] " + record.getMessage());
		}
	};

	/** Makes the main class of plugin.yml, from a jar or a classes folder. */
	public static JavaPlugin load(File jar, File pluginsFolder) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile();
		// A jar without plugin.yml fails here with a NullPointerException; Bukkit reports an
		// invalid description.
		description.load(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), "UTF-8"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
		plugin.description = description;
		plugin.dataFolder = new File(pluginsFolder, description.getString("name"));
		return plugin;
	}

	public void onEnable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginCommand getCommand(String name) {
		return description.contains("commands." + name) ? commands.computeIfAbsent(name, key -> new PluginCommand()) : null;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Unlike Bukkit, the jar's config.yml is not set as defaults, so keys missing from
			// this file read as 0 or null.
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		try {
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
		} catch (FileAlreadyExistsException e) {
			// kept as it is
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
