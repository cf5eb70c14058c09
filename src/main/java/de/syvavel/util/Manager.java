/*
 * Keeps accounts in plugins/LoginSystem/passwords.yml, mapping each player name to the MD5 hex of
 * the password. bl holds the names of players who have not yet logged in or registered. start
 * schedules a per-player reminder that checks bl on every run and cancels itself once the name is
 * gone; register and login remove the name, which ends the reminder.
 */
package de.syvavel.util;

import de.syvavel.LanguageManager.LanguageManager;
import de.syvavel.main;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Manager {

	public File file = new File("plugins/LoginSystem/passwords.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(this.file);
	public ArrayList<String> bl = new ArrayList<String>();

	// Reminds the player every 100 ticks to log in or register until removed from bl
	public void start (final Player player) {
		// A one-element array lets the Runnable read the task id from an effectively final local,
		// since the id is only known after scheduling.
		final int[] taskId = new int[1];
		taskId[0] =Bukkit.getScheduler().scheduleSyncRepeatingTask(main.pl, new Runnable() {

			@Override
			public void run() {
			
				// When the name is gone the task cancels itself, and the check below sends nothing
				// on that run.
				if (!bl.contains(player.getName())) {
					Bukkit.getScheduler().cancelTask(taskId[0]);
				}
				if (bl.contains(player.getName())) {
					if (hasAcc(player)) {
						player.sendMessage(LanguageManager.please_login);
					} else {
						player.sendMessage(LanguageManager.please_register);
					}
				}
			}
		},0L, 100L);
	}

	public void register(Player p, String pw) {
		main.writeLog(p.getName() + " registered.");
		this.bl.remove (p.getName());
		this.cfg.set(p.getName(), getmd5(pw));
		save ();
	}

	public boolean hasAcc (Player p) {
		return this.cfg.isSet(p.getName());
	}

	public boolean login(Player p, String pw) {
		// Without an account getPassword returns null and equalsIgnoreCase returns false, so the
		// login fails.
		if (getmd5(pw).equalsIgnoreCase(getPassword(p))) {
			main.writeLog(p.getName() + " logged in.");
			this.bl.remove(p.getName());
			return true;
		} else {
			main.writeLog(p.getName() + " failed to log in. ");
		}
		return false;
	}

	public String getPassword (Player p) {
		return this.cfg.getString(p.getName());
	}

	private void save () {
		try {
			this.cfg.save(this.file);
			this.cfg = YamlConfiguration.loadConfiguration(this.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public String getmd5(String input) {
		String md5 = null;
		if (null == input) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(input.getBytes());
			// Signum 1 keeps the value non-negative, and toString(16) drops leading zeros: a
			// digest starting with byte 0x0f gives 31 hex digits. Stored hashes are made the same
			// way, so they still match.
			md5 = new BigInteger(1, digest.digest()).toString(16);
		} catch (NoSuchAlgorithmException e) {

		}
		return md5;
	}
	
	public void reload () {
		for (Player p :  Bukkit.getOnlinePlayers()) {
			start(p);
			// The name is added after scheduling; the synchronous task cannot run until this
			// server-thread call returns.
			this.bl.add(p.getName());
		}
	}
}
