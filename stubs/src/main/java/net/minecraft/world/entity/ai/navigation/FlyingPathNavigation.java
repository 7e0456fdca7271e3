// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.navigation.FlyingPathNavigation.
package net.minecraft.world.entity.ai.navigation;

public class FlyingPathNavigation {
	public FlyingPathNavigation() {}
	public void m_26440_(boolean a0) { }
	public void m_26443_(boolean a0) { }
	public void m_7008_(boolean a0) { }
}
