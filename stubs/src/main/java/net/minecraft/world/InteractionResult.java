// Stand-in for the game enum net.minecraft.world.InteractionResult: the outcome of a use or click.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, PASS, FAIL;

	/** sidedSuccess: SUCCESS on the client, CONSUME on the server. */
	public static InteractionResult m_19078_(boolean clientSide) {
		return clientSide ? SUCCESS : CONSUME;
	}

	/** Whether the action was taken. */
	public boolean consumesAction() {
		return this == SUCCESS || this == CONSUME;
	}
}
