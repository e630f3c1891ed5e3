/*
 * Runs the plug-in end to end: each test makes a Server over a temporary folder, loads
 * target/classes into it, feeds it console lines and scheduler ticks, and checks the printed
 * output and the saved YAML. Standard output goes to a buffer during each test. Calling start()
 * again keeps the folder, so a restart reads what the earlier run saved.
 */
package fr.ralrevio.hardcore;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import fr.ralrevio.hardcore.listeners.PlayerDeath;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.spigotmc.UpdateApi;

/** Runs the plug-in in the stand-in server and reads what it prints. */
public class HardcoreTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	/**
	 * Config path of alice's ban: CraftPlayer derives her UUID from the name alone, so it equals
	 * the key the plug-in writes.
	 */
	private final String alice = "banned-players." + new CraftPlayer("alice").getUniqueId();
	private Server server;

	@Before
	public void capture() {
		// Sends the update check made at enable to a local port; awaitUpdateCheck overrides it,
		// and the next test sets it back.
		System.setProperty("hardcore.update-api", "http://localhost:1");
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/** Starts, or restarts, the server. */
	private void start() throws Exception {
		// Each Server made becomes the one Bukkit returns, replacing the last.
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
	}

	/** Runs console lines, then ticks; gives what was printed. */
	private String run(int ticks, String... lines) {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		for (int i = 0; i < ticks; i++) {
			// Server.main ticks 20 times a second, so 20 ticks here count as one second.
			Bukkit.getScheduler().tick();
		}
		return out.toString();
	}

	private static void seen(String output, String... texts) {
		for (String text : texts) {
			// The whole output is the failure message, to show what was printed instead.
			assertTrue(output, output.contains(text));
		}
	}

	private YamlConfiguration read(String name) {
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/Hardcore/" + name));
	}

	private void write(String name, String yaml) throws Exception {
		Files.write(new File(folder.newFolder("plugins", "Hardcore"), name).toPath(), yaml.getBytes());
	}

	@Test
	public void enableWritesDefaultsAndKeepsMessages() throws Exception {
		write("messages.yml", "ban-prefix: '[HC]'");
		start();
		assertEquals(5, read("config.yml").getInt("temp-ban.time-before-ban"));
		assertEquals(7, read("messages.yml").getKeys(false).size());
		assertEquals("[HC]", read("messages.yml").getString("ban-prefix"));
	}

	@Test
	public void deathRespawnsPlaysTheSoundKicksAndBans() throws Exception {
		start();
		String output = run(20, "join alice", "join bob", "kill alice");
		seen(output, "alice respawned", "alice hears ENTITY_WITHER_DEATH", "bob hears ENTITY_WITHER_DEATH");
		// The kick is expected within 100 ticks of the death: five seconds of time-before-ban at
		// 20 ticks a second.
		seen(run(80), "alice was kicked: [Hardcore] You are temp-banned from this server for 1 hour");
		// 3595 is the hour's 3600 seconds less one per 20 ticks, counted on ticks 1, 21, 41, 61
		// and 81.
		assertEquals(3595, read("config.yml").getInt(alice + ".time"));
	}

	@Test
	public void bannedPlayerIsKickedOnJoinUntilUnbanned() throws Exception {
		start();
		run(100, "join alice", "kill alice");
		String output = run(0, "join alice", "join bob");
		seen(output, "alice was kicked: [Hardcore] You are temp-banned for 59 minutes 55 seconds", "bob joined the game");
		assertFalse(output.contains("alice joined"));
		seen(run(0, "hardcore unban alice", "join alice"), "to console: [Hardcore] alice has been unbanned !", "alice joined the game");
	}

	@Test
	public void unbanRefusesNotBannedNoPermissionAndWrongShape() throws Exception {
		// substring(15) drops the 15 characters of "banned-players." and leaves the UUID; this
		// entry with time 0 is still expected to count as not banned.
		write("config.yml", "banned-players:\n  " + alice.substring(15) + ":\n    time: 0");
		start();
		String output = run(0, "hardcore unban alice", "join bob", "as bob hardcore unban alice", "hardcore", "hardcore unban");
		seen(output, "to console: [Hardcore] This player is not banned from this server !", "to bob: You don't have permission !");
		// Three parts means the usage line was printed exactly twice, once for hardcore and once
		// for hardcore unban.
		assertEquals(3, output.split("to console: \\[Hardcore\\] Usage: /hardcore unban <player>").length);
	}

	@Test
	public void banCountsDownToItsRemovalAndResumesAfterRestart() throws Exception {
		write("config.yml", "temp-ban:\n  ban-time-seconds: 3");
		start();
		run(1, "join alice", "kill alice");
		assertEquals(2, read("config.yml").getInt(alice + ".time"));
		// Restarting reloads the saved ban, and the next tick is expected to resume the countdown
		// from 2 to 1.
		start();
		run(1);
		assertEquals(1, read("config.yml").getInt(alice + ".time"));
		run(20);
		assertFalse(read("config.yml").contains(alice));
	}

	@Test
	public void formatTimeOmitsZeroUnitsAndUsesSingulars() {
		// 90061 = 86400 + 3600 + 60 + 1.
		assertEquals("1 day 1 hour 1 minute 1 second", PlayerDeath.formatTime(90061));
		assertEquals("2 days 3 hours 4 seconds", PlayerDeath.formatTime(183604));
		assertEquals("1 day 2 minutes", PlayerDeath.formatTime(86520));
		assertEquals("", PlayerDeath.formatTime(0));
	}

	@Test
	public void updateCheckLogsANewerVersionOrUpToDate() throws Exception {
		awaitUpdateCheck("9.9", "[INFO] [Hardcore] Version 9.9 is available");
		awaitUpdateCheck(Hardcore.getInstance().getDescription().getVersion(), "[INFO] [Hardcore] The plug-in is up to date");
	}

	private void awaitUpdateCheck(String latest, String logged) throws Exception {
		// Port 0 takes any free port, which is read back for the property; only resource 60258
		// gets an answer.
		HttpServer api = UpdateApi.start(0, "60258=" + latest);
		System.setProperty("hardcore.update-api", "http://localhost:" + api.getAddress().getPort());
		out.reset();
		start();
		// The check runs on its own thread, so this polls up to 100 × 50 ms, five seconds, for the
		// logged line.
		for (int i = 0; i < 100 && !out.toString().contains(logged); i++) {
			Thread.sleep(50);
		}
		api.stop(0);
		seen(out.toString(), logged);
	}
}
