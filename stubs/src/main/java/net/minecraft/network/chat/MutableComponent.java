// Stand-in for the game class net.minecraft.network.chat.MutableComponent: a component whose style and siblings can be changed.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final ComponentContents contents;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(ComponentContents contents) {
		this.contents = contents;
	}

	@Override
	public ComponentContents m_214077_() {
		return contents;
	}

	@Override
	public String getString() {
		StringBuilder b = new StringBuilder(contents.toString());
		for (Component sibling : siblings)
			b.append(sibling.getString());
		return b.toString();
	}

	@Override
	public MutableComponent copy() {
		// Siblings are deep-copied here, while the game's copy puts the same sibling components
		// into a new list.
		MutableComponent copy = new MutableComponent(contents);
		copy.style = style;
		for (Component sibling : siblings)
			copy.siblings.add(sibling.copy());
		return copy;
	}

	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(Component sibling) {
		return m_7220_(sibling);
	}

	public MutableComponent m_130946_(String text) {
		return m_7220_(Component.m_237113_(text));
	}

	public MutableComponent m_130938_(UnaryOperator<Style> change) {
		style = change.apply(style);
		return this;
	}

	public MutableComponent m_130940_(ChatFormatting format) {
		// Any format but BOLD replaces the colour here, so ITALIC drops the colour, while the game
		// sets italic and keeps it.
		style = style.m_131140_(format);
		return this;
	}

	public MutableComponent withStyle(ChatFormatting format) {
		return m_130940_(format);
	}

	public MutableComponent m_130944_(ChatFormatting... formats) {
		for (ChatFormatting format : formats)
			m_130940_(format);
		return this;
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		return m_130944_(formats);
	}

	/** For the host: the run-command click actions of this text and its siblings, text to command. */
	public void clickActions(java.util.Map<String, String> out) {
		if (style.clickEvent != null && style.clickEvent.action == ClickEvent.Action.RUN_COMMAND)
			out.put(getString(), style.clickEvent.value);
		for (Component sibling : siblings)
			if (sibling instanceof MutableComponent m)
				m.clickActions(out);
	}

	@Override
	public String toString() {
		return getString();
	}
}
