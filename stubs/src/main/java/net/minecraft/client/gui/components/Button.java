// Stand-in for the game class net.minecraft.client.gui.components.Button: a button that runs its OnPress when clicked, built with Button.m_253074_(...).
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Runs its OnPress when pressed; the Builder keeps the message, the handler and the bounds (150 by
 * 20 at 0,0 unless set), and the constructor drops the narration function, which the game stores.
 */
public class Button extends AbstractButton {
	public static final Button.CreateNarration f_252438_ = supplier -> supplier.get();
	protected final Button.OnPress onPress;

	protected Button(int x, int y, int width, int height, Component message, Button.OnPress onPress, Button.CreateNarration narration) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static Button.Builder m_253074_(Component message, Button.OnPress onPress) {
		return new Button.Builder(message, onPress);
	}

	@Override
	public void m_5691_() {
		this.onPress.m_93750_(this);
	}

	public interface OnPress {
		void m_93750_(Button button);
	}

	public interface CreateNarration {
		MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultMessage);
	}

	public static class Builder {
		private final Component message;
		private final Button.OnPress onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		public Builder(Component message, Button.OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Button.Builder m_252987_(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public Button m_253136_() {
			return new Button(x, y, width, height, message, onPress, f_252438_);
		}
	}
}
