// Stand-in for the game class net.minecraft.nbt.ByteTag: a byte value in tag data (held by CompoundTag).
package net.minecraft.nbt;

public class ByteTag implements Tag {
	final byte value;

	ByteTag(byte value) {
		this.value = value;
	}

	@Override
	public ByteTag m_6426_() {
		return this;
	}

	@Override
	public String toString() {
		return value + "b";
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ByteTag t && t.value == value;
	}

	@Override
	public int hashCode() {
		return Byte.hashCode(value);
	}
}
