// Stand-in (generated from the mod's calls) for the game class software.bernie.geckolib.renderer.GeoArmorRenderer.
package software.bernie.geckolib.renderer;

public class GeoArmorRenderer<T> extends net.minecraft.client.model.HumanoidModel {
	public GeoArmorRenderer() {}
	public net.minecraft.resources.ResourceLocation getTextureLocation(T a0) { return null; }
	public java.lang.Object body;
	public java.lang.Object head;
	public java.lang.Object leftArm;
	public java.lang.Object leftBoot;
	public java.lang.Object leftLeg;
	public java.lang.Object rightArm;
	public java.lang.Object rightBoot;
	public java.lang.Object rightLeg;
	public java.lang.Object getRenderType(net.minecraft.world.item.ArmorItem a0, net.minecraft.resources.ResourceLocation a1, net.minecraft.client.renderer.MultiBufferSource a2, float a3) { return null; }
}
