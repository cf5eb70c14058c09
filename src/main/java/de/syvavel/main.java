/*
 * Plugin entry point. onEnable stores the instance, creates the plugin folder and log file, loads
 * messages, binds /login and /register, registers LoginListener, and puts players who are already
 * online under reminders. writeLog appends timestamped lines to the log file and is also called by
 * Manager.
 */
package de.syvavel;

import de.syvavel.LanguageManager.LanguageManager;
import de.syvavel.commands.Login_COMMAND;
import de.syvavel.commands.Register_COMMAND;
import de.syvavel.listener.LoginListener;
import de.syvavel.util.Manager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	public static Manager manager = new Manager();
	public static LanguageManager languageManager = new LanguageManager();
	/**
	 * Set in onEnable; Manager.start uses it as the owner of scheduled tasks, so reminders cannot
	 * start before onEnable.
	 */
	public static  main pl;
	private static String log = "plugins/LoginSystem/log.txt";
	
	public void onEnable() {
		pl = this;
		createFiles();
		languageManager.setUP();
		getCommand("login").setExecutor(new Login_COMMAND());
		getCommand("register").setExecutor(new Register_COMMAND());
		getServer().getPluginManager().registerEvents(new LoginListener(), this);
		// Runs last, so messages and commands are ready before any reminder is sent.
		manager.reload();
		writeLog("[BUKKIT-SERVER] Startet LoginSystem!");
	}

	public void onDisable() {
	
	}
	public static  void createFiles() {
		try {
			File cfg = new File ("plugins/LoginSystem");
			File log = new File (main.log);
			if (!cfg.exists()) {
				cfg.mkdir();
			}
			if (!log.exists()) {
				log.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void writeLog(String msg) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		try {
			BufferedWriter write = new BufferedWriter(new FileWriter(new File(log), true));
			// The line break comes before the entry, so each entry sits on its own line and the
			// file begins with an empty line.
			write.newLine();
			write.write("[" + dateFormat.format(date) + "] " + msg);
			write.flush();
			write.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
