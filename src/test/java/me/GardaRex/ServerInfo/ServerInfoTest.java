/*
 * Tests the ServerInfo plugin end to end: each start() builds a StandInServer over the compiled
 * classes, with the JUnit temporary folder as its work folder, which enables the plugin. Each
 * answer() types one command line as a Sender and returns what the plugin replied. The tests check
 * those replies and the config.yml that the plugin writes under plugins/ServerInfo. Within one
 * test, every start() shares the same folder, so a later start reads the file that an earlier one
 * wrote or that the test edited.
 */
package me.GardaRex.ServerInfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

// Each test loads target/classes through the stand-in server and types commands at it.
class ServerInfoTest {
	/**
	 * These 15 names must match the default config's top-level keys exactly, and each is also
	 * typed as a command, as "/" + name.
	 */
	static final Set<String> LINKS = Set.of("forums", "website", "apply", "report", "staff", "info", "teamspeak",
			"discord", "shop", "ip", "facebook", "twitter", "youtube", "contact", "email");
	/**
	 * The no-permission reply, with its colour code already turned into a section sign, expected
	 * from both reload and the link commands.
	 */
	static final String DENIED = "§4You do not have access to this command!";

	@TempDir
	Path dir;

	/**
	 * The record component isOp also supplies the interface's isOp(). An op passes every
	 * permission check, whatever the set holds.
	 */
	record Sender(boolean isOp, Set<String> permissions, List<String> messages) implements CommandSender {
		public void sendMessage(String message) {
			messages.add(message);
		}

		public boolean hasPermission(String name) {
			return isOp || permissions.contains(name);
		}
	}

	StandInServer start() throws Exception {
		return new StandInServer(new File("target/classes"), dir.toFile());
	}

	/**
	 * A fresh sender per call means the list holds only the replies to this one line. Permissions
	 * are matched as exact strings.
	 */
	static List<String> answer(StandInServer server, String line, boolean op, String... permissions) {
		Sender sender = new Sender(op, Set.of(permissions), new ArrayList<>());
		server.dispatch(sender, line);
		return sender.messages();
	}

	Path config() {
		return dir.resolve("plugins/ServerInfo/config.yml");
	}

	/**
	 * Parses the whole file into its top-level keys and values.
	 */
	Map<String, Object> saved() throws Exception {
		return new Yaml().load(Files.readString(config()));
	}

	@Test
	void enableWritesDefaultsAndKeepsSavedValues() throws Exception {
		start();
		Map<String, Object> defaults = saved();
		assertEquals(LINKS, defaults.keySet());
		// Leaves only one key in the file. After the restart, the other 14 must come back from the
		// defaults while "forums" keeps the edited text.
		Files.writeString(config(), "forums: '&aOur forums'\n");
		start();
		Map<String, Object> expected = new HashMap<>(defaults);
		expected.put("forums", "&aOur forums");
		assertEquals(expected, saved());
	}

	@Test
	void helpPageTurnsCodesIntoSectionSigns() throws Exception {
		// The help page arrives as one message with embedded newlines. Only its start and end are
		// checked, and the third argument shows the whole text if an assertion fails.
		List<String> answer = answer(start(), "/serverinfo", false);
		assertEquals(1, answer.size());
		assertTrue(answer.get(0).startsWith("\n \n §f----------§e[ §aHELP §e]§f---------- \n"
				+ "§aServerInfo §ev1.2.0 by DevOne & DevTwo\n"), answer.get(0));
		assertTrue(answer.get(0).endsWith("§e/email §f- The server's support email address! \n "), answer.get(0));
	}

	@Test
	void reloadRereadsConfigForOpsAndHoldersOnly() throws Exception {
		StandInServer server = start();
		String reloaded = "§bThe configuration file has been successfully reloaded.";
		Files.writeString(config(), "forums: '&aNew forums'\n");
		assertEquals(List.of(DENIED), answer(server, "/serverinfo reload", false));
		// The file was already edited, yet the old text is still served, so the config is reread
		// only on reload, not per command.
		assertEquals(List.of("§aForums: §bforums.example"), answer(server, "/forums", true));
		assertEquals(List.of(reloaded), answer(server, "/serverinfo reload", false, "serverinfo.reload"));
		assertEquals(List.of("§aNew forums"), answer(server, "/forums", true));
		Files.writeString(config(), "forums: '&aNewer forums'\n");
		// The argument is matched without regard to case.
		assertEquals(List.of(reloaded), answer(server, "/serverinfo RELOAD", true));
		assertEquals(List.of("§aNewer forums"), answer(server, "/forums", true));
	}

	@Test
	void otherArgumentsGiveTheUsageLine() throws Exception {
		StandInServer server = start();
		// Both an unknown word and an extra word after reload must give the usage line.
		for (String line : List.of("/serverinfo help", "/serverinfo reload now")) {
			assertEquals(List.of("§cUsage: /serverinfo [reload]"), answer(server, line, true), line);
		}
	}

	@Test
	void eachLinkShowsItsOwnMessageToOps() throws Exception {
		StandInServer server = start();
		Map<String, Object> defaults = saved();
		for (String link : LINKS) {
			// The expected reply is the saved default with every & turned into §.
			String expected = ((String) defaults.get(link)).replace('&', '§');
			assertEquals(List.of(expected), answer(server, "/" + link, true), link);
		}
	}

	@Test
	void linksNeedTheirPermissionOrTheWildcard() throws Exception {
		StandInServer server = start();
		// A permission for another link does not grant /forums, while serverinfo.* grants any link
		// to a non-op.
		assertEquals(List.of(DENIED), answer(server, "/forums", false, "serverinfo.website"));
		assertEquals(List.of("§aForums: §bforums.example"), answer(server, "/forums", false, "serverinfo.forums"));
		assertEquals(List.of("§aFacebook: §bfacebook.example"), answer(server, "/facebook", false, "serverinfo.*"));
	}

	@Test
	void noneHidesTheLinkFromEveryone() throws Exception {
		// The folders are created here because the file is written before any start.
		Files.createDirectories(config().getParent());
		Files.writeString(config(), "forums: NONE\n");
		StandInServer server = start();
		// The expected text is the server's reply for a name it has no command for, so the link
		// looks absent even to an op.
		assertEquals(List.of("Unknown command. Type \"/help\" for help."), answer(server, "/forums", true));
	}
}
