/*
 * Runs the plugin end to end: each test writes or deletes its config file, feeds scripted player
 * actions to the Server stub through standard input, and compares all printed chat lines and block
 * changes with the expected text.
 */
package me.raltania.autotorch;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.Test;

public class AutoTorchTest {
	static final Path CONFIG = Path.of("plugins/AutoTorch/config.yml");

	String run(String config, String input) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		// Null deletes the file so the plugin starts from its defaults.
		if (config == null) Files.deleteIfExists(CONFIG); else Files.writeString(CONFIG, config);
		var out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out));
		Server.main(null);
		return out.toString();
	}

	@Test
	public void defaultsAndRealTorch() throws Exception {
		// The fields are world, x, y, z, light and torch count, then permissions; only the second
		// visit carries a torch, so only its first break places one.
		String at = "a at world1 0 30 0 0 %d AutoTorch.Place\n", breaks = "a break 1 30 0\n";
		assertEquals("a: /autotorch <on|off>\na: \u00a7eYou have enabled the auto torch!\nworld1 0 30 0 is now TORCH\n",
				run(null, at.formatted(0) + "a autotorch\na autotorch on\n" + breaks + at.formatted(1) + breaks + breaks));
		assertTrue(Files.readString(CONFIG).contains("belowY: 50"));
	}

	@Test
	public void existingConfigAndClientTorch() throws Exception {
		String config = "enabledWorlds: w\nbelowY: 50\nminimumLightLevel: 8\nplaceRealTorches: false\nmessageEnable: hi\n";
		// Zero torches, yet one client torch is expected per session, with no second "on" after
		// kick or quit.
		String at = "a at w 0 30 0 0 0 AutoTorch.Place\n", breaks = "a break 1 30 0\n", seen = "a sees TORCH at w 0 30 0\n";
		assertEquals("a: \u00a7ehi\n" + seen + seen + seen, run(config, at + "a autotorch on\n" + breaks + breaks + "a kick\n" + at + breaks + "a quit\n" + at + breaks));
	}
}
