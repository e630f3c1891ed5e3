/*
 * Starts the plugin. On enable it stores the running instance, starts an update check, registers
 * listeners and commands, then prepares config.yml and messages.yml. Bans live in config.yml under
 * banned-players, keyed by UUID string with a remaining time in seconds, and checkConfig restarts
 * their countdowns after a server restart. messages.yml holds the player-facing texts, and
 * defaults are added for any missing key. Other classes reach both files through getInstance().
 */
package fr.ralrevio.hardcore;

import fr.ralrevio.hardcore.managers.CommandsManager;
import fr.ralrevio.hardcore.managers.EventsManager;
import fr.ralrevio.hardcore.update.SpigotUpdater;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Plugin entry point. It keeps one static instance and messages.yml; getConfig() reads config.yml.
 */
public class Hardcore extends JavaPlugin {
	
	/**
	 * Null until onEnable runs; the listeners and the command executor read both files through it.
	 */
	private static Hardcore INSTANCE;
	public File messagesFile;
	public FileConfiguration messages;

	public void onEnable() {
		INSTANCE = this;
		try {
			new SpigotUpdater(this, 60258).start();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Listeners and commands are registered before any file is loaded. loadMessages must run
		// before checkMessages, because checkMessages writes through the messages field that
		// loadMessages sets.
		EventsManager.registerEvents();
		CommandsManager.registerCommands();
		loadConfig();
		loadMessages();
		checkConfig();
		checkMessages();
	}
	
	public static Hardcore getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Bans count down only while the server runs. Each stored ban with a time gets its own timer,
	 * which starts at once, repeats every 20 ticks, subtracts 1 and saves. At 0 or below it
	 * deletes the whole entry and cancels. Example: a time of 3 is saved as 2, then 1, then 0, and
	 * the entry is removed on the third run.
	 */
	private void checkConfig() {
		if(getConfig().getConfigurationSection("banned-players") != null) {
			for (String uuid : getConfig().getConfigurationSection("banned-players").getKeys(false)) {
				// An entry without a time key gets no timer and stays in the file.
				if(getConfig().get("banned-players." + uuid + ".time") != null) {
					new BukkitRunnable() {
						
						@Override
						public void run() {
							getConfig().set("banned-players." + uuid + ".time", getConfig().getInt("banned-players." + uuid + ".time") -1);
							saveConfig();
							if(getConfig().getInt("banned-players." + uuid + ".time") <= 0) {
								getConfig().set("banned-players." + uuid, null);
								saveConfig();
								cancel();
							}
						}
					}.runTaskTimer(this, 0, 20);
				}
			}
		}
	}
	
	/**
	 * A default text is added only when its key is absent, so edits made in messages.yml are kept;
	 * each added key is saved at once.
	 */
	private void checkMessages() {
		if(!messages.contains("ban-message-on-death")) {
			messages.set("ban-message-on-death", "You are temp-banned from this server for %time");
			saveFile();
		}
		if(!messages.contains("ban-message-on-login")) {
			messages.set("ban-message-on-login", "You are temp-banned for %time");
			saveFile();
		}
		if(!messages.contains("ban-prefix")) {
			messages.set("ban-prefix", "[Hardcore]");
			saveFile();
		}
		if(!messages.contains("hardcore-command-help")) {
			messages.set("hardcore-command-help", "[Hardcore] Usage: /%label unban <player>");
			saveFile();
		}
		if(!messages.contains("hardcore-command-no-permission")) {
			messages.set("hardcore-command-no-permission", "You don't have permission !");
			saveFile();
		}
		if(!messages.contains("hardcore-command-player-not-banned")) {
			messages.set("hardcore-command-player-not-banned", "[Hardcore] This player is not banned from this server !");
			saveFile();
		}
		if(!messages.contains("hardcore-command-player-unbanned")) {
			messages.set("hardcore-command-player-unbanned", "[Hardcore] %player has been unbanned !");
			saveFile();
		}
	}
	
	/**
	 * saveDefaultConfig copies the bundled config.yml only when none exists, so an existing file
	 * is kept in either branch; the branches differ only in the log line.
	 */
	private void loadConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if(!file.exists()) {
			getLogger().info("Creating configuration... Done !");
			saveDefaultConfig();
		} else {
			getLogger().info("Loading configuration... Done !");
			saveDefaultConfig();
		}
	}
	
	/**
	 * loadConfiguration yields an empty configuration for a missing file, so a first start creates
	 * an empty messages.yml and leaves checkMessages to fill it; an existing file is written back
	 * as loaded.
	 */
	private void loadMessages() {
	    messagesFile = new File(getDataFolder() + File.separator + "messages.yml");
	    messages = YamlConfiguration.loadConfiguration(messagesFile);
	    if(!messagesFile.exists()) {
	      try {
	        messagesFile.createNewFile();
	      } catch (IOException e) {
	        e.printStackTrace();
	      }
	    } else {
	    	saveFile();
	    }
	}
	  
	  public void saveFile() {
	    try {
	      messages.save(messagesFile);
	    } catch (IOException e) {
	      e.printStackTrace();
	    } 
	  }
}
