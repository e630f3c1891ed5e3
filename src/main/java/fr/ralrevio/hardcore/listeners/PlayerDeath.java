/*
 * On a player's death, forces a respawn, plays a wither death sound to everyone online, schedules
 * a kick, and records a ban in config.yml. The ban is keyed by the player's UUID and holds the
 * configured length in seconds and the player's name. A per-second task counts that time down and
 * deletes the entry at zero, and PlayerLogin refuses joins while the time is above zero.
 * formatTime renders the seconds for both kick messages.
 */
package fr.ralrevio.hardcore.listeners;

import fr.ralrevio.hardcore.Hardcore;

import net.minecraft.server.v1_12_R1.PacketPlayInClientCommand;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerDeath implements Listener {
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		final Player p = e.getEntity();
		final int seconds = Hardcore.getInstance().getConfig().getInt("temp-ban.ban-time-seconds");
		
		// Respawn the player automatically by sending the respawn packet on their behalf
		Bukkit.getScheduler().runTaskLater(Hardcore.getInstance(), new Runnable() {
			public void run() {
				PacketPlayInClientCommand cmd = new PacketPlayInClientCommand(PacketPlayInClientCommand.EnumClientCommand.PERFORM_RESPAWN);
				((CraftPlayer)p).getHandle().playerConnection.a(cmd);
			}
		}, 20);
		
		for(Player pls : Bukkit.getOnlinePlayers()) {
			pls.playSound(pls.getLocation(), Sound.ENTITY_WITHER_DEATH, 1, 1);
		}
		// The kick waits temp-ban.time-before-ban seconds, converted at 20 ticks per second; its
		// message shows the full ban length, not what remains by then.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				p.kickPlayer(Hardcore.getInstance().messages.getString("ban-prefix").replace("&", "") + " " + Hardcore.getInstance().messages.getString("ban-message-on-death").replace("&", "").replace("%time", formatTime(seconds)));
			}
		}.runTaskLater(Hardcore.getInstance(), Hardcore.getInstance().getConfig().getInt("temp-ban.time-before-ban") * 20);
	    // With a ban time of 0, the first countdown run stores -1 and removes the entry, so no ban
	    // takes effect.
	    Hardcore.getInstance().getConfig().set("banned-players." + p.getUniqueId().toString() + ".time", seconds);
	    Hardcore.getInstance().getConfig().set("banned-players." + p.getUniqueId().toString() + ".name", p.getName());
	    Hardcore.getInstance().saveConfig();

		// Same countdown as in Hardcore.checkConfig; it starts at once, so a 60-second ban reads
		// 59 right away.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				Hardcore.getInstance().getConfig().set("banned-players." + p.getUniqueId().toString() + ".time", Hardcore.getInstance().getConfig().getInt("banned-players." + p.getUniqueId().toString() + ".time") -1);
				Hardcore.getInstance().saveConfig();
				
				if(Hardcore.getInstance().getConfig().getInt("banned-players." + p.getUniqueId().toString() + ".time") <= 0) {
					Hardcore.getInstance().getConfig().set("banned-players." + p.getUniqueId().toString(), null);
					Hardcore.getInstance().saveConfig();
					this.cancel();
				}
			}
		}.runTaskTimer(Hardcore.getInstance(), 0, 20);
	}
	
	/**
	 * Splits the seconds into days, hours, minutes and seconds, uses the singular form for 1 and
	 * drops empty parts. Example: 90061 gives "1 day 1 hour 1 minute 1 second", 86401 gives "1 day
	 * 1 second", and 0 gives an empty string.
	 */
	public static String formatTime(int seconds) {
		String day ="";
		String hour = "";
		String min = "";
		String sec = "";
	    int days = seconds / 60 / 60 / 24;
	    if(days == 1) { day = "1 day";
	    } else if(days > 1) { day = days + " days"; }
	    seconds -= days * 24 * 60 * 60;
	    int hours = seconds / 60 / 60;
	    if(hours == 1) { hour = "1 hour"; 
	    } else if(hours > 1){ hour = hours + " hours"; }
	    seconds -= hours * 60 * 60;
	    int minutes = seconds / 60;
	    if(minutes == 1) { min = "1 minute"; } 
	    else if(minutes > 1){ min = minutes + " minutes"; } 
	    seconds -= minutes * 60;
	    if(seconds == 1) { sec = "1 second";
	    } else if(seconds > 1){ sec = seconds + " seconds"; }
	    
	    // The rebuilds below remove the double spaces that empty hour or minute parts leave; trim
	    // removes the leading and trailing ones.
	    String fin = day + " " + hour + " " +  min + " " + sec;
	    if(hour.equals("")) {
	    	fin = day + " " + min + " " + sec;
	    	if(min.equals("")) {
	    		fin = day + " " + sec;
	    	}
	    } else if(min.equals("")) {
    		fin = day + " " + hour + " " + sec;
	    }
	    return fin.trim();
	}
}
