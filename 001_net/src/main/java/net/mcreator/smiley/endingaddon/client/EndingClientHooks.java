/*
 * Entry points that apply ending state on the client. One shows the result screen and the other
 * sets the camera perspective. Both stop the menu music and pass the event to the dark overlay.
 */
package net.mcreator.smiley.endingaddon.client;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;

public final class EndingClientHooks {
	private EndingClientHooks() {
	}

	public static void showEnding(String ending, String timeText, int readyCount, int playerCount) {
		ClientEndingDarkOverlay.showFinalText(ending);
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft == null)
			return;
		MainMenuCorruptionClient.stopMenuMusicNow(minecraft);
		// "melancholy_credits" is shown as "melancholy"; every other name passes through
		// unchanged.
		String display = "melancholy_credits".equals(ending) ? "melancholy" : ending;
		// If a result screen for the same ending is already open, only its counter is updated. The
		// screen is not rebuilt.
		if (minecraft.f_91080_ instanceof EndingResultScreen result && result.sameEnding(display)) {
			result.updateCounter(readyCount, playerCount);
			return;
		}
		minecraft.m_91152_(new EndingResultScreen(display, timeText, readyCount, playerCount));
	}

	public static void setCameraMode(int mode) {
		ClientEndingDarkOverlay.triggerIfMode(mode);
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft == null || minecraft.f_91066_ == null)
			return;
		MainMenuCorruptionClient.stopMenuMusicNow(minecraft);
		// Worked example: 1 gives the rear third-person view, 2 the front view, and any other
		// mode, including 3, gives first person.
		CameraType type = switch (mode) {
			case 1 -> CameraType.THIRD_PERSON_BACK;
			case 2 -> CameraType.THIRD_PERSON_FRONT;
			default -> CameraType.FIRST_PERSON;
		};
		minecraft.f_91066_.m_92157_(type);
	}
}
