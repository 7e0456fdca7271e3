/*
 * Plays a timed full-screen jumpscare on the client. start picks one of three prebuilt preview and
 * renderer pairs by variant name and arms a 100-tick countdown. tick advances the countdown, the
 * start cooldown and the animation clock once per call. render draws a darkening backdrop and the
 * animated GeckoLib model while the countdown is positive. All of this state is static and shared,
 * and a new start is ignored while a scare runs or during the 160-tick cooldown that each start
 * sets.
 */
package net.mcreator.smiley.client;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Locale;

import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoObjectRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Client-side fade and GeckoLib monster jumpscare overlay.
 */
public final class SmileyJumpscareClientState {
	/**
	 * Length of one scare in ticks, and also the base of the start cooldown (100 + 60 = 160).
	 */
	private static final int DURATION_TICKS = 100;
	/**
	 * Each variant gets one preview and one renderer, built once and reused; setActiveVariant only
	 * switches which pair the render path reads.
	 */
	private static final SmileyJumpscarePreview SMILEY_PREVIEW = new SmileyJumpscarePreview("smiley");
	private static final SmileyJumpscarePreview FREAK_PREVIEW = new SmileyJumpscarePreview("smileynormal");
	private static final SmileyJumpscarePreview STALKER_PREVIEW = new SmileyJumpscarePreview("smiley_stalker");
	private static final SmileyJumpscareRenderer SMILEY_RENDERER = new SmileyJumpscareRenderer();
	private static final SmileyJumpscareRenderer FREAK_RENDERER = new SmileyJumpscareRenderer();
	private static final SmileyJumpscareRenderer STALKER_RENDERER = new SmileyJumpscareRenderer();
	private static final double MONSTER_VISIBLE_BOUNDS_HEIGHT = 4.5D;
	/**
	 * Downward shift in model units, applied after scaling, for the non-stalker models; the
	 * stalker uses 0.7 instead.
	 */
	private static final double MONSTER_MODEL_DROP = 2.79D;

	/**
	 * Counts down from DURATION_TICKS; zero means nothing is drawn.
	 */
	private static int ticksRemaining;
	/**
	 * Ticks since start; with partialTick it drives the fade-in.
	 */
	private static int ageTicks;
	/**
	 * Keeps counting down after the scare ends, so with 160 set at start there are 60 ticks after
	 * a 100-tick scare during which start is ignored.
	 */
	private static int startCooldownTicks;
	private static SmileyJumpscarePreview activePreview = SMILEY_PREVIEW;
	private static SmileyJumpscareRenderer activeRenderer = SMILEY_RENDERER;

	private SmileyJumpscareClientState() {
	}

	/**
	 * The animation is reset before the counters are armed, so the first rendered frame plays from
	 * animation tick zero.
	 */
	public static void start(String variant) {
		if (ticksRemaining > 0 || startCooldownTicks > 0) {
			return;
		}
		setActiveVariant(variant);
		activePreview.resetAnimation();
		ticksRemaining = DURATION_TICKS;
		ageTicks = 0;
		startCooldownTicks = DURATION_TICKS + 60;
	}

	/**
	 * Unknown names fall back to the smiley pair: "freak" normalizes to "smileynormal" and picks
	 * the freak pair, while "minecraft:zombie" becomes "zombie" and picks the smiley pair.
	 */
	private static void setActiveVariant(String variant) {
		String normalized = SmileyJumpscarePreview.normalizeVariant(variant);
		if ("smileynormal".equals(normalized)) {
			activePreview = FREAK_PREVIEW;
			activeRenderer = FREAK_RENDERER;
		} else if ("smiley_stalker".equals(normalized)) {
			activePreview = STALKER_PREVIEW;
			activeRenderer = STALKER_RENDERER;
		} else {
			activePreview = SMILEY_PREVIEW;
			activeRenderer = SMILEY_RENDERER;
		}
	}

	/**
	 * The cooldown decrements even when no scare runs, so it reaches zero on its own.
	 */
	public static void tick() {
		if (startCooldownTicks > 0)
			startCooldownTicks--;
		if (ticksRemaining <= 0)
			return;
		ticksRemaining--;
		ageTicks++;
		activePreview.advanceAnimation(1.0D);
	}

