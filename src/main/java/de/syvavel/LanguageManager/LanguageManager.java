/*
 * Supplies the plugin's player-facing messages from plugins/LoginSystem/german.yml. The file is
 * read when the object is created. setUP then registers a default text for each message key, saves
 * so that missing keys are written to the file, and copies every value into a public static field
 * with '&' turned into '§'. Commands and reminders read those static fields directly, so setUP
 * must have run before any message is sent, or they send null.
 */
package de.syvavel.LanguageManager;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageManager {
	//MESSAGES:
	public static String please_register;
	public static String noper; 
	public static String login_usage;
	public static String login_success;
	public static String login_wrongpw;
	public static String register_usage;
	public static String register_usage_success;
	public static String please_login;
	
	/**
	 * Relative path, resolved against the server's working directory.
	 */
	private File german = new File("plugins/LoginSystem/german.yml");
	private Language language = Language.COSTUM;
	private FileConfiguration config_german = YamlConfiguration.loadConfiguration(this.german);
	
	public void setUP() {
		// With copyDefaults on, the save at the end of setUP writes defaults for keys the file
		// lacks, while values already in the file are kept.
		this.config_german.options().copyDefaults(true);
		saveFile(this.config_german, this.german);
		
		//MESSAGES
		
		this.config_german.addDefault("msg.noper", "&cYou don´t have access to do this.");
		this.config_german.addDefault("msg.login_usage", "&cUsage: /login <password>");
		this.config_german.addDefault("msg.login_success", "&aSuccessfully logged in!");
		this.config_german.addDefault("msg.login_wrongpw", "§cWrong password!");
		this.config_german.addDefault("msg.register_usage", "&cUsage: /register <password>");
		this.config_german.addDefault("msg.register_usage_success", "§cYou have succesful registert !");
		this.config_german.addDefault("msg.please_login", "§cPlease loggin /login <password>");
		this.config_german.addDefault("msg.please_register", "&cPlease Register: /register <password>");
		
		// This save is the one that writes the defaults added above to the file.
		saveFile(this.config_german, this.german);
		loadmessages();
	}
	private void loadmessages() {
		// '&' colour codes are converted to Minecraft's section sign
		LanguageManager.noper = this.config_german.getString("msg.noper").replace("&", "§");
		LanguageManager.login_usage= this.config_german.getString("msg.login_usage").replace("&", "§");
		LanguageManager.login_success= this.config_german.getString("msg.login_success").replace("&", "§");
		LanguageManager.login_wrongpw= this.config_german.getString("msg.login_wrongpw").replace("&", "§");
		LanguageManager.register_usage= this.config_german.getString("msg.register_usage").replace("&", "§");
		LanguageManager.register_usage_success= this.config_german.getString("msg.register_usage_success").replace("&", "§");
		LanguageManager.please_login= this.config_german.getString("msg.please_login").replace("&", "§");
		LanguageManager.please_register= this.config_german.getString("msg.please_register").replace("&", "§");
	}
	private void saveFile(FileConfiguration cfg, File file) {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
}
