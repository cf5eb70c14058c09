/*
 * Handles /login: checks the bl.login permission, requires a password argument, and passes the
 * first argument to Manager.login, replying with the matching message.
 */
package de.syvavel.commands;

import de.syvavel.LanguageManager.LanguageManager;
import de.syvavel.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Login_COMMAND implements CommandExecutor  {

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		// Non-player senders such as the console get no reply.
		if (!(s instanceof Player)) {
			return true;
		}
		Player player = (Player) s;
		if (!player.hasPermission("bl.login")) {
			player.sendMessage(LanguageManager.noper);
			return true;
		}
		if (args.length == 0) {
			player.sendMessage(LanguageManager.login_usage);
			return true;
		}
		if (args.length >  0) {
			boolean success =main.manager.login(player, args[0]);//Login
			if (success) {
				// Dropping the name from bl makes the reminder task from Manager.start cancel
				// itself on its next run.
				main.manager.bl.remove(player.getName());
				player.sendMessage(LanguageManager.login_success);
				return true;
			}
			if (!success) {
				player.sendMessage(LanguageManager.login_wrongpw);
				return true;
			}
		}
		
		return true;
	}

}
