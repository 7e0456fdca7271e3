// Host side of the client frame: the text (and the textures) that GuiGraphics drew in the current frame, with where it was drawn.
package stubhost;

import java.util.ArrayList;
import java.util.List;

public final class Drawn {
	/** One piece of drawn text (or a texture, by its id): where it starts and where its middle is, on the screen. */
	public record Text(String text, int x, int y, int centerX, int centerY, boolean texture) {
	}

	private static List<Text> frame = new ArrayList<>();

	private Drawn() {
	}

	public static void text(String text, int x, int y, int centerX, int centerY) {
		if (text != null && !text.isEmpty())
			frame.add(new Text(text, x, y, centerX, centerY, false));
	}

	public static void texture(String id, int x, int y) {
		frame.add(new Text(id, x, y, x, y, true));
	}

	/** Starts a new frame and returns the text the last one drew. */
	public static List<Text> take() {
		return take(false);
	}

	/** Starts a new frame and returns what the last one drew: its text, and its textures too when asked (the HUD prints both). */
	public static List<Text> take(boolean textures) {
		List<Text> last = frame;
		frame = new ArrayList<>();
		last.removeIf(drawn -> drawn.texture() && !textures);
		return last;
	}
}
