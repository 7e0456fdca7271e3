package net.mcreator.smiley;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import stubhost.Host;

/** Boots the stand-in host once for the test run, as its main class does, and records what it prints. */
final class HostSession {
	private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
	private static boolean loaded;

	private HostSession() {
	}

	static synchronized void boot() {
		if (loaded)
			return;
		Host.out = new PrintStream(OUTPUT, true, StandardCharsets.UTF_8);
		Host.load();
		loaded = true;
	}

	/** Runs one line of player input and returns what the host printed for it. */
	static synchronized String run(String line) {
		boot();
		int start = OUTPUT.size();
		Host.run(line);
		return OUTPUT.toString(StandardCharsets.UTF_8).substring(start);
	}

	static synchronized String output() {
		return OUTPUT.toString(StandardCharsets.UTF_8);
	}
}
