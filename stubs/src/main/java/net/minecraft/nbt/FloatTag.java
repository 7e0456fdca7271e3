// Stand-in for the game class net.minecraft.nbt.FloatTag: a float value in tag data (held by CompoundTag).
package net.minecraft.nbt;

public class FloatTag implements Tag {
	final float value;

	FloatTag(float value) {
		this.value = value;
	}

	@Override
	public FloatTag m_6426_() {
		return this;
	}

	@Override
	public String toString() {
		return value + "f";
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FloatTag t && t.value == value;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(value);
	}
}
