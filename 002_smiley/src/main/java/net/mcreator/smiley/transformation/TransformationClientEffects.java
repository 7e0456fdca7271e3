/*
 * Drives client-side screen effects requested through apply with an integer type: black screen,
 * camera shake, a rendered entity overlay, a full-screen image, a forced look with limited camera
 * speed, and a stop for both behind-you effects. Each effect is a static countdown; onClientTick
 * decrements them, onCameraAngles and onRenderGui read them every frame, and onMovementInput
 * clears movement while either behind-you counter is active. The overlay entity is cached and
 * rebuilt whenever the client level changes.
 */
package net.mcreator.smiley.transformation;

import net.mcreator.smiley.transformation.entity.SufferingSmileyOverlayEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class TransformationClientEffects {
	private static final String SUFFERING_ANIMATION = "suffering";
	private static final ResourceLocation BEHIND_YOU_TEXTURE = ResourceLocation.m_214293_("smiley", "textures/gui/behindyou.png");
	private static final int BEHIND_YOU_TEXTURE_WIDTH = 1920;
	private static final int BEHIND_YOU_TEXTURE_HEIGHT = 1080;
	private static final float BEHIND_YOU_CAMERA_MAX_STEP = 1.6F;
	private static final float SUFFERING_OVERLAY_SCALE_MULTIPLIER = 3.0F;
	private static final float SUFFERING_OVERLAY_BOTTOM_OFFSET = 0.15F;

	/**
	 * Remaining client ticks per effect; zero means the effect is inactive.
	 */
	private static int blackScreenTicks;
	private static int shakeTicks;
	private static int sufferingOverlayTicks;
	private static int behindYouOverlayTicks;
	private static int behindYouLookTicks;
	private static int behindYouMoveSoundCooldown;
	private static float shakeStrength;
	private static float behindYouTargetYaw;
	/**
	 * Previous camera angles plus the flag below form the baseline that tickBehindYouCamera limits
	 * movement against.
	 */
	private static float behindYouPrevYaw;
	private static float behindYouPrevPitch;
	private static boolean behindYouHasPreviousCamera;
	private static SufferingSmileyOverlayEntity sufferingEntity;

	private TransformationClientEffects() {
	}

	public static void apply(int type, int ticks, float strength) {
		apply(type, ticks, strength, 0.0F);
	}

	/**
	 * Overlapping requests keep the longer duration through max instead of restarting: 40 ticks
	 * left plus a request for 20 still leaves 40. Type 4 reads strength as the target yaw, and
	 * unmatched types do nothing.
	 */
	public static void apply(int type, int ticks, float strength, float extra) {
		if (type == 0) {
			blackScreenTicks = Math.max(blackScreenTicks, ticks);
		} else if (type == 1) {
			shakeTicks = Math.max(shakeTicks, ticks);
			shakeStrength = Math.max(shakeStrength, strength);
		} else if (type == 2) {
			sufferingOverlayTicks = Math.max(sufferingOverlayTicks, ticks);
			SufferingSmileyOverlayEntity entity = getSufferingEntity();
			if (entity != null) {
				ensureSufferingAnimation(entity);
			}
		} else if (type == 3) {
			behindYouOverlayTicks = Math.max(behindYouOverlayTicks, ticks);
		} else if (type == 4) {
			startBehindYouLook(ticks, strength);
		} else if (type == 5) {
			stopBehindYou();
		}
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		if (blackScreenTicks > 0) {
			blackScreenTicks--;
		}
		if (shakeTicks > 0) {
			shakeTicks--;
			// Strength resets when the shake ends, so the next shake's max starts from zero
			// instead of inheriting the old peak.
			if (shakeTicks == 0) {
				shakeStrength = 0.0F;
			}
		}
		if (sufferingOverlayTicks > 0) {
			sufferingOverlayTicks--;
			SufferingSmileyOverlayEntity entity = getSufferingEntity();
			if (entity != null) {
				ensureSufferingAnimation(entity);
				entity.m_8119_();
			}
		}
		if (behindYouOverlayTicks > 0) {
			behindYouOverlayTicks--;
		}
		if (behindYouMoveSoundCooldown > 0) {
			behindYouMoveSoundCooldown--;
		}
		// Runs every tick because tickBehindYouCamera handles its own inactive case by clearing
		// the baseline flag.
		tickBehindYouCamera(Minecraft.m_91087_());
	}

	@SubscribeEvent
	public static void onMovementInput(MovementInputUpdateEvent event) {
		// While either behind-you effect runs, every field of the player's Input is cleared to
		// zero or false, leaving the player unable to move.
		if (behindYouOverlayTicks <= 0 && behindYouLookTicks <= 0) {
			return;
		}
		Input input = event.getInput();
		input.f_108566_ = 0.0F;
		input.f_108567_ = 0.0F;
		input.f_108568_ = false;
		input.f_108569_ = false;
		input.f_108570_ = false;
		input.f_108571_ = false;
		input.f_108572_ = false;
		input.f_108573_ = false;
	}

	@SubscribeEvent
	public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null) {
			return;
		}
		// Adding the m_91296_ fraction to the tick count lets the sine offsets change smoothly
		// between ticks.
		float time = minecraft.f_91074_.f_19797_ + minecraft.m_91296_();
		if (shakeTicks > 0) {
			// The remaining ticks set the fade, with a floor so the shake stays visible until it
			// ends: 70 ticks gives 0.5 and 10 ticks gives the 0.15 floor, so strength 2 at 70
			// ticks swings about 1 degree.
			float fade = Mth.m_14036_(shakeTicks / 140.0F, 0.15F, 1.0F);
			float power = shakeStrength * fade;
			event.setYaw(event.getYaw() + Mth.m_14031_(time * 1.7F) * power);
			event.setPitch(event.getPitch() + Mth.m_14089_(time * 2.1F) * power * 0.75F);
			event.setRoll(event.getRoll() + Mth.m_14031_(time * 2.9F) * power * 1.15F);
		}
		if (behindYouOverlayTicks > 0 || behindYouLookTicks > 0) {
			float progress = behindYouLookTicks > 0 ? getBehindYouLookProgress(minecraft.f_91074_.m_146908_()) : 0.0F;
			// The image overlay takes precedence with a fixed mild wobble; during the look alone
			// the wobble grows toward the target, so progress 1 gives power 9.35 at speed 8.4.
			float power = behindYouOverlayTicks > 0 ? 0.55F : 0.85F + progress * 8.5F;
			float speed = behindYouOverlayTicks > 0 ? 2.3F : 2.6F + progress * 5.8F;
			event.setYaw(event.getYaw() + Mth.m_14031_(time * speed) * power);
			event.setPitch(event.getPitch() + Mth.m_14089_(time * (speed + 0.7F)) * power * 0.65F);
			event.setRoll(event.getRoll() + Mth.m_14031_(time * (speed + 1.4F)) * power * 0.9F);
		}
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Post event) {
		int width = event.getWindow().m_85445_();
		int height = event.getWindow().m_85446_();
		if (behindYouOverlayTicks > 0) {
			float time = behindYouOverlayTicks + Minecraft.m_91087_().m_91296_();
			// The image jitters up to 3 pixels horizontally and 2 vertically, so it is drawn 4
			// pixels beyond each edge to keep the screen covered.
			int offsetX = Math.round(Mth.m_14031_(time * 0.75F) * 3.0F);
			int offsetY = Math.round(Mth.m_14089_(time * 0.58F) * 2.0F);
			event.getGuiGraphics().m_280411_(BEHIND_YOU_TEXTURE, offsetX - 4, offsetY - 4, width + 8, height + 8, 0.0F,
					0.0F, BEHIND_YOU_TEXTURE_WIDTH, BEHIND_YOU_TEXTURE_HEIGHT, BEHIND_YOU_TEXTURE_WIDTH,
					BEHIND_YOU_TEXTURE_HEIGHT);
		}
		if (sufferingOverlayTicks > 0) {
			SufferingSmileyOverlayEntity entity = getSufferingEntity();
			if (entity != null) {
				entity.m_146922_(180.0F);
				entity.m_146926_(0.0F);
				entity.f_20883_ = 180.0F;
				entity.f_20885_ = 180.0F;
				ensureSufferingAnimation(entity);
				// The scale comes from the shorter screen side: at 1920x1080, 360 is clamped to
				// 210 and tripled to 630, and y becomes 1080 + 95, placing the entity's anchor
				// below the bottom edge.
				int baseScale = Mth.m_14045_(Math.min(width, height) / 3, 150, 210);
				int scale = Math.round(baseScale * SUFFERING_OVERLAY_SCALE_MULTIPLIER);
				int y = height + Math.round(scale * SUFFERING_OVERLAY_BOTTOM_OFFSET);
				InventoryScreen.renderEntityInInventoryFollowsAngle(event.getGuiGraphics(), width / 2, y, scale, 0.0F,
						0.0F, entity);
			}
		}
		// Drawn last so the black fill covers both overlays above.
		if (blackScreenTicks > 0) {
			event.getGuiGraphics().m_280509_(0, 0, width, height, -16777216);
		}
	}

	private static void startBehindYouLook(int ticks, float targetYaw) {
		behindYouLookTicks = Math.max(behindYouLookTicks, ticks);
		behindYouTargetYaw = Mth.m_14177_(targetYaw);
		// Clearing the flag makes the next tick record fresh angles instead of limiting from stale
		// ones.
		behindYouHasPreviousCamera = false;
	}

	private static void stopBehindYou() {
		behindYouOverlayTicks = 0;
		behindYouLookTicks = 0;
		behindYouHasPreviousCamera = false;
	}

	/**
	 * Caps the camera's per-tick turn at 1.6 degrees on each axis: the first active tick only
	 * records angles, and a later 10-degree turn is cut to 1.6. Pitch also stays within ±89.5.
	 */
	private static void tickBehindYouCamera(Minecraft minecraft) {
		if (behindYouLookTicks <= 0) {
			behindYouHasPreviousCamera = false;
			return;
		}
		behindYouLookTicks--;
		LocalPlayer player = minecraft.f_91074_;
		if (player == null) {
			return;
		}
		float yaw = player.m_146908_();
		float pitch = player.m_146909_();
		if (!behindYouHasPreviousCamera) {
			behindYouPrevYaw = yaw;
			behindYouPrevPitch = pitch;
			behindYouHasPreviousCamera = true;
			return;
		}
		float yawDelta = Mth.m_14177_(yaw - behindYouPrevYaw);
		float pitchDelta = pitch - behindYouPrevPitch;
		// Measured before limiting, so any turn above 0.04 degrees counts and can trigger the
		// sound.
		boolean movedCamera = Math.abs(yawDelta) > 0.04F || Math.abs(pitchDelta) > 0.04F;
		yaw = Mth.m_14177_(behindYouPrevYaw + Mth.m_14036_(yawDelta, -BEHIND_YOU_CAMERA_MAX_STEP, BEHIND_YOU_CAMERA_MAX_STEP));
		pitch = Mth.m_14036_(behindYouPrevPitch + Mth.m_14036_(pitchDelta, -BEHIND_YOU_CAMERA_MAX_STEP, BEHIND_YOU_CAMERA_MAX_STEP), -89.5F, 89.5F);
		player.m_146922_(yaw);
		player.m_146926_(pitch);
		player.f_20885_ = yaw;
		behindYouPrevYaw = yaw;
		behindYouPrevPitch = pitch;
		if (movedCamera) {
			playMovingCameraSound(minecraft, player);
		}
	}

	private static void playMovingCameraSound(Minecraft minecraft, LocalPlayer player) {
		if (behindYouMoveSoundCooldown > 0 || minecraft.f_91073_ == null || TransformationRegistry.MOVING_CAMERA_SOUND == null) {
			return;
		}
		minecraft.f_91073_.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(), TransformationRegistry.MOVING_CAMERA_SOUND, SoundSource.HOSTILE,
				0.55F, 1.0F, false);
		// Twelve ticks of cooldown, counted down in onClientTick, space the sound out while the
		// player keeps turning.
		behindYouMoveSoundCooldown = 12;
	}

	private static float getBehindYouLookProgress(float yaw) {
		// Returns 1 when facing the target and 0 when 180 degrees away: target 90 and yaw 0 give
		// 0.5.
		float diff = Math.abs(Mth.m_14177_(behindYouTargetYaw - yaw));
		return 1.0F - Mth.m_14036_(diff / 180.0F, 0.0F, 1.0F);
	}

	private static void ensureSufferingAnimation(SufferingSmileyOverlayEntity entity) {
		// Setting the animation only when it differs avoids restarting it on every call.
		if (!SUFFERING_ANIMATION.equals(entity.getSyncedAnimation())) {
			entity.setAnimation(SUFFERING_ANIMATION);
		}
	}

	private static SufferingSmileyOverlayEntity getSufferingEntity() {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null || TransformationRegistry.SUFFERING_SMILEY_OVERLAY == null) {
			sufferingEntity = null;
			return null;
		}
		// A new entity is built for a new level so the cached one never points at a previous
		// world.
		if (sufferingEntity == null || sufferingEntity.m_9236_() != minecraft.f_91073_) {
			sufferingEntity = new SufferingSmileyOverlayEntity(TransformationRegistry.SUFFERING_SMILEY_OVERLAY, minecraft.f_91073_);
			sufferingEntity.m_21557_(true);
			sufferingEntity.m_20242_(true);
			sufferingEntity.m_20331_(true);
		}
		return sufferingEntity;
	}
}
