// Stand-in for the game class net.minecraft.nbt.ListTag: an ordered list of tag values.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> items = new ArrayList<>();

	public ListTag() {
	}

	@Override
	public Tag get(int index) {
		return items.get(index);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public Tag set(int index, Tag tag) {
		return items.set(index, tag);
	}

	@Override
	public void add(int index, Tag tag) {
		items.add(index, tag);
	}

	@Override
	public Tag remove(int index) {
		return items.remove(index);
	}

	@Override
	public ListTag m_6426_() {
		ListTag copy = new ListTag();
		for (Tag t : items)
			copy.items.add(t.m_6426_());
		return copy;
	}

	/** getCompound: the compound at the index, or a new empty one. */
	public CompoundTag m_128728_(int index) {
		return index >= 0 && index < items.size() && items.get(index) instanceof CompoundTag c ? c : new CompoundTag();
	}

	/** getInt: the int at the index, or 0. */
	public int m_128763_(int index) {
		return index >= 0 && index < items.size() && items.get(index) instanceof IntTag i ? i.value : 0;
	}

	/** The tag type id of the elements (0 when empty), as CompoundTag's typed look-ups use it. */
	byte elementType() {
		return items.isEmpty() ? 0 : CompoundTag.typeOf(items.get(0));
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
