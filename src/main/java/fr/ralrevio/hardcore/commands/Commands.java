/*
 * Handles the unban command. A sender with hardcore.unban or operator status can remove a player's
 * stored ban from config.yml by player name. Every reply text comes from messages.yml with
 * ampersands removed. The name is resolved to an offline player, whose UUID is matched against the
 * keys under banned-players.
 */
package fr.ralrevio.hardcore.commands;

import fr.ralrevio.hardcore.Hardcore;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A false return also lets Bukkit print the command's usage line from plugin.yml, if one
		// is set, after this message.
		if(!sender.hasPermission("hardcore.unban") && !sender.isOp()) {
			sender.sendMessage(Hardcore.getInstance().messages.getString("hardcore-command-no-permission").replace("&", ""));
			return false;
		}
		// Only exactly two arguments with "unban" first go on to the lookup; every other shape
		// shows the help message. Only an unban returns true.
		if(args.length == 0) {
			sendHelp(sender, label);
			return false;
		}
		if(args.length == 1) {
			sendHelp(sender, label);
			return false;
		}
		if(args.length == 2) {
			if(args[0].equalsIgnoreCase("unban")) {
				// Resolved by name, so the lookup hits only when this player's UUID equals the key
				// written on death.
				OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(args[1]);
				if(target == null) {
					sender.sendMessage(Hardcore.getInstance().messages.getString("hardcore-command-player-not-banned").replace("&", ""));
					return false;
				}
				if(Hardcore.getInstance().getConfig().getConfigurationSection("banned-players") != null) {
					Iterator<String> iterator= Hardcore.getInstance().getConfig().getConfigurationSection("banned-players").getKeys(false).iterator();
					while(iterator.hasNext()) {
						String uuid = iterator.next();
						if(Hardcore.getInstance().getConfig().getConfigurationSection("banned-players") == null) {
							sender.sendMessage(Hardcore.getInstance().messages.getString("hardcore-command-player-not-banned").replace("&", ""));
							return false;
						}
						// Bans are keyed by the UUID string. An entry whose time is 0 or less is
						// reported as not banned, as is a player with no entry.
						if(uuid.equals(target.getUniqueId().toString())) {
							if(Hardcore.getInstance().getConfig().getInt("banned-players." + target.getUniqueId().toString() + ".time") > 0) {
								// The entry is cleared in memory and reaches config.yml on the
								// next saveConfig, such as one from a running countdown. That
								// countdown then reads the missing time as 0, writes -1, removes
								// the entry and cancels.
								Hardcore.getInstance().getConfig().set("banned-players." + target.getUniqueId().toString(), null);
								sender.sendMessage(Hardcore.getInstance().messages.getString("hardcore-command-player-unbanned").replace("&", "").replace("%player", target.getName()));
								return true;
							} else {
								sender.sendMessage(Hardcore.getInstance().messages.getString("hardcore-command-player-not-banned").replace("&", ""));
								return false;
							}
						}
					}
				}
				// Reached when no key matches the target's UUID or the banned-players section is
				// absent.
				sender.sendMessage(Hardcore.getInstance().messages.getString("hardcore-command-player-not-banned").replace("&", ""));
			} else {
				sendHelp(sender, label);
			}
		} else {
			sendHelp(sender, label);
		}
		return false;
	}
	
	/**
	 * %label is replaced by the alias actually typed, so the help shows the form the sender used.
	 */
	private void sendHelp(CommandSender sender, String label) {
		sender.sendMessage(Hardcore.getInstance().messages.getString("hardcore-command-help").replace("&", "").replace("%label", label));
	}
}
