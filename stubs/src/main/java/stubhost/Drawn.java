// Host side of the client frame: the text that GuiGraphics drew in the current frame (and, on the HUD, the textures and filled boxes), with where it was drawn.
package stubhost;

import java.util.ArrayList;
import java.util.List;

public final class Drawn {
	/** One piece of drawn text (or a texture by its id, or a box, on the HUD): where it starts and where its middle is, on the screen. */
	public record Text(String text, int x, int y, int centerX, int centerY) {
	}

	private static List<Text> frame = new ArrayList<>();
	/** Whether textures and filled boxes are recorded too: while the HUD is drawn, where no text tells what they show. */
	static boolean hud;

	private Drawn() {
	}

	public static void text(String text, int x, int y, int centerX, int centerY) {
		if (text != null && !text.isEmpty())
			frame.add(new Text(text, x, y, centerX, centerY));
	}

	public static void texture(String id, int x, int y) {
		if (hud)
			frame.add(new Text(id, x, y, x, y));
	}

	/** A filled box, recorded as "box <width>x<height> #<colour>" at its corner. */
	public static void box(int x1, int y1, int x2, int y2, int color) {
		if (hud)
			frame.add(new Text(String.format(java.util.Locale.ROOT, "box %dx%d #%08X", Math.abs(x2 - x1), Math.abs(y2 - y1), color), Math.min(x1, x2), Math.min(y1, y2), (x1 + x2) / 2, (y1 + y2) / 2));
	}

	/** Starts a new frame and returns what the last one drew. */
	public static List<Text> take() {
		List<Text> last = frame;
		frame = new ArrayList<>();
		return last;
	}
}
