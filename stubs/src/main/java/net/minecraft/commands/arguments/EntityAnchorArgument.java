// Stand-in for the game class net.minecraft.commands.arguments.EntityAnchorArgument: which point of an entity a look-at aims
// from (only its Anchor constants are used).
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
	private EntityAnchorArgument() {
	}

	public static enum Anchor {
		EYES;
	}
}
