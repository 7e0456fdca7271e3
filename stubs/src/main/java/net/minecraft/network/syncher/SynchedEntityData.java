// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.syncher.SynchedEntityData.
package net.minecraft.network.syncher;

public class SynchedEntityData {
	public SynchedEntityData() {}
	public static java.lang.Object m_135353_(java.lang.Class a0, java.lang.Object a1) { return null; }
}
