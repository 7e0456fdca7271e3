// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.control.FlyingMoveControl.
package net.minecraft.world.entity.ai.control;

public class FlyingMoveControl {
	public FlyingMoveControl() {}
}
