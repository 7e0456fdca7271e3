// Stand-in for Mojang's Brigadier command library: a small working replacement written from the mod's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A single word, a word or quoted phrase, or the whole rest of the line. */
public class StringArgumentType implements ArgumentType<String> {
	private enum Kind { WORD, STRING, GREEDY }

	private final Kind kind;

	private StringArgumentType(Kind kind) {
		this.kind = kind;
	}

	public static StringArgumentType word() {
		return new StringArgumentType(Kind.WORD);
	}

	public static StringArgumentType string() {
		return new StringArgumentType(Kind.STRING);
	}

	public static StringArgumentType greedyString() {
		return new StringArgumentType(Kind.GREEDY);
	}

	public static String getString(CommandContext<?> context, String name) {
		return context.getArgument(name, String.class);
	}

	@Override
	public String parse(StringReader reader) throws CommandSyntaxException {
		switch (kind) {
		case GREEDY:
			String text = reader.getRemaining();
			reader.setCursor(reader.getString().length());
			return text;
		case WORD:
			return reader.readUnquotedString();
		default:
			return reader.readString();
		}
	}
}
