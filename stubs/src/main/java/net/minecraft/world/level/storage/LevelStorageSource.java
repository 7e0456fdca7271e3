// Stand-in for the game class net.minecraft.world.level.storage.LevelStorageSource: the worlds saved under saves/, one folder each with a
// level.dat (here a properties file: LevelName, LastPlayed); lists, opens and deletes them.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public class LevelStorageSource {
	private final Path baseDir;

	public LevelStorageSource(Path baseDir) {
		this.baseDir = baseDir;
	}

	/** findLevelCandidates: every folder under saves/ that holds a level.dat. */
	public LevelStorageSource.LevelCandidates m_230833_() throws IOException {
		List<Path> dirs = new ArrayList<>();
		if (Files.isDirectory(baseDir)) {
			try (Stream<Path> list = Files.list(baseDir)) {
				list.filter(dir -> Files.isRegularFile(dir.resolve("level.dat"))).sorted().forEach(dirs::add);
			}
		}
		return new LevelStorageSource.LevelCandidates(dirs);
	}

	/** loadLevelSummaries */
	public CompletableFuture<List<LevelSummary>> m_230813_(LevelStorageSource.LevelCandidates candidates) {
		return CompletableFuture.supplyAsync(() -> {
			List<LevelSummary> summaries = new ArrayList<>();
			for (Path dir : candidates.dirs) {
				Properties data = read(dir);
				String id = dir.getFileName().toString();
				summaries.add(new LevelSummary(id, data.getProperty("LevelName", id), Long.parseLong(data.getProperty("LastPlayed", "0"))));
			}
			return summaries;
		});
	}

	/** createAccess: opens the world folder (made if missing). */
	public LevelStorageSource.LevelStorageAccess m_78260_(String levelId) throws IOException {
		Path dir = baseDir.resolve(levelId);
		Files.createDirectories(dir);
		return new LevelStorageSource.LevelStorageAccess(levelId, dir);
	}

	static Properties read(Path dir) {
		Properties data = new Properties();
		try (InputStream in = Files.newInputStream(dir.resolve("level.dat"))) {
			data.load(in);
		} catch (IOException e) {
			// A world without a readable level.dat is listed under its folder name.
		}
		return data;
	}

	public static class LevelCandidates {
		private final List<Path> dirs;

		LevelCandidates(List<Path> dirs) {
			this.dirs = dirs;
		}
	}

	public static class LevelStorageAccess implements AutoCloseable {
		private final String levelId;
		private final Path dir;

		LevelStorageAccess(String levelId, Path dir) {
			this.levelId = levelId;
			this.dir = dir;
		}

		/** Writes the world's level.dat. */
		public void saveLevelData(String levelName) throws IOException {
			Properties data = read(dir);
			data.setProperty("LevelName", levelName);
			data.setProperty("LastPlayed", Long.toString(System.currentTimeMillis()));
			try (OutputStream out = Files.newOutputStream(dir.resolve("level.dat"))) {
				data.store(out, null);
			}
		}

		/** deleteLevel: removes the world folder and everything in it. */
		public void m_78311_() throws IOException {
			try (Stream<Path> walk = Files.walk(dir)) {
				for (Path path : walk.sorted(Comparator.reverseOrder()).toList())
					Files.delete(path);
			}
		}

		@Override
		public void close() {
		}
	}
}
