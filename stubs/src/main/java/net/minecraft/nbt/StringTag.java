// Stand-in for the game class net.minecraft.nbt.StringTag: a text value in tag data (held by CompoundTag).
package net.minecraft.nbt;

public class StringTag implements Tag {
	final String value;

	StringTag(String value) {
		this.value = value;
	}

	@Override
	public StringTag m_6426_() {
		return this;
	}

	@Override
	public String toString() {
		return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StringTag t && t.value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}
