// Stand-in for the game class net.minecraft.nbt.IntArrayTag: an int array in tag data (a UUID is held as four ints).
package net.minecraft.nbt;

import java.util.Arrays;

public class IntArrayTag implements Tag {
	final int[] value;

	IntArrayTag(int[] value) {
		this.value = value;
	}

	@Override
	public IntArrayTag m_6426_() {
		return new IntArrayTag(value.clone());
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("[I;");
		for (int i = 0; i < value.length; i++)
			b.append(i == 0 ? "" : ",").append(value[i]);
		return b.append(']').toString();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IntArrayTag t && Arrays.equals(t.value, value);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(value);
	}
}
