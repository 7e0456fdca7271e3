/*
 * Forces a third-person back camera while grabbed and restores the earlier camera type 40 ticks
 * after release.
 */
package net.mcreator.smiley.client;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class DevilHandCameraClient {

	private static CameraType previousCameraType;
	private static int returnDelayTicks;

	private DevilHandCameraClient() {}

	public static void setGrabbed(boolean grabbed) {
		Minecraft minecraft = Minecraft.m_91087_();
		if(grabbed) {
			// Saved only on the first grab, so repeated grab calls don't overwrite it with the
			// forced third-person type.
			if(previousCameraType == null) {
				previousCameraType = minecraft.f_91066_.m_92176_();
			}
			// A grab during a pending release cancels the restore countdown.
			returnDelayTicks = 0;
			minecraft.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
		} else {
			returnDelayTicks = 40; // 2 seconds
		}
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if(event.phase != TickEvent.Phase.END || returnDelayTicks <= 0) {
			return;
		}
		returnDelayTicks--;
		if(returnDelayTicks == 0) {
			Minecraft minecraft = Minecraft.m_91087_();
			// Falls back to first person if nothing was saved, then clears the saved type for the
			// next grab.
			minecraft.f_91066_.m_92157_(previousCameraType != null ? previousCameraType : CameraType.FIRST_PERSON);
			previousCameraType = null;
		}
	}

}
