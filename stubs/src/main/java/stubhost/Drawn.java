// Host side of the client frame: the text that GuiGraphics drew in the current frame, with where it was drawn.
package stubhost;

import java.util.ArrayList;
import java.util.List;

public final class Drawn {
	/** One piece of drawn text: where it starts and where its middle is, on the screen. */
	public record Text(String text, int x, int y, int centerX, int centerY) {
	}

	private static List<Text> frame = new ArrayList<>();

	private Drawn() {
	}

	public static void text(String text, int x, int y, int centerX, int centerY) {
		if (text != null && !text.isEmpty())
			frame.add(new Text(text, x, y, centerX, centerY));
	}

	/** Starts a new frame and returns what the last one drew. */
	public static List<Text> take() {
		List<Text> last = frame;
		frame = new ArrayList<>();
		return last;
	}
}
