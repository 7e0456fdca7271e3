// Stand-in for the game class net.minecraft.nbt.CompoundTag: a map of named tag values, typed get/put as the game has them.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public CompoundTag() {
	}

	/** The tag type ids of the format: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
	static byte typeOf(Tag tag) {
		if (tag instanceof ByteTag)
			return 1;
		if (tag instanceof IntTag)
			return 3;
		if (tag instanceof LongTag)
			return 4;
		if (tag instanceof FloatTag)
			return 5;
		if (tag instanceof DoubleTag)
			return 6;
		if (tag instanceof StringTag)
			return 8;
		if (tag instanceof ListTag)
			return 9;
		if (tag instanceof CompoundTag)
			return 10;
		if (tag instanceof IntArrayTag)
			return 11;
		return 0;
	}

	/**
	 * Every numeric read goes through a double here, so a long of 2^32+5 read with m_128451_ gives
	 * Integer.MAX_VALUE instead of the game's wrapped 5.
	 */
	private double number(String key) {
		Tag t = tags.get(key);
		if (t instanceof ByteTag b)
			return b.value;
		if (t instanceof IntTag i)
			return i.value;
		if (t instanceof LongTag l)
			return l.value;
		if (t instanceof FloatTag f)
			return f.value;
		if (t instanceof DoubleTag d)
			return d.value;
		return 0;
	}

	// --- put ---

	public Tag m_128365_(String key, Tag value) {
		// Stores a null value as given, where the game's put throws IllegalArgumentException for a
		// null tag.
		return tags.put(key, value);
	}

	public Tag put(String key, Tag value) {
		return m_128365_(key, value);
	}

	public void m_128379_(String key, boolean value) {
		tags.put(key, new ByteTag((byte) (value ? 1 : 0)));
	}

	public void putBoolean(String key, boolean value) {
		m_128379_(key, value);
	}

	public void m_128405_(String key, int value) {
		tags.put(key, new IntTag(value));
	}

	public void putInt(String key, int value) {
		m_128405_(key, value);
	}

	public void m_128356_(String key, long value) {
		tags.put(key, new LongTag(value));
	}

	public void putLong(String key, long value) {
		m_128356_(key, value);
	}

	public void m_128350_(String key, float value) {
		tags.put(key, new FloatTag(value));
	}

	public void m_128347_(String key, double value) {
		tags.put(key, new DoubleTag(value));
	}

	public void m_128359_(String key, String value) {
		tags.put(key, new StringTag(value));
	}

	public void putString(String key, String value) {
		m_128359_(key, value);
	}

	public void m_128362_(String key, UUID value) {
		long most = value.getMostSignificantBits(), least = value.getLeastSignificantBits();
		tags.put(key, new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
	}

	// --- get ---

	public boolean m_128471_(String key) {
		// Tests the value against zero, so a float 0.5 gives true here, while the game floors it
		// to byte 0 and gives false.
		return number(key) != 0;
	}

	public boolean getBoolean(String key) {
		return m_128471_(key);
	}

	public int m_128451_(String key) {
		return (int) number(key);
	}

	public int getInt(String key) {
		return m_128451_(key);
	}

	public long m_128454_(String key) {
		Tag t = tags.get(key);
		return t instanceof LongTag l ? l.value : (long) number(key);
	}

	public long getLong(String key) {
		return m_128454_(key);
	}

	public float m_128457_(String key) {
		return (float) number(key);
	}

	public double m_128459_(String key) {
		return number(key);
	}

	public String m_128461_(String key) {
		return tags.get(key) instanceof StringTag s ? s.value : "";
	}


	/** The compound under the key, or a new empty one (not stored) when there is none. */
	public CompoundTag m_128469_(String key) {
		return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public CompoundTag getCompound(String key) {
		return m_128469_(key);
	}

	/** The list under the key if its elements have the given type id, otherwise a new empty list. */
	public ListTag m_128437_(String key, int type) {
		if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type))
			return list;
		return new ListTag();
	}

	public UUID m_128342_(String key) {
		if (!(tags.get(key) instanceof IntArrayTag a) || a.value.length != 4)
			throw new IllegalArgumentException("Expected UUID-Tag to be of length 4, but found no such tag under " + key);
		return new UUID((long) a.value[0] << 32 | (a.value[1] & 0xFFFFFFFFL), (long) a.value[2] << 32 | (a.value[3] & 0xFFFFFFFFL));
	}

	public boolean m_128403_(String key) {
		return tags.get(key) instanceof IntArrayTag a && a.value.length == 4;
	}

	// --- keys ---

	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	public boolean contains(String key) {
		return m_128441_(key);
	}

	/** Whether the key holds a tag of the type id; 99 stands for any number. */
	public boolean m_128425_(String key, int type) {
		Tag t = tags.get(key);
		if (t == null)
			return false;
		byte id = typeOf(t);
		return id == type || (type == 99 && id >= 1 && id <= 6);
	}

	public Set<String> m_128431_() {
		return tags.keySet();
	}

	public void m_128473_(String key) {
		tags.remove(key);
	}

	public void remove(String key) {
		m_128473_(key);
	}

	/** Copies every entry of the other compound into this one, merging nested compounds. */
	public CompoundTag m_128391_(CompoundTag other) {
		for (Map.Entry<String, Tag> e : other.tags.entrySet()) {
			if (e.getValue() instanceof CompoundTag c && tags.get(e.getKey()) instanceof CompoundTag mine)
				mine.m_128391_(c);
			else
				tags.put(e.getKey(), e.getValue().m_6426_());
		}
		return this;
	}

	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		for (Map.Entry<String, Tag> e : tags.entrySet())
			copy.tags.put(e.getKey(), e.getValue().m_6426_());
		return copy;
	}

	public CompoundTag copy() {
		return m_6426_();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag c && c.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("{");
		for (Map.Entry<String, Tag> e : tags.entrySet())
			b.append(b.length() == 1 ? "" : ",").append(e.getKey()).append(':').append(e.getValue());
		return b.append('}').toString();
	}
}
