// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.InteractionResult.
package net.minecraft.world;

public enum InteractionResult {
	CONSUME, FAIL, SUCCESS;
	public static net.minecraft.world.InteractionResult m_19078_(boolean a0) { return null; }
}
