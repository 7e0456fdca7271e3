// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.state.properties.IntegerProperty.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty {
	public IntegerProperty() {}
}
