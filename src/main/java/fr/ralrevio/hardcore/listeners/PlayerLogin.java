/*
 * Turns away a joining player whose UUID has a stored ban with time above zero. The player is
 * kicked with the ban prefix and the remaining time, and the join message is hidden.
 */
package fr.ralrevio.hardcore.listeners;

import fr.ralrevio.hardcore.Hardcore;

import java.util.Iterator;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerLogin implements Listener {
@EventHandler
  public void onJoin(PlayerJoinEvent e) {
    Player p = e.getPlayer();
    if(Hardcore.getInstance().getConfig().getConfigurationSection("banned-players") != null) {
    	Iterator<String> iterator= Hardcore.getInstance().getConfig().getConfigurationSection("banned-players").getKeys(false).iterator();
    	while(iterator.hasNext()) {
    		String uuid = iterator.next();
    		if(uuid.equals(p.getUniqueId().toString())) {
    			if(Hardcore.getInstance().getConfig().getInt("banned-players." + p.getUniqueId().toString() + ".time") > 0) {
    				p.kickPlayer(Hardcore.getInstance().messages.getString("ban-prefix").replace("&", "") + " " + Hardcore.getInstance().messages.getString("ban-message-on-login").replace("&", "").replace("%time", PlayerDeath.formatTime(Hardcore.getInstance().getConfig().getInt("banned-players." + p.getUniqueId().toString() + ".time"))));
    				// The player has already joined when this event fires, so nulling the join
    				// message keeps the join from being announced.
    				e.setJoinMessage(null);
    			} else {
    				// Keys are unique, so a matching entry at 0 or below ends the scan and the
    				// player is let in.
    				break;
    			}
    		}
    	}
    }
}
}
