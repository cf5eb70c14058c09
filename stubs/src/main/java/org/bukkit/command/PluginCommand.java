/* Stand-in for the Bukkit API: a command from plugin.yml and the executor that the plugin set for it. */
package org.bukkit.command;

public class PluginCommand extends Command {
	public CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
