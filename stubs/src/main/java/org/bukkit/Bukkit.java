/* Stand-in for the Bukkit API's static entry point: hands the plugin on to the running stand-in Server. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	public static Server server;

	/**
	 * Returns the Server here, not a BukkitScheduler.
	 */
	public static Server getScheduler() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}
}
