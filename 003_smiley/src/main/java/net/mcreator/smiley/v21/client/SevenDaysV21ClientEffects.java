/*
 * Runs short client-side effects started by ClientEffectPacket and sends F-key use requests to the
 * server. handle sets a countdown for a cinematic zoom, a screen fade or a radio caption, or opens
 * a screen. Each client tick lowers the countdowns, and the FOV and GUI handlers turn the
 * remaining ticks into zoom, darkness or visible text. targetBlock is shared by the key handler
 * and the prompt drawing, so the on-screen F prompt appears exactly when pressing F would send a
 * packet.
 */
package net.mcreator.smiley.v21.client;

import net.mcreator.smiley.v21.ClientEffectPacket;
import net.mcreator.smiley.v21.SevenDaysV21Content;
import net.mcreator.smiley.v21.SevenDaysV21Network;
import net.mcreator.smiley.v21.UseTargetPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class SevenDaysV21ClientEffects {
	private static final ResourceLocation F_PROMPT = new ResourceLocation("smiley", "textures/gui/v21/f_prompt.png");
	private static int focusTicks;
	private static int focusMax;
	/**
	 * Set from zoom packets but never read here; only focusTicks and focusMax drive the zoom.
	 */
	private static BlockPos focusPos;
	private static int fadeTicks;
	private static int fadeMax;
	private static int radioTextTicks;
	private static String radioText = "";

	private SevenDaysV21ClientEffects() {
	}

	public static void handle(ClientEffectPacket packet) {
		if (packet.type == 0) {
			focusPos = packet.pos;
			// Durations are floored at 1 so a zero or negative duration still runs for one tick,
			// and the stored maximum is never zero when used as a divisor.
			focusTicks = Math.max(1, packet.duration);
			focusMax = focusTicks;
		} else if (packet.type == 1) {
			fadeTicks = Math.max(1, packet.duration);
			fadeMax = fadeTicks;
		} else if (packet.type == 2) {
			radioText = packet.text;
			radioTextTicks = Math.max(1, packet.duration);
		} else if (packet.type == 3) {
			Minecraft.m_91087_().m_91152_(new SevenDaysConfigScreen());
		} else if (packet.type == 4) {
			Minecraft.m_91087_().m_91152_(new RadioWorkbenchScreen(packet.pos));
		}
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		if (focusTicks > 0) {
			focusTicks--;
		}
		if (fadeTicks > 0) {
			fadeTicks--;
		}
		if (radioTextTicks > 0) {
			radioTextTicks--;
		}
	}

	@SubscribeEvent
	public static void onKey(InputEvent.Key event) {
		// GLFW key 70 is F and action 1 is a press, so holding the key or releasing it does
		// nothing.
		if (event.getKey() != 70 || event.getAction() != 1) {
			return;
		}
		Minecraft mc = Minecraft.m_91087_();
		// The request is sent only with no screen open and a player, level and connection all
		// present.
		if (mc.f_91080_ != null || mc.f_91074_ == null || mc.f_91073_ == null || mc.m_91403_() == null) {
			return;
		}
		BlockPos target = targetBlock(mc);
		if (target != null) {
			SevenDaysV21Network.CHANNEL.sendToServer(new UseTargetPacket(target));
		}
	}

	@SubscribeEvent
	public static void onFov(ComputeFovModifierEvent event) {
		if (focusTicks <= 0 || focusMax <= 0) {
			return;
		}
		// The zoom starts at a 0.74 FOV multiplier and eases back to 1.0 as ticks run out; halfway
		// through, progress is 0.5 and the multiplier is 0.87.
		float progress = 1.0F - focusTicks / (float) focusMax;
		float cinematic = 0.74F + 0.26F * progress;
		event.setNewFovModifier(event.getNewFovModifier() * cinematic);
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Post event) {
		Minecraft mc = Minecraft.m_91087_();
		GuiGraphics g = event.getGuiGraphics();
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		if (mc.f_91080_ == null && targetBlock(mc) != null) {
			int size = 34;
			// The 64x64 prompt texture is scaled to 34 px and centred 24 px below the middle of
			// the screen.
			g.m_280411_(F_PROMPT, w / 2 - size / 2, h / 2 + 24, size, size, 0.0F, 0.0F, 64, 64, 64, 64);
		}
		if (radioTextTicks > 0 && !radioText.isEmpty()) {
			g.m_280137_(mc.f_91062_, radioText, w / 2, h / 2 - 54, 15201279);
		}
		if (fadeTicks <= 0 || fadeMax <= 0) {
			return;
		}
		float center = fadeMax / 2.0F;
		// The fade is a triangle over its length: progress is 1 at both ends and 0 at the
		// midpoint, so with fadeMax 40 the alpha is 0 at 40 ticks, 102 at 30 and 205 at 20.
		float progress = Math.min(1.0F, Math.abs(fadeTicks - center) / center);
		int alpha = (int) (205.0F * (1.0F - progress));
		// Shifting the alpha into the top byte with black RGB darkens the whole screen.
		g.m_280509_(0, 0, w, h, alpha << 24);
	}

	private static BlockPos targetBlock(Minecraft mc) {
		HitResult hit = mc.f_91077_;
		if (!(hit instanceof BlockHitResult blockHit) || mc.f_91073_ == null || mc.f_91074_ == null) {
			return null;
		}
		BlockPos pos = blockHit.m_82425_();
		// Blocks farther than 5 from the player's block position are ignored, even if the
		// crosshair hits them.
		if (!mc.f_91074_.m_20183_().m_123314_(pos, 5.0D)) {
			return null;
		}
		Block block = mc.f_91073_.m_8055_(pos).m_60734_();
		// Only the radio, generator and radio workbench blocks count as targets; any other block
		// gives null.
		return block != SevenDaysV21Content.RADIO && block != SevenDaysV21Content.GENERATOR
				&& block != SevenDaysV21Content.RADIO_WORKBENCH ? null : pos;
	}
}