	/**
	 * Alpha is the lesser of a 9-tick fade-in and an 18-tick fade-out: at age 4.5 the fade-in is
	 * 0.5, with 9 ticks left the fade-out is 0.5, and mid-scare both clamp to 1.
	 */
	public static void render(GuiGraphics graphics, float partialTick) {
		if (ticksRemaining <= 0)
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		int width = minecraft.m_91268_().m_85445_();
		int height = minecraft.m_91268_().m_85446_();
		float age = ageTicks + partialTick;
		float fadeIn = Mth.m_14036_(age / 9.0f, 0.0f, 1.0f);
		float fadeOut = Mth.m_14036_(ticksRemaining / 18.0f, 0.0f, 1.0f);
		float alpha = Math.min(fadeIn, fadeOut);

		// The alpha byte is alpha * 242 shifted into the top 8 bits of a black color, so the
		// backdrop peaks at 242 of 255 and never becomes fully opaque.
		graphics.m_280509_(0, 0, width, height, Mth.m_14045_((int) (alpha * 242.0f), 0, 242) << 24);
		renderModel(graphics, width, height, alpha);
	}

	/**
	 * The pushed flag lets the catch block pop the pose only if it was pushed. A failure while
	 * drawing is swallowed, and shader color, depth test and blend are reset so later GUI drawing
	 * is not tinted.
	 */
	private static void renderModel(GuiGraphics graphics, int width, int height, float alpha) {
		boolean pushed = false;
		try {
			PoseStack pose = graphics.m_280168_();
			pose.m_85836_();
			pushed = true;
			boolean freak = activePreview.isFreak();
			boolean stalker = activePreview.isStalker();
			// Non-stalker models are placed right of centre by 13% of the width, clamped to
			// 58..104: width 640 gives 83.2, and width 1920 gives 104.
			double modelRight = stalker ? 0.0D : Math.min(104.0D, Math.max(58.0D, width * 0.13D));
			double screenAnchorX = (width / 2.0D) + modelRight;
			double screenAnchorY = stalker ? 0.45D : 0.48D;
			pose.m_85837_(screenAnchorX, height * screenAnchorY, 260.0D);
			// Scale is the smaller screen side divided by 1.32 for freak or 1.28 otherwise,
			// clamped to 228..472: a side of 480 gives 375, and 1080 is capped at 472.
			float scale = Mth.m_14036_(Math.min(width, height) / (freak ? 1.32f : 1.28f), 228.0f, 472.0f);
			// Y is negated because GUI coordinates grow downward while model coordinates grow
			// upward.
			pose.m_85841_(scale, -scale, scale);
			pose.m_252781_(Axis.f_252529_.m_252977_(freak ? 4.0f : 5.0f));
			pose.m_252781_(Axis.f_252436_.m_252977_(176.0f));
			pose.m_85837_(0.0D, stalker ? -0.7D : -MONSTER_MODEL_DROP, 0.02D);
			RenderSystem.enableBlend();
			RenderSystem.defaultBlendFunc();
			RenderSystem.enableDepthTest();
			// The fade alpha goes through the shader color so the model fades with the backdrop;
			// it is set back to opaque white after drawing.
			RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
			Lighting.m_166384_();
			MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
			RenderType renderType = activeRenderer.getRenderType(activePreview, activeRenderer.getTextureLocation(activePreview), buffer, 0.0f);
			VertexConsumer consumer = buffer.m_6299_(renderType);
			// 0xF000F0 is full-bright packed light, so the model is lit the same whatever the
			// world light is.
			activeRenderer.render(pose, activePreview, buffer, renderType, consumer, 0xF000F0);
			// Flushes the buffer so the model is drawn before lighting and render state are
			// restored.
			buffer.m_109911_();
			Lighting.m_84931_();
			RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
			RenderSystem.disableDepthTest();
			RenderSystem.disableBlend();
			pose.m_85849_();
			pushed = false;
		} catch (Exception ignored) {
			if (pushed)
				graphics.m_280168_().m_85849_();
			RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
			RenderSystem.disableDepthTest();
			RenderSystem.disableBlend();
		}
	}

	/**
	 * A GeckoLib animatable driven by its own clock: getTick returns the tick field, which only
	 * resetAnimation and advanceAnimation change, and animations keep playing while the game is
	 * paused.
	 */
	private static final class SmileyJumpscarePreview implements GeoAnimatable {
		private static final RawAnimation JUMPSCARE = RawAnimation.begin().thenLoop("jumpscare");
		private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
		private final String variant;
		private double tick;
		/**
		 * Set by resetAnimation and cleared by the next predicate call, which forces the
		 * controller back to the first frame.
		 */
		private boolean resetAnimation;

		private SmileyJumpscarePreview(String variant) {
			this.variant = normalizeVariant(variant);
		}

