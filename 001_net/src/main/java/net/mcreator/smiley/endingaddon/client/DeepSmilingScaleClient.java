/*
 * Doubles the drawn size of the smiley:deep_smiling entity on the client. It does this by scaling
 * the event's pose stack before the living-entity render runs.
 */
package net.mcreator.smiley.endingaddon.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class DeepSmilingScaleClient {
	private DeepSmilingScaleClient() {
	}

	@SubscribeEvent
	public static void onRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
		// Entities are left untouched if their type has no registry key or has a different
		// namespace or path.
		if (id == null || !"smiley".equals(id.m_135827_()) || !"deep_smiling".equals(id.m_135815_()))
			return;

		PoseStack poseStack = event.getPoseStack();
		// Applies a uniform factor of 2 on all three axes before the model is drawn.
		poseStack.m_85841_(2.0F, 2.0F, 2.0F);
	}
}
