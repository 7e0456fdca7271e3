// Stand-in for the game class net.minecraft.nbt.NbtIo: reads the game's gzipped binary tag files into CompoundTag (the
// stand-in's StructureTemplateManager loads the mod's structure templates with it).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class NbtIo {
	private NbtIo() {
	}

	/** readCompressed: a gzipped stream whose root is a named compound. */
	public static CompoundTag m_128939_(InputStream in) throws IOException {
		DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
		if (data.readByte() != 10)
			throw new IOException("Root tag must be a named compound tag");
		data.readUTF();
		return (CompoundTag) read(data, 10);
	}

	/** One value of the given type id; shorts are kept as ints, byte and long arrays are read past and not kept (null). */
	private static Tag read(DataInput in, int type) throws IOException {
		switch (type) {
			case 1:
				return new ByteTag(in.readByte());
			case 2:
				return new IntTag(in.readShort());
			case 3:
				return new IntTag(in.readInt());
			case 4:
				return new LongTag(in.readLong());
			case 5:
				return new FloatTag(in.readFloat());
			case 6:
				return new DoubleTag(in.readDouble());
			case 7:
				in.skipBytes(in.readInt());
				return null;
			case 8:
				return new StringTag(in.readUTF());
			case 9: {
				int elementType = in.readByte();
				int length = in.readInt();
				ListTag list = new ListTag();
				for (int i = 0; i < length; i++) {
					Tag element = read(in, elementType);
					if (element != null)
						list.add(element);
				}
				return list;
			}
			case 10: {
				CompoundTag compound = new CompoundTag();
				for (int t; (t = in.readByte()) != 0; ) {
					String key = in.readUTF();
					Tag value = read(in, t);
					if (value != null)
						compound.m_128365_(key, value);
				}
				return compound;
			}
			case 11: {
				int[] values = new int[in.readInt()];
				for (int i = 0; i < values.length; i++)
					values[i] = in.readInt();
				return new IntArrayTag(values);
			}
			case 12:
				in.skipBytes(in.readInt() * 8);
				return null;
			default:
				throw new IOException("Unknown tag type " + type);
		}
	}
}
