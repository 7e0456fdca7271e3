// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.phys.EntityHitResult.
package net.minecraft.world.phys;

public class EntityHitResult {
	public EntityHitResult() {}
	public net.minecraft.world.phys.Vec3 m_82450_() { return null; }
	public net.minecraft.world.entity.Entity m_82443_() { return null; }
}
