// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.core.animation.AnimationState.
package software.bernie.geckolib.core.animation;

public class AnimationState<T> {
	public AnimationState() {}
	public software.bernie.geckolib.core.animation.AnimationController<T> getController() { return null; }
	public float getLimbSwingAmount() { return 0; }
	public float getPartialTick() { return 0; }
	public boolean isMoving() { return false; }
	public software.bernie.geckolib.core.object.PlayState setAndContinue(software.bernie.geckolib.core.animation.RawAnimation a0) { return null; }
	public void setAnimation(software.bernie.geckolib.core.animation.RawAnimation a0) { }
}
