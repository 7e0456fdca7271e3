// Part of the stand-in host, not a game class: reads tag data written as text (compounds, lists, quoted or bare strings, numbers) for the stand-in's `data merge` command.
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class TextTagReader {
	private TextTagReader() {}

	/** The compound the text writes. */
	public static CompoundTag read(String text) throws CommandSyntaxException {
		StringReader reader = new StringReader(text);
		CompoundTag tag = compound(reader);
		skipSpace(reader);
		if (reader.canRead())
			throw new CommandSyntaxException("Unexpected trailing data", reader);
		return tag;
	}

	private static CompoundTag compound(StringReader reader) throws CommandSyntaxException {
		expect(reader, '{');
		CompoundTag tag = new CompoundTag();
		while (!next(reader, '}')) {
			String key = reader.readString();
			expect(reader, ':');
			tag.m_128365_(key, value(reader));
			if (!next(reader, ',')) {
				expect(reader, '}');
				break;
			}
		}
		return tag;
	}

	private static Tag value(StringReader reader) throws CommandSyntaxException {
		skipSpace(reader);
		if (reader.canRead() && reader.peek() == '{')
			return compound(reader);
		if (reader.canRead() && reader.peek() == '[') {
			reader.skip();
			ListTag list = new ListTag();
			while (!next(reader, ']')) {
				list.add(value(reader));
				if (!next(reader, ',')) {
					expect(reader, ']');
					break;
				}
			}
			return list;
		}
		if (reader.canRead() && (reader.peek() == '"' || reader.peek() == '\''))
			return new StringTag(reader.readQuotedString());
		String word = reader.readUnquotedString();
		if (word.isEmpty())
			throw new CommandSyntaxException("Expected value", reader);
		if (word.matches("-?\\d+[bB]"))
			return new ByteTag(Byte.parseByte(word.substring(0, word.length() - 1)));
		if (word.matches("-?\\d+"))
			return new IntTag(Integer.parseInt(word));
		if (word.equals("true") || word.equals("false"))
			return new ByteTag((byte) (word.equals("true") ? 1 : 0));
		// Unlike the game's text tag parser, a decimal such as 1.5 or a suffixed number such as 5L
		// or 2.0f falls through to a StringTag here; only plain ints, b-suffixed bytes and
		// true/false become numbers.
		return new StringTag(word);
	}

	/** Skips whitespace; true (and the character read) when the next one is c. */
	private static boolean next(StringReader reader, char c) {
		skipSpace(reader);
		if (reader.canRead() && reader.peek() == c) {
			reader.skip();
			return true;
		}
		return false;
	}

	private static void skipSpace(StringReader reader) {
		while (reader.canRead() && Character.isWhitespace(reader.peek()))
			reader.skip();
	}

	private static void expect(StringReader reader, char c) throws CommandSyntaxException {
		if (!next(reader, c))
			throw new CommandSyntaxException("Expected '" + c + "'", reader);
	}
}
