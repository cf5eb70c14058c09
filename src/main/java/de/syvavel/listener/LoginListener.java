/*
 * On each join, adds the player's name to main.manager.bl and then calls main.manager.start for
 * that player; on each quit, removes the name from bl again.
 */
package de.syvavel.listener;

import de.syvavel.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class LoginListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		main.manager.bl.add(e.getPlayer().getName());
		main.manager.start(e.getPlayer());
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		main.manager.bl.remove(e.getPlayer().getName());
	}
}
