// Stand-in for the game class net.minecraft.nbt.DoubleTag: a double value in tag data (held by CompoundTag).
package net.minecraft.nbt;

public class DoubleTag implements Tag {
	final double value;

	DoubleTag(double value) {
		this.value = value;
	}

	@Override
	public DoubleTag m_6426_() {
		return this;
	}

	@Override
	public String toString() {
		return value + "d";
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DoubleTag t && t.value == value;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(value);
	}
}
