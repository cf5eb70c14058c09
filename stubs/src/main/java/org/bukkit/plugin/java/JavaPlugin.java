/* Stand-in for the Bukkit API: the plugin's main class, enabled and disabled by the stand-in Server. */
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	/**
	 * Abstract here; Bukkit gives an empty default.
	 */
	public abstract void onEnable();

	public abstract void onDisable();

	public PluginCommand getCommand(String name) {
		return Bukkit.server.commands.get(name);
	}

	public Server getServer() {
		return Bukkit.server;
	}
}
