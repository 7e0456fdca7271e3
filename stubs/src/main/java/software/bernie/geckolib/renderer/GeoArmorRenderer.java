// Stand-in for the library class software.bernie.geckolib.renderer.GeoArmorRenderer: a humanoid armour model driven by a GeoModel, with one bone per armour slot part.
package software.bernie.geckolib.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

@SuppressWarnings("rawtypes")
public class GeoArmorRenderer<T extends Item> extends HumanoidModel {
	protected final GeoModel<T> model;
	/**
	 * These bones stay null in this stub, whereas GeckoLib sets each one from the baked model
	 * before rendering.
	 */
	protected GeoBone head;
	protected GeoBone body;
	protected GeoBone rightArm;
	protected GeoBone leftArm;
	protected GeoBone rightLeg;
	protected GeoBone leftLeg;
	protected GeoBone rightBoot;
	protected GeoBone leftBoot;

	public GeoArmorRenderer(GeoModel<T> model) {
		super(LayerDefinition.m_171565_(new MeshDefinition().addPart("head", 0).addPart("hat", 0).addPart("body", 0).addPart("right_arm", 0)
				.addPart("left_arm", 0).addPart("right_leg", 0).addPart("left_leg", 0), 64, 32).bakeRoot());
		this.model = model;
	}

	public ResourceLocation getTextureLocation(T animatable) {
		return model.getTextureResource(animatable);
	}

	public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110458_(texture);
	}
}
