/*
 * Drives the plug-in end to end through the console Server. Each test gets a fresh server that
 * loads the plug-in into a temporary plugins folder, then feeds it console lines and checks what
 * it printed. The type helper is the only channel: it hands lines to Server.handle, then returns
 * and clears the captured output, so each assertion sees only what was printed since the previous
 * call.
 */
package me.nordero.feelings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;
import org.yaml.snakeyaml.Yaml;

/** The plug-in as the console server loads it: plugin.yml, Main, onEnable; then players type its commands. */
class EmotionsTest {
	/**
	 * The expected chat prefix, with colour codes already in the § form they take on the console.
	 */
	private static final String PREFIX = "§7[§bEmotions§7] ";

	@TempDir
	File plugins;
	/**
	 * Receives all console output; type() reads it and then resets it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void enable() throws Exception {
		// A new Server makes itself the one Bukkit hands out, so Bukkit.getPlayer in the emote
		// test finds this test's players.
		server = new Server(new PrintStream(out, true, "UTF-8"));
		server.load(plugins);
	}

	/** Hands the lines to the server and returns what it printed since the last call. */
	private List<String> type(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
		// \R splits on any line break whatever the platform separator. With nothing printed, the
		// list holds one empty string, which the console case relies on.
		List<String> printed = Arrays.asList(new String(out.toByteArray(), StandardCharsets.UTF_8).split("\\R"));
		out.reset();
		return printed;
	}

	private File config() {
		return new File(plugins, "Emotions/config.yml");
	}

	@Test
	void enableWritesTheConfigAndGivesEachCommandItsExecutor() throws Exception {
		assertTrue(new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8)
				.contains("hug: '&b{player} &7hugs &b{target} &7with so much love!'"));
		// The banner is logged while the server loads in enable(), so the first type call returns
		// it together with the join, which prints nothing itself.
		assertTrue(type("join Alice 0 64 0").contains("[INFO] ##   Emotions Core Plugin Enabled (#001)       ##"));
		for (String command : Arrays.asList("hug", "kiss", "lick", "slap", "swear", "tag", "amazed", "spit",
				"emotions", "dance", "tickle", "greet")) {
			// With no target, every command must still answer Alice privately; get(0) is the first
			// line it printed.
			assertTrue(type("Alice /" + command).get(0).startsWith("[to Alice] "), command);
		}
	}

	@Test
	void disableLogsTheBanner() {
		// Called with no lines, type() only clears the enable output, so the next call holds just
		// what stop printed.
		type();
		server.stop();
		assertTrue(type().contains("[INFO] ##   Emotions Core Plugin Disabled (#001)      ##"));
	}

	@ParameterizedTest
	@CsvSource({"hug, HEART, HEAL", "kiss, COLOURED_DUST, HEAL", "lick, LAVADRIP, HEAL",
			"slap, SMALL_SMOKE, BLINDNESS", "swear, GHAST_SHOOT, HEAL", "tag, HAPPY_VILLAGER, LEVITATION",
			"amazed, CLOUD, LUCK", "spit, SNOWBALL_BREAK, GLOWING", "dance, WATERDRIP, CONFUSION",
			"tickle, FOOTSTEP, SPEED", "greet, INSTANT_SPELL, HEALTH_BOOST"})
	void emoteBroadcastsItsMessagePlaysItsEffectAndGivesItsPotion(String command, String effect, String potion) {
		// The expected text comes from the packaged default config, with & turned into § and the
		// placeholders filled. For example, hug gives PREFIX + "§bAlice §7hugs §bBob §7with so
		// much love!".
		Map<?, ?> emotions = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		Map<?, ?> messages = (Map<?, ?>) ((Map<?, ?>) emotions.get("Emotions")).get("Messages");
		String message = PREFIX + ((String) messages.get(command)).replace("&", "§").replace("{player}", "Alice")
				.replace("{target}", "Bob");
		// Bob stands 1 block from Alice and Carol 30 blocks away, and the message must still be
		// broadcast exactly once.
		List<String> printed = type("join Alice 0 64 0", "join Bob 1 64 0", "join Carol 30 64 0",
				"Alice /" + command + " Bob");
		assertEquals(1, printed.stream().filter(line -> line.startsWith(PREFIX)).count(), "one broadcast");
		assertTrue(printed.contains(message), "a far bystander stops nothing");

		// The potion and the particle are checked on the first tick's output, not on the command's
		// output.
		List<String> firstTick = type("tick");
		assertTrue(firstTick.contains("potion Bob " + potion));
		// An effect line ends in its coordinates, so only its start is matched.
		assertTrue(firstTick.stream().anyMatch(line -> line.startsWith("effect " + effect + " ")));
		Player bob = Bukkit.getPlayer("Bob");
		assertTrue(bob.hasPotionEffect(PotionEffectType.valueOf(potion)));
		double health = bob.getHealth();
		type("tick");
		// A second tick must take exactly 0.1 health from Bob, counted from his health after the
		// first tick; 1e-9 absorbs floating-point rounding.
		assertEquals(health - 0.1, bob.getHealth(), 1e-9);
	}

	@Test
	void emotionsShowsTheHelpPageAndReloadReadsTheEditedConfig() throws Exception {
		type("join Alice 0 64 0", "join Bob 1 64 0");
		assertTrue(type("Alice /emotions").contains("[to Alice] §7  Emotions Help Page!"));

		// The file on disk is edited, so reload must reread it for hug's message to say squeezes.
		String edited = new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8)
				.replace("&7hugs", "&7squeezes");
		Files.write(config().toPath(), edited.getBytes(StandardCharsets.UTF_8));
		assertTrue(type("Alice /emotions reload").contains("[to Alice] " + PREFIX + "Config has been reloaded!"));
		assertTrue(type("Alice /hug Bob").contains(PREFIX + "§bAlice §7squeezes §bBob §7with so much love!"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"hug", "kiss", "lick", "slap", "swear", "tag", "amazed", "spit", "dance", "tickle",
			"greet"})
	void emoteRepliesToAMissingAbsentOrFarPlayer(String command) {
		// Bob is online but 30 blocks away, out of reach, while Dave never joins.
		type("join Bob 30 64 0", "join Alice 0 64 0");
		assertEquals(Arrays.asList("[to Alice] " + PREFIX + "§7Please specify a player!"), type("Alice /" + command));
		assertEquals(Arrays.asList("[to Alice] " + PREFIX + "Could not find the player:§b Dave"),
				type("Alice /" + command + " Dave"));
		assertEquals(Arrays.asList("[to Alice] " + PREFIX + "They are too far!"), type("Alice /" + command + " Bob"));
		// The console is no Player, so nothing is printed and type returns its single empty
		// string.
		assertEquals(Arrays.asList(""), type("console /" + command + " Bob"), "the console is no player");
	}
}
