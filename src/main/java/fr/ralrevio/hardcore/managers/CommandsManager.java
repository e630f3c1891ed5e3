/*
 * Attaches a new Commands executor to the plug-in's hardcore command, which plugin.yml must
 * declare.
 */
package fr.ralrevio.hardcore.managers;

import fr.ralrevio.hardcore.Hardcore;
import fr.ralrevio.hardcore.commands.Commands;

public class CommandsManager {
	public static void registerCommands() {
		Hardcore.getInstance().getCommand("hardcore").setExecutor(new Commands());
	}
}
