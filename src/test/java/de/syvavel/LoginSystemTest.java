/*
 * Drives the plugin end to end through the stub Server: each test builds a Server, which enables
 * the plugin, then feeds it console lines and ticks and checks what players received and what
 * landed in plugins/LoginSystem. Nothing here resets those files or main.manager between tests, so
 * each test uses its own player names.
 */
package de.syvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.syvavel.commands.Login_COMMAND;
import de.syvavel.commands.Register_COMMAND;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.BeforeClass;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class LoginSystemTest {
	private static final String DIR = "plugins/LoginSystem/";
	private static final String PLEASE_REGISTER = "§cPlease Register: /register <password>";

	/** Before main loads: it reads passwords.yml and german.yml once per JVM. */
	@BeforeClass
	public static void editedMessagesOnly() throws IOException {
		new File(DIR + "passwords.yml").delete();
		new File(DIR + "log.txt").delete();
		new File(DIR).mkdirs();
		// Only login_success is written, so the plugin must add every other message itself while
		// keeping this edit.
		Files.write(Paths.get(DIR + "german.yml"), "msg:\n  login_success: '&bWelcome back'\n".getBytes(StandardCharsets.UTF_8));
	}

	private static String read(String name) throws IOException {
		return new String(Files.readAllBytes(Paths.get(DIR + name)), StandardCharsets.UTF_8);
	}

	private static List<String> sent(Server server, String player) {
		// Returns the list of the Player object now in the map; a join line replaces that object,
		// so earlier messages drop out of view.
		return server.players.get(player).messages;
	}

	private static void ticks(Server server, int count) {
		for (int i = 0; i < count; i++) {
			server.tick();
		}
	}

	@Test
	public void enableWritesLogAndMessagesKeepingEdits() throws Exception {
		new Server();
		assertTrue(read("log.txt").contains("] [BUKKIT-SERVER] Startet LoginSystem!"));
		Map<String, Map<String, String>> german = new Yaml().load(read("german.yml"));
		assertEquals(8, german.get("msg").size());
		assertEquals("&bWelcome back", german.get("msg").get("login_success"));
	}

	@Test
	public void registerStoresMd5Once() throws Exception {
		Server server = new Server("Carl");
		server.run("Carl /register");
		server.run("Carl /register secret");
		server.run("Carl /register other");
		// The 101 ticks give reminders time to fire; the expected list shows that none reached
		// Carl once registered, and that the third /register sent nothing.
		ticks(server, 101);
		assertEquals(Arrays.asList("§cUsage: /register <password>", "§cYou have succesful registert !"), sent(server, "Carl"));
		assertTrue(read("passwords.yml").contains("Carl: 5ebe2294ecd0e0f08eab7690d2a6ee69"));
		assertTrue(read("log.txt").contains("] Carl registered."));
	}

	@Test
	public void loginChecksPasswordAfterRestartWithEditedText() throws Exception {
		// The first Server registers Dan with a non-ASCII password; the second stands for a
		// restart, where that stored password must still match.
		new Server("Dan").run("Dan /register pässwort");
		Server server = new Server("Dan");
		server.run("Dan /login");
		server.run("Dan /login pässworx");
		server.run("Dan /login pässwort");
		ticks(server, 101);
		// The & written in german.yml arrives as §, so the edited text is used and its colour
		// codes are translated.
		assertEquals(Arrays.asList("§cUsage: /login <password>", "§cWrong password!", "§bWelcome back"), sent(server, "Dan"));
		String log = read("log.txt");
		assertTrue(log.contains("] Dan failed to log in.") && log.contains("] Dan logged in."));
	}

	@Test
	public void remindsUntilRegisteredOrLoggedIn() throws Exception {
		Server server = new Server("Eve");
		server.run("join Fay");
		server.run("Fay /register secret");
		server.run("join Gus");
		ticks(server, 101);
		// Eve was online when the plugin was enabled and got no join event, yet still receives two
		// reminders in 101 ticks.
		assertEquals(Arrays.asList(PLEASE_REGISTER, PLEASE_REGISTER), sent(server, "Eve"));
		server.run("quit Gus");
		assertFalse(main.manager.bl.contains("Gus"));
		server.run("quit Fay");
		// Rejoining replaces Fay's Player object, so her list starts empty and ends up holding
		// only the login prompt and the welcome.
		server.run("join Fay");
		server.tick();
		server.run("Eve /register secret");
		server.run("Fay /login secret");
		ticks(server, 100);
		// Two reminders plus the registration reply; no reminder came in the 100 ticks after
		// registering.
		assertEquals(3, sent(server, "Eve").size());
		assertEquals(Arrays.asList("§cPlease loggin /login <password>", "§bWelcome back"), sent(server, "Fay"));
	}

	@Test
	public void commandsNeedPermissionAndIgnoreOtherSenders() throws Exception {
		Server server = new Server("Hal");
		server.permissions.clear();
		server.run("Hal /login secret");
		server.run("Hal /register secret");
		String noper = "§cYou don´t have access to do this.";
		assertEquals(Arrays.asList(noper, noper), sent(server, "Hal"));
		// A sender that is not a Player; both commands must still return true for it.
		CommandSender console = new CommandSender() {
		};
		assertTrue(new Login_COMMAND().onCommand(console, null, "login", new String[] {"secret"}));
		assertTrue(new Register_COMMAND().onCommand(console, null, "register", new String[] {"secret"}));
	}
}
