/*
 * Client-side input hooks that turn a left-click press and the attack key into gun shots, and an R
 * press into a reload request, while a gun-like item is held. Both attack paths go through
 * sendGunFire. It needs f_91074_ set and f_91080_ null, picks the hand through gunHand and
 * isGunLike, throttles by the shared lastFireSentAt and sends a GunAirFirePacket on the
 * SevenDaysV21Network channel. When it returns true the vanilla input is cancelled. Reload
 * requests go out on the InjectedNetwork channel instead.
 */
package net.mcreator.smiley.patch;

import net.mcreator.smiley.injected.GunActionPacket;
import net.mcreator.smiley.injected.GunClientState;
import net.mcreator.smiley.injected.InjectedGunItem;
import net.mcreator.smiley.injected.InjectedNetwork;
import net.mcreator.smiley.v21.GunAirFirePacket;
import net.mcreator.smiley.v21.SevenDaysV21Network;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class GunAirFireClientPatch {
	/**
	 * Wall-clock millis of the last fire packet, shared by both input handlers; starting at 0 lets
	 * the first shot through.
	 */
	private static long lastFireSentAt;

	private GunAirFireClientPatch() {
	}

	@SubscribeEvent
	public static void onMouseButton(InputEvent.MouseButton.Pre event) {
		if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT || event.getAction() != GLFW.GLFW_PRESS) {
			return;
		}
		// Also cancelled when the throttle dropped the packet, so a held gun does not fall back to
		// the vanilla click.
		if (sendGunFire()) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
		if (!event.isAttack()) {
			return;
		}
		if (sendGunFire()) {
			// Keeps the arm swing animation while the vanilla attack itself is cancelled.
			event.setSwingHand(true);
			event.setCanceled(true);
		}
	}

	/**
	 * R with a gun in hand and no screen open asks the server to reload the equipped gun, as the
	 * "Press R to reload" hint tells the player.
	 */
	@SubscribeEvent
	public static void onKey(InputEvent.Key event) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (event.getKey() != GLFW.GLFW_KEY_R || event.getAction() != GLFW.GLFW_PRESS || minecraft.f_91074_ == null || minecraft.f_91080_ != null || gunHand(minecraft) == null) {
			return;
		}
		InjectedNetwork.CHANNEL.sendToServer(new GunActionPacket(GunActionPacket.Action.RELOAD, GunClientState.getEquipped()));
	}

	private static boolean sendGunFire() {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null || minecraft.f_91080_ != null) {
			return false;
		}

		InteractionHand hand = gunHand(minecraft);
		if (hand == null) {
			return false;
		}

		long now = System.currentTimeMillis();
		// Presses under 45 ms apart still return true, so the input is consumed but no packet is
		// sent; sent at 1000, a press at 1030 is swallowed and one at 1045 goes out.
		if (now - lastFireSentAt < 45L) {
			return true;
		}

		lastFireSentAt = now;
		// The flag is true only for the off hand, which is used only when the main hand holds no
		// gun-like item.
		SevenDaysV21Network.CHANNEL.sendToServer(new GunAirFirePacket(hand == InteractionHand.OFF_HAND));
		return true;
	}

	private static InteractionHand gunHand(Minecraft minecraft) {
		if (isGunLike(minecraft.f_91074_.m_21120_(InteractionHand.MAIN_HAND))) {
			return InteractionHand.MAIN_HAND;
		}
		if (isGunLike(minecraft.f_91074_.m_21120_(InteractionHand.OFF_HAND))) {
			return InteractionHand.OFF_HAND;
		}
		return null;
	}

	private static boolean isGunLike(ItemStack stack) {
		Item item = stack.m_41720_();
		if (item instanceof InjectedGunItem) {
			return true;
		}

		// Other items qualify only under the smiley namespace and by path: "agent_peter_gun" or
		// any path containing gun, glock, rifle, smg or shotgun, so a path like "pump_shotgun"
		// matches while every other namespace fails.
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
		if (id == null || !"smiley".equals(id.m_135827_())) {
			return false;
		}

		String path = id.m_135815_();
		return "agent_peter_gun".equals(path) || path.contains("gun") || path.contains("glock") || path.contains("rifle") || path.contains("smg") || path.contains("shotgun");
	}
}
