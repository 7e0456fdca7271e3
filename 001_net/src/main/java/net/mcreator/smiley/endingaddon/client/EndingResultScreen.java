/*
 * A full-screen result page shown at an ending, with a title, the time played, a ready counter and
 * two buttons. Both buttons report the player's choice to the server. It is created by
 * EndingClientHooks.showEnding and updated in place through updateCounter while it stays open.
 * CONTINUE sends the choice and closes the screen. LOBBY sends the choice, then leaves the world
 * and opens the title screen.
 */
package net.mcreator.smiley.endingaddon.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.smiley.endingaddon.EndingAddonNetwork;
import net.mcreator.smiley.endingaddon.EndingChoicePacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

public class EndingResultScreen extends Screen {
	private final String ending;
	private final String timeText;
	private int readyCount;
	private int playerCount;

	public EndingResultScreen(String ending, String timeText, int readyCount, int playerCount) {
		super(Component.m_237113_(titleFor(ending)));
		this.ending = ending;
		this.timeText = timeText;
		this.readyCount = readyCount;
		// The total is clamped to at least 1, while the ready count is stored as given. The
		// counter line only draws when the total is above 1.
		this.playerCount = Math.max(1, playerCount);
	}

	public boolean sameEnding(String other) {
		return ending.equals(other);
	}

	public void updateCounter(int ready, int total) {
		readyCount = ready;
		playerCount = Math.max(1, total);
	}

	@Override
	protected void m_7856_() {
		int bw = 150;
		// Both buttons are 150 pixels wide and sit 8 pixels either side of the centre. They are 58
		// pixels below the middle, under the text lines at +26 and +42.
		int y = this.f_96544_ / 2 + 58;
		this.m_142416_(Button.m_253074_(Component.m_237113_("CONTINUE"), b -> {
			EndingAddonNetwork.CHANNEL.sendToServer(new EndingChoicePacket(ending, false));
			this.f_96541_.m_91152_(null);
		}).m_252987_(this.f_96543_ / 2 - bw - 8, y, bw, 22).m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237113_("LOBBY"), b -> {
			// The choice is sent first, while the client still holds its connection to the server.
			EndingAddonNetwork.CHANNEL.sendToServer(new EndingChoicePacket(ending, true));
			Minecraft mc = Minecraft.m_91087_();
			if (mc.f_91073_ != null) {
				mc.f_91073_.m_7462_();
				mc.m_91399_();
			}
			mc.m_91152_(new TitleScreen());
		}).m_252987_(this.f_96543_ / 2 + 8, y, bw, 22).m_253136_());
	}

	@Override
	public boolean m_7043_() {
		return true;
	}

	@Override
	public boolean m_6913_() {
		return false;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Fills the screen with a nearly opaque black background (alpha 0xF3).
		guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xF3000000);
		String title = titleFor(ending);
		// The check goes by ending name, not by time. For butterfly, parasite and moth this screen
		// never draws its own title, even after the overlay's nine seconds have passed.
		if (!ClientEndingDarkOverlay.suppressResultTitle(ending)) {
			for (int i = 0; i < 5; i++) {
				// Each of the five copies shifts its phase by 4 ticks, so the copies pulse out of
				// step. The scale ranges from 0.945 to 1.055.
				float pulse = 1.0F + (float) Math.sin((this.f_96541_.f_91065_.m_93079_() + partialTick + i * 4) * 0.65F) * 0.055F;
				int color = switch (i) {
					case 0 -> 0xFFEEE8FF;
					case 1 -> 0xFFDAD1FF;
					case 2 -> 0xFFECECEC;
					default -> 0xFFD9F5FF;
				};
				PoseStack pose = guiGraphics.m_280168_();
				pose.m_85836_();
				// The offset (i - 2) spreads the copies from -2 to +2 pixels across, and each copy
				// sits 8 pixels lower than the one before.
				pose.m_252880_(this.f_96543_ / 2.0F + (i - 2), this.f_96544_ / 2.0F - 32.0F + i * 8, 0.0F);
				pose.m_85841_(pulse, pulse, pulse);
				guiGraphics.m_280137_(this.f_96547_, title, 0, 0, color);
				pose.m_85849_();
			}
		}
		guiGraphics.m_280137_(this.f_96547_, "Time played: " + timeText, this.f_96543_ / 2, this.f_96544_ / 2 + 26, 0xFFE7E2D6);
		if (playerCount > 1)
			guiGraphics.m_280137_(this.f_96547_, readyCount + "/" + playerCount + " waiting", this.f_96543_ / 2, this.f_96544_ / 2 + 42, 0xFFFFE6A8);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	/**
	 * Unknown names are upper-cased and get " ENDING" appended, for example "lost" becomes "LOST
	 * ENDING". A null value throws NullPointerException in the switch.
	 */
	private static String titleFor(String value) {
		return switch (value) {
			case "melancholy" -> "MELANCHOLY ENDING";
			case "butterfly" -> "BUTTERFLY ENDING";
			case "parasite" -> "PARASITE ENDING";
			case "moth" -> "MOTH ENDING";
			default -> value.toUpperCase() + " ENDING";
		};
	}
}
