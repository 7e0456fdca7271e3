// Stand-in for the game class net.minecraft.nbt.LongTag: a long value in tag data.
package net.minecraft.nbt;

public class LongTag implements Tag {
	final long value;

	LongTag(long value) {
		this.value = value;
	}

	public static LongTag m_128882_(long value) {
		return new LongTag(value);
	}

	public long m_7046_() {
		return value;
	}

	@Override
	public LongTag m_6426_() {
		return this;
	}

	@Override
	public String toString() {
		return value + "L";
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LongTag t && t.value == value;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(value);
	}
}
