// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.storage.LevelStorageSource.
package net.minecraft.world.level.storage;

public class LevelStorageSource {
	public LevelStorageSource() {}
	public java.util.concurrent.CompletableFuture<java.util.List<net.minecraft.world.level.storage.LevelSummary>> m_230813_(net.minecraft.world.level.storage.LevelStorageSource.LevelCandidates a0) { return null; }
	public net.minecraft.world.level.storage.LevelStorageSource.LevelCandidates m_230833_() { return null; }
	public static class LevelCandidates {
		public LevelCandidates() {}
	}
	public static class LevelStorageAccess {
		public LevelStorageAccess() {}
		public void m_78311_() { }
	}
}
