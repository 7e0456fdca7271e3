/*
 * Renders AgentDavidArmorItem through GeckoLib's armor renderer with an AgentDavidArmorModel. At
 * construction every one of the eight bone fields gets a placeholder bone, and the render type is
 * chosen from the item's own texture lookup.
 */
package net.mcreator.smiley.client.renderer;

import net.mcreator.smiley.item.AgentDavidArmorItem;
import net.mcreator.smiley.item.model.AgentDavidArmorModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class AgentDavidArmorRenderer extends GeoArmorRenderer<AgentDavidArmorItem> {
	public AgentDavidArmorRenderer() {
		super(new AgentDavidArmorModel());
		// Each bone is built with no parent, a slot name of the form armorX and the same false, 0,
		// false, false arguments, so none of the eight fields starts out null.
		this.head = new GeoBone(null, "armorHead", Boolean.valueOf(false), Double.valueOf(0), Boolean.valueOf(false), Boolean.valueOf(false));
		this.body = new GeoBone(null, "armorBody", Boolean.valueOf(false), Double.valueOf(0), Boolean.valueOf(false), Boolean.valueOf(false));
		this.rightArm = new GeoBone(null, "armorRightArm", Boolean.valueOf(false), Double.valueOf(0), Boolean.valueOf(false), Boolean.valueOf(false));
		this.leftArm = new GeoBone(null, "armorLeftArm", Boolean.valueOf(false), Double.valueOf(0), Boolean.valueOf(false), Boolean.valueOf(false));
		this.rightLeg = new GeoBone(null, "armorRightLeg", Boolean.valueOf(false), Double.valueOf(0), Boolean.valueOf(false), Boolean.valueOf(false));
		this.leftLeg = new GeoBone(null, "armorLeftLeg", Boolean.valueOf(false), Double.valueOf(0), Boolean.valueOf(false), Boolean.valueOf(false));
		this.rightBoot = new GeoBone(null, "armorRightBoot", Boolean.valueOf(false), Double.valueOf(0), Boolean.valueOf(false), Boolean.valueOf(false));
		this.leftBoot = new GeoBone(null, "armorLeftBoot", Boolean.valueOf(false), Double.valueOf(0), Boolean.valueOf(false), Boolean.valueOf(false));
	}

	@Override
	public RenderType getRenderType(AgentDavidArmorItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture and bufferSource arguments are ignored; the texture is fetched again through
		// getTextureLocation for the same animatable and handed to RenderType.m_110473_, so only
		// that lookup decides which texture is used.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
