// Server API stand-in.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, there is no permission test and no usage reply on false.
		return executor.onCommand(sender, this, label, args);
	}
}
