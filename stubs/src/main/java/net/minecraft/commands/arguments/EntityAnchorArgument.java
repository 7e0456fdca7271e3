// Stand-in (generated from the mod's calls) for the game class net.minecraft.commands.arguments.EntityAnchorArgument.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
	public EntityAnchorArgument() {}
	public static enum Anchor {
		EYES;
	}
}
