/*
 * Registers one new PlayerDeath listener and one new PlayerLogin listener under the plug-in
 * instance, so the server hands them the events their handlers take; each call adds another pair.
 */
package fr.ralrevio.hardcore.managers;

import fr.ralrevio.hardcore.Hardcore;
import fr.ralrevio.hardcore.listeners.PlayerDeath;
import fr.ralrevio.hardcore.listeners.PlayerLogin;

import org.bukkit.Bukkit;

public class EventsManager {
	public static void registerEvents() {
		Bukkit.getPluginManager().registerEvents(new PlayerDeath(), Hardcore.getInstance());
		Bukkit.getPluginManager().registerEvents(new PlayerLogin(), Hardcore.getInstance());
	}
}
