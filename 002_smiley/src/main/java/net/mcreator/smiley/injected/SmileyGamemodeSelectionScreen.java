/*
 * Shows a full-screen vote between three gamemodes, with one image button for each, and sends the
 * clicked mode to the server through InjectedNetwork. The screen records nothing itself: the
 * countdown, the per-mode vote counts and the "YOUR VOTE" marker are read every frame from
 * SmileyGamemodeClientState, which other code fills from sync packets. m_7856_ sizes and stacks
 * the buttons. m_88315_ paints the background and text before the buttons. m_86600_ polls the
 * client state so the screen gives way once a mode has been selected.
 */
package net.mcreator.smiley.injected;

import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class SmileyGamemodeSelectionScreen extends Screen {
	private static final Component TITLE = Component.m_237113_("VOTE FOR THE GAMEMODE");
	private static final ResourceLocation BACKGROUND_TEXTURE = SmileyResourceLocation.of("smiley", "textures/gui/the_forest_in_selection.png");
	private static final ResourceLocation STORY_TEXTURE = SmileyResourceLocation.of("smiley", "textures/gui/story_mode.png");
	private static final ResourceLocation BLOOD_MOON_TEXTURE = SmileyResourceLocation.of("smiley", "textures/gui/bloodmoon_challenge.png");
	private static final ResourceLocation NIGHTMARE_TEXTURE = SmileyResourceLocation.of("smiley", "textures/gui/nightmare_challenge.png");
	/**
	 * These are the source pixel sizes of each image. Button heights are derived from these ratios
	 * so each image keeps its aspect, and the same sizes are passed to the draw call as the
	 * texture dimensions.
	 */
	private static final int BACKGROUND_WIDTH = 280;
	private static final int BACKGROUND_HEIGHT = 388;
	private static final int STORY_WIDTH = 554;
	private static final int STORY_HEIGHT = 100;
	private static final int BLOOD_MOON_WIDTH = 551;
	private static final int BLOOD_MOON_HEIGHT = 88;
	private static final int NIGHTMARE_WIDTH = 546;
	private static final int NIGHTMARE_HEIGHT = 85;

	public SmileyGamemodeSelectionScreen() {
		super(TITLE);
	}

	@Override
	protected void m_7856_() {
		this.m_169413_();
		// Buttons are at most 500 wide and keep a 30-pixel margin on each side. For example,
		// f_96543_ = 400 gives min(500, 340) = 340.
		int buttonWidth = Math.min(500, this.f_96543_ - 60);
		// Height follows the image aspect but never drops below 42. At width 340 this gives
		// round(340 * 100 / 554) = 61, while at width 200 the raw 36 is lifted to 42.
		int storyHeight = Math.max(42, Math.round((float) buttonWidth * (float) STORY_HEIGHT / (float) STORY_WIDTH));
		int bloodMoonHeight = Math.max(42, Math.round((float) buttonWidth * (float) BLOOD_MOON_HEIGHT / (float) BLOOD_MOON_WIDTH));
		int nightmareHeight = Math.max(42, Math.round((float) buttonWidth * (float) NIGHTMARE_HEIGHT / (float) NIGHTMARE_WIDTH));
		int spacing = 14;
		// At width 340 the three heights are 61, 54 and 53, so the stack is 61 + 54 + 53 + 2 * 14
		// = 196 tall.
		int totalHeight = storyHeight + bloodMoonHeight + nightmareHeight + spacing * 2;
		// The stack is centred vertically but never starts above y 54, which keeps it clear of the
		// title at 18 and the countdown at 34. With f_96544_ = 300, (300 - 196) / 2 = 52 is raised
		// to 54.
		int startY = Math.max(54, (this.f_96544_ - totalHeight) / 2);
		int x = (this.f_96543_ - buttonWidth) / 2;
		// Each button starts where the previous one ended plus the 14-pixel spacing, so these Y
		// offsets must stay in step with the heights computed above.
		this.m_142416_(new ModeButton(x, startY, buttonWidth, storyHeight, STORY_TEXTURE, STORY_WIDTH, STORY_HEIGHT, SmileyGamemode.STORY));
		this.m_142416_(new ModeButton(x, startY + storyHeight + spacing, buttonWidth, bloodMoonHeight, BLOOD_MOON_TEXTURE, BLOOD_MOON_WIDTH, BLOOD_MOON_HEIGHT, SmileyGamemode.BLOOD_MOON));
		this.m_142416_(new ModeButton(x, startY + storyHeight + bloodMoonHeight + spacing * 2, buttonWidth, nightmareHeight, NIGHTMARE_TEXTURE, NIGHTMARE_WIDTH, NIGHTMARE_HEIGHT, SmileyGamemode.NIGHTMARE));
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// The background is stretched over the whole f_96543_ by f_96544_ area and then darkened
		// by a translucent black fill with alpha 0x4F.
		graphics.m_280163_(BACKGROUND_TEXTURE, 0, 0, 0.0F, 0.0F, this.f_96543_, this.f_96544_, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);
		graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x4F000000);
		graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 18, 0xFFF4F4E8);

		// While a vote is active the line counts down the seconds reported by the client state;
		// otherwise it shows a waiting message.
		String countdown = SmileyGamemodeClientState.isVoteActive() ? "Voting ends in " + SmileyGamemodeClientState.getVoteSecondsRemaining() + "s" : "Waiting for the vote result...";
		graphics.m_280137_(this.f_96547_, countdown, this.f_96543_ / 2, 34, 0xFFDAD6C5);
		// The parent draw runs last so the mode buttons paint on top of the background and the dim
		// layer.
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public void m_86600_() {
		super.m_86600_();
		// This check runs on every call, after the parent's own work. Once the client state
		// reports a chosen mode, null is passed to f_96541_.m_91152_; the null check guards the
		// f_96541_ reference.
		if (SmileyGamemodeClientState.hasSelectedMode() && this.f_96541_ != null) {
			this.f_96541_.m_91152_(null);
		}
	}

	@Override
	public boolean m_6913_() {
		return false;
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	/**
	 * This only sends the choice. The marker and counts drawn by the buttons change only when
	 * SmileyGamemodeClientState is updated.
	 */
	private void chooseMode(SmileyGamemode gamemode) {
		InjectedNetwork.sendGamemodeSelection(gamemode);
	}

	/**
	 * The button draws its mode's image scaled to its own bounds, framed by a 2-pixel border, with
	 * a vote tally and a marker for the local player's vote.
	 */
	private final class ModeButton extends Button {
		private final SmileyGamemode gamemode;
		private final ResourceLocation texture;
		private final int textureWidth;
		private final int textureHeight;

		private ModeButton(int x, int y, int width, int height, ResourceLocation texture, int textureWidth, int textureHeight, SmileyGamemode gamemode) {
			// The press handler captures this button's gamemode, so each of the three buttons
			// reports its own mode to chooseMode.
			super(x, y, width, height, Component.m_237113_(gamemode.displayName()), button -> SmileyGamemodeSelectionScreen.this.chooseMode(gamemode), Button.f_252438_);
			this.gamemode = gamemode;
			this.texture = texture;
			this.textureWidth = textureWidth;
			this.textureHeight = textureHeight;
		}

		@Override
		protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
			// The image's source size is passed as the texture size, so the whole image is scaled
			// into f_93618_ by f_93619_.
			graphics.m_280163_(this.texture, this.m_252754_(), this.m_252907_(), 0.0F, 0.0F, this.f_93618_, this.f_93619_, this.textureWidth, this.textureHeight);

			// m_198029_ sets the frame brightness: alpha 0xB0 when true and 0x66 otherwise. When
			// true, a faint dark fill is also laid over the button.
			int borderColor = this.m_198029_() ? 0xB0FFFFFF : 0x66FFFFFF;
			// These are four 2-pixel strips along the top, bottom, left and right edges.
			graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + 2, borderColor);
			graphics.m_280509_(this.m_252754_(), this.m_252907_() + this.f_93619_ - 2, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, borderColor);
			graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + 2, this.m_252907_() + this.f_93619_, borderColor);
			graphics.m_280509_(this.m_252754_() + this.f_93618_ - 2, this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, borderColor);

			if (this.m_198029_()) {
				graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0x22000000);
			}

			int votes = SmileyGamemodeClientState.getVoteCount(this.gamemode);
			// The tally is centred 14 pixels above the bottom edge. The suffix gives "1 vote" but
			// "0 votes" and "2 votes".
			graphics.m_280137_(SmileyGamemodeSelectionScreen.this.f_96547_, votes + " vote" + (votes == 1 ? "" : "s"), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + this.f_93619_ - 14, 0xFFF6F1A6);

			// The local vote is compared by identity with this button's enum constant and marked 6
			// pixels below the top edge.
			if (SmileyGamemodeClientState.getLocalVote() == this.gamemode) {
				graphics.m_280137_(SmileyGamemodeSelectionScreen.this.f_96547_, "YOUR VOTE", this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + 6, 0xFFFFE07A);
			}
		}
	}
}
