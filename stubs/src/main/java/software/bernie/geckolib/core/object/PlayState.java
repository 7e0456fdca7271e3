// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.core.object.PlayState.
package software.bernie.geckolib.core.object;

public enum PlayState {
	CONTINUE, STOP;
}