		@Override
		public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
			// A transition of zero ticks starts the animation without blending from a previous
			// one.
			controllers.add(new AnimationController<>(this, "jumpscare", 0, this::predicate));
		}

		private PlayState predicate(AnimationState<SmileyJumpscarePreview> state) {
			if (resetAnimation) {
				state.getController().forceAnimationReset();
				resetAnimation = false;
			}
			return state.setAndContinue(JUMPSCARE);
		}

		@Override
		public AnimatableInstanceCache getAnimatableInstanceCache() {
			return cache;
		}

		@Override
		public double getTick(Object relatedObject) {
			return tick;
		}

		@Override
		public boolean shouldPlayAnimsWhileGamePaused() {
			return true;
		}

		/**
		 * Null or blank input gives "smiley". Input is trimmed and lowercased, and a namespace
		 * prefix is dropped unless the colon is the last character: " Smiley:Freak " becomes
		 * "freak" and then "smileynormal", while "smiley:" passes through unchanged.
		 */
		private static String normalizeVariant(String variant) {
			if (variant == null || variant.isBlank())
				return "smiley";
			String normalized = variant.trim().toLowerCase(Locale.ROOT);
			int namespaceIndex = normalized.indexOf(':');
			if (namespaceIndex >= 0 && namespaceIndex + 1 < normalized.length()) {
				normalized = normalized.substring(namespaceIndex + 1);
			}
			if ("smileynormal".equals(normalized) || "smiley_normal".equals(normalized)
					|| "smiling_freak".equals(normalized) || "smilingfreak".equals(normalized)
					|| "freak".equals(normalized)) {
				return "smileynormal";
			}
			if ("smiley_stalker".equals(normalized) || "stalker".equals(normalized)) {
				return "smiley_stalker";
			}
			return normalized;
		}

		private boolean isFreak() {
			return "smileynormal".equals(variant);
		}

		private boolean isStalker() {
			return "smiley_stalker".equals(variant);
		}

		private void resetAnimation() {
			this.tick = 0.0D;
			this.resetAnimation = true;
		}

		private void advanceAnimation(double delta) {
			// Each call adds at least 0.05, so a zero or negative delta still moves the clock
			// forward.
			this.tick += Math.max(0.05D, delta);
		}
	}

	/**
	 * Only the stalker has its own geometry and animation, and only the freak has its own texture,
	 * so the default smiley pairs the monster model with the stalker's smiley texture.
	 */
	private static final class SmileyJumpscareModel extends GeoModel<SmileyJumpscarePreview> {
		private static final ResourceLocation MONSTER_MODEL = SmileyResourceLocation.of("smiley", "geo/smiley_monster.geo.json");
		private static final ResourceLocation STALKER_MODEL = SmileyResourceLocation.of("smiley", "geo/smiley_stalker.geo.json");
		private static final ResourceLocation MONSTER_ANIMATION = SmileyResourceLocation.of("smiley", "animations/smiley_monster.animation.json");
		private static final ResourceLocation STALKER_ANIMATION = SmileyResourceLocation.of("smiley", "animations/smiley_stalker.animation.json");
		private static final ResourceLocation SMILEY_TEXTURE = SmileyResourceLocation.of("smiley", "textures/entities/smiley_stalker_smiley.png");
		private static final ResourceLocation FREAK_TEXTURE = SmileyResourceLocation.of("smiley", "textures/entities/smiling_freak_textures_model.png");

		@Override
		public ResourceLocation getModelResource(SmileyJumpscarePreview animatable) {
			return "smiley_stalker".equals(animatable.variant) ? STALKER_MODEL : MONSTER_MODEL;
		}

		@Override
		public ResourceLocation getTextureResource(SmileyJumpscarePreview animatable) {
			return "smileynormal".equals(animatable.variant) ? FREAK_TEXTURE : SMILEY_TEXTURE;
		}

		@Override
		public ResourceLocation getAnimationResource(SmileyJumpscarePreview animatable) {
			return "smiley_stalker".equals(animatable.variant) ? STALKER_ANIMATION : MONSTER_ANIMATION;
		}

		/**
		 * The empty body means no molang query values are set for this preview.
		 */
		@Override
		public void applyMolangQueries(SmileyJumpscarePreview animatable, double animTime) {
		}
	}

	private static final class SmileyJumpscareRenderer extends GeoObjectRenderer<SmileyJumpscarePreview> {
		private SmileyJumpscareRenderer() {
			super(new SmileyJumpscareModel());
			withScale(1.0f);
		}
	}
}
