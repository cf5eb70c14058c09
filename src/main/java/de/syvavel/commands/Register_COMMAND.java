/*
 * Handles /register: checks the bl.register permission, requires a password argument, and stores
 * an MD5 hash of the first argument unless the player already has an account.
 */
package de.syvavel.commands;

import de.syvavel.LanguageManager.LanguageManager;
import de.syvavel.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Register_COMMAND implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		if (!(s instanceof Player)) {
			return true;
		}
		Player player = (Player)s;
		if (!player.hasPermission("bl.register")) {
			player.sendMessage(LanguageManager.noper);
			return true;
		}
		if (args.length == 0) {
			player.sendMessage(LanguageManager.register_usage);
			return true;
		}
		if (args.length > 0) {
			// A player who already has an account gets no reply, and the stored password is left
			// as it is.
			if (main.manager.hasAcc(player)) {
				return true;
			}
			main.manager.register(player, args[0]);
			player.sendMessage(LanguageManager.register_usage_success);
			return true;
		}
		return true;
	}

}
