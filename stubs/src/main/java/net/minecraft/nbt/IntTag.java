// Stand-in for the game class net.minecraft.nbt.IntTag: a int value in tag data (held by CompoundTag).
package net.minecraft.nbt;

public class IntTag implements Tag {
	final int value;

	IntTag(int value) {
		this.value = value;
	}

	@Override
	public IntTag m_6426_() {
		return this;
	}

	@Override
	public String toString() {
		return value + "";
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IntTag t && t.value == value;
	}

	@Override
	public int hashCode() {
		return Integer.hashCode(value);
	}
}
