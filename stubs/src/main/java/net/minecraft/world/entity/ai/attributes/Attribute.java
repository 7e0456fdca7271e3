// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.ai.attributes.Attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	public Attribute() {}
}
