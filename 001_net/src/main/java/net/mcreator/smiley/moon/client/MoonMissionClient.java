/*
 * Client side of the moon mission. It keeps HUD values delivered through acceptHud, registers an
 * F-bound station key and an above-all overlay on the mod bus, and on each client tick inside the
 * moon dimension it plays a low-oxygen heartbeat on a cooldown. The tick also counts how long the
 * station key is held on an oxygen tank or centre core block and then sends a MoonUsePacket.
 * Because F is also the vanilla swap-offhand key, pending vanilla presses are drained while a
 * station block is targeted. The overlay draws an oxygen gauge placed after the other status
 * icons, a hold-progress bar and a pulsing red tint once oxygen runs out.
 */
package net.mcreator.smiley.moon.client;

import com.mojang.blaze3d.platform.InputConstants;

import org.lwjgl.glfw.GLFW;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.injected.InjectedConfig;
import net.mcreator.smiley.moon.MoonMissionContent;
import net.mcreator.smiley.moon.network.MoonUsePacket;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class MoonMissionClient {
	private static final ResourceLocation MOON_DIMENSION = new ResourceLocation("smiley", "the_moon_mission");
	private static final ResourceLocation O2_ICON_FULL = new ResourceLocation("smiley", "textures/gui/o2_overlay_full.png");
	private static final ResourceLocation O2_ICON_WORN = new ResourceLocation("smiley", "textures/gui/o2_overlay_worn.png");
	private static final ResourceLocation O2_ICON_EMPTY = new ResourceLocation("smiley", "textures/gui/o2_overlay_empty.png");
	/**
	 * Native pixel size of the oxygen textures; drawing scales them to STATUS_ICON_TARGET_HEIGHT.
	 */
	private static final int O2_NATIVE_WIDTH = 66, O2_NATIVE_HEIGHT = 62;
	private static final int STATUS_ICON_TARGET_HEIGHT = 24;
	private static final int STATUS_ICON_GAP = 14;

	private static KeyMapping useStationKey;
	/**
	 * oxygen is on a 0-1000 scale (the overlay divides it by 1000); holdTicks counts consecutive
	 * ticks the key is held on a station.
	 */
	private static int oxygen, fuel, holdTicks, soundCooldown;
	private static boolean heartbeat, active;

	private MoonMissionClient() {
	}

	/**
	 * Only stores the values; the tick and render code read them on later frames.
	 */
	public static void acceptHud(int oxygenValue, int fuelValue, boolean heartbeatValue, boolean activeValue) {
		oxygen = oxygenValue;
		fuel = fuelValue;
		heartbeat = heartbeatValue;
		active = activeValue;
	}

	@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static final class ModBus {
		private ModBus() {
		}

		@SubscribeEvent
		public static void registerKeys(RegisterKeyMappingsEvent event) {
			// Defaults to F in the mod's key category; players can rebind it.
			useStationKey = new KeyMapping("key.smiley.moon_use_station", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_F,
					"key.categories.smiley");
			event.register(useStationKey);
		}

		@SubscribeEvent
		public static void overlays(RegisterGuiOverlaysEvent event) {
			event.registerAboveAll("moon_oxygen", MoonMissionClient::renderOverlay);
		}
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Runs once per tick, in the END phase.
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft mc = Minecraft.m_91087_();
		// Outside the moon, progress and both flags are cleared, so the hold bar and heartbeat
		// stop.
		if (!isClientMoon(mc)) {
			holdTicks = 0;
			active = false;
			heartbeat = false;
			return;
		}

		active = true;
		// Not forced, so this only releases the vanilla swap key while the station key is actually
		// held.
		suppressVanillaOffhandSwap(mc, false);
		if (soundCooldown > 0)
			soundCooldown--;
		// At least 80 ticks pass between heartbeat sounds, and only while the heartbeat flag is
		// set and oxygen is at or below zero.
		if (heartbeat && oxygen <= 0 && soundCooldown <= 0) {
			soundCooldown = 80;
			mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_((SoundEvent) MoonMissionContent.HEARTBEAT_LOW_OXYGEN.get(), 1f));
		}
		// The pattern binds target only when the crosshair is on a block; anything else resets
		// progress.
		if (useStationKey == null || mc.f_91073_ == null || mc.f_91074_ == null
				|| !(mc.f_91077_ instanceof BlockHitResult target)) {
			holdTicks = 0;
			return;
		}
		// The station key must be held on a station block for 40 ticks before the use packet is sent
		if (useStationKey.m_90857_() && isStation(mc.f_91073_.m_8055_(target.m_82425_()))) {
			// After 40 consecutive held ticks one packet is sent and the counter restarts, so a
			// continued hold sends another packet every 40 ticks.
			if (++holdTicks >= 40) {
				holdTicks = 0;
				SmileyMod.PACKET_HANDLER.sendToServer(new MoonUsePacket(target.m_82425_()));
			}
		} else {
			holdTicks = 0;
		}
	}

	@SubscribeEvent
	public static void onKey(InputEvent.Key event) {
		// Checks the raw F key, not the bound key, on both press and repeat, and forces the
		// suppression while a station is targeted.
		if (event.getKey() == GLFW.GLFW_KEY_F && event.getAction() != GLFW.GLFW_RELEASE)
			suppressVanillaOffhandSwap(Minecraft.m_91087_(), true);
	}

	private static boolean isClientMoon(Minecraft mc) {
		return mc.f_91073_ != null && mc.f_91073_.m_46472_().m_135782_().equals(MOON_DIMENSION);
	}

	private static boolean isStation(BlockState state) {
		return state.m_60713_((Block) MoonMissionContent.OXIGEN_TANK.get())
				|| state.m_60713_((Block) MoonMissionContent.CENTER_CORE.get());
	}

	private static boolean isStationTarget(Minecraft mc) {
		return mc.f_91073_ != null && mc.f_91074_ != null && mc.f_91077_ instanceof BlockHitResult target
				&& isStation(mc.f_91073_.m_8055_(target.m_82425_()));
	}

	private static void suppressVanillaOffhandSwap(Minecraft mc, boolean force) {
		if (useStationKey == null || mc == null || mc.f_91066_ == null)
			return;
		if ((force || useStationKey.m_90857_()) && isStationTarget(mc)) {
			// Releases the vanilla swap-offhand key before draining its queued clicks.
			mc.f_91066_.f_92093_.m_7249_(false);
			// Drain pending clicks of the vanilla swap-offhand key
			while (mc.f_91066_.f_92093_.m_90859_()) {
			}
		}
	}

	private static void renderOverlay(ForgeGui gui, GuiGraphics g, float pt, int w, int h) {
		Minecraft mc = Minecraft.m_91087_();
		if (!isClientMoon(mc))
			return;
		int hudX = statusHudOxygenX();
		// Places the gauge 18 px above the icon row's bottom offset (24 px icon plus 14 px gap).
		int hudY = h - STATUS_ICON_TARGET_HEIGHT - STATUS_ICON_GAP - 18;
		// For example, oxygen 500 gives 0.5, so the gauge is half filled.
		renderOxygenIcon(g, hudX, hudY, oxygen / 1000f);
		if (holdTicks > 0) {
			// The bar grows 24 px over 40 ticks; for example, holdTicks 20 gives 20*24/40 = 12 px.
			int cx = w / 2, cy = h / 2 + 24, progress = holdTicks * 24 / 40;
			g.m_280509_(cx - 16, cy - 16, cx + 16, cy + 16, 0x88000000);
			g.m_280509_(cx - 12, cy + 11, cx - 12 + progress, cy + 13, 0xFF5FD8FF);
			g.m_280488_(mc.f_91062_, "F", cx - 3, cy - 5, 0xFFFFFFFF);
		}
		if (heartbeat && oxygen <= 0) {
			// Alpha pulses between about 70 and 130 with the player's tick count, or stays at 70
			// when there is no player.
			int a = (int) (70 + Math.abs(Math.sin((mc.f_91074_ == null ? 0 : mc.f_91074_.f_19797_) * 0.18)) * 60) << 24;
			g.m_280509_(0, 0, w, h, a | 0x550000);
		}
	}

	/**
	 * Skips past the icons drawn before it: 18 + 44 (30-px icon + 14 gap) + 39 (25 + 14) = 101,
	 * plus 122 with the sanity overlay and another 39 with temperature enabled.
	 */
	private static int statusHudOxygenX() {
		int x = 18;
		if (InjectedConfig.isSanityOverlayEnabled())
			x += 122;
		x += statusIconWidth(72, 58) + STATUS_ICON_GAP;
		x += statusIconWidth(64, 62) + STATUS_ICON_GAP;
		if (InjectedConfig.isTemperatureFeatureEnabled())
			x += statusIconWidth(64, 62) + STATUS_ICON_GAP;
		return x;
	}

	private static int statusIconWidth(int nativeWidth, int nativeHeight) {
		// Width keeps the native aspect ratio at 24 px tall, never under 18; for example, 66x62
		// gives round(25.55) = 26.
		return Math.max(18, Math.round(nativeWidth / (float) nativeHeight * STATUS_ICON_TARGET_HEIGHT));
	}

	private static void renderOxygenIcon(GuiGraphics g, int x, int y, float percent) {
		int iconWidth = statusIconWidth(O2_NATIVE_WIDTH, O2_NATIVE_HEIGHT);
		// Any positive fraction fills at least 1 px, and values above 1 are clamped to the full 24
		// px; for example, 0.5 gives 12.
		int fillHeight = percent <= 0f ? 0 : Math.max(1, Math.round(STATUS_ICON_TARGET_HEIGHT * Math.min(1f, percent)));
		float scale = STATUS_ICON_TARGET_HEIGHT / (float) O2_NATIVE_HEIGHT;
		drawScaledIcon(g, O2_ICON_EMPTY, x, y, scale, 0.85f);
		if (fillHeight > 0) {
			// The scissor keeps only the bottom fillHeight rows, so the filled texture rises from
			// the bottom over the dimmed empty one.
			g.m_280588_(x, y + STATUS_ICON_TARGET_HEIGHT - fillHeight, x + iconWidth, y + STATUS_ICON_TARGET_HEIGHT);
			// At 25% or below the worn texture is shown instead of the full one.
			drawScaledIcon(g, percent <= 0.25f ? O2_ICON_WORN : O2_ICON_FULL, x, y, scale, 1f);
			g.m_280618_();
		}
	}

	private static void drawScaledIcon(GuiGraphics g, ResourceLocation texture, int x, int y, float scale, float alpha) {
		g.m_280246_(1f, 1f, 1f, alpha);
		g.m_280168_().m_85836_();
		g.m_280168_().m_252880_(x, y, 0f);
		g.m_280168_().m_85841_(scale, scale, 1f);
		g.m_280163_(texture, 0, 0, 0f, 0f, O2_NATIVE_WIDTH, O2_NATIVE_HEIGHT, O2_NATIVE_WIDTH, O2_NATIVE_HEIGHT);
		g.m_280168_().m_85849_();
		// Restores opaque white so later HUD draws are not tinted by this alpha.
		g.m_280246_(1f, 1f, 1f, 1f);
	}
}
