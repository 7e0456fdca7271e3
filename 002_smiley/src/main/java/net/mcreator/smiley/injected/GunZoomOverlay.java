package net.mcreator.smiley.injected;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The sniper zoom: sneak and use toggles it; while it is on, the view narrows to a quarter. It
 * drops as soon as the zoomed gun leaves the main hand.
 */
@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class GunZoomOverlay {
	private static final float ZOOM_FOV = 0.25F;
	private static GunDefinition zoomed;

	private GunZoomOverlay() {
	}

	public static void toggleRequested(GunDefinition definition) {
		zoomed = zoomed == definition ? null : definition;
	}

	@SubscribeEvent
	public static void onFov(ComputeFovModifierEvent event) {
		if (zoomed == null)
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null || !(minecraft.f_91074_.m_21205_().m_41720_() instanceof InjectedGunItem gun) || gun.definition() != zoomed) {
			zoomed = null;
			return;
		}
		event.setNewFovModifier(event.getNewFovModifier() * ZOOM_FOV);
	}
}
