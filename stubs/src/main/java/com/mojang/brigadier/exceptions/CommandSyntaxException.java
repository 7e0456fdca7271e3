// Stand-in for Mojang's Brigadier command library: a small working replacement written from the mod's calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.ImmutableStringReader;

/** A command line that can't be parsed or run; the message shows where the reading stopped. */
public class CommandSyntaxException extends Exception {
	private static final long serialVersionUID = 1L;
	private static final int CONTEXT_AMOUNT = 10;
	private final String message;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(String message) {
		this(message, null, -1);
	}

	public CommandSyntaxException(String message, ImmutableStringReader reader) {
		this(message, reader.getString(), reader.getCursor());
	}

	public CommandSyntaxException(String message, String input, int cursor) {
		super(message, null, false, false);
		this.message = message;
		this.input = input;
		this.cursor = cursor;
	}

	/** For example: "Incorrect argument for command at position 11: ...ays_event <--[HERE]bogus". */
	@Override
	public String getMessage() {
		if (input == null || cursor < 0)
			return message;
		int at = Math.min(input.length(), cursor);
		String before = at > CONTEXT_AMOUNT ? "..." + input.substring(at - CONTEXT_AMOUNT, at) : input.substring(0, at);
		String after = input.length() - at > CONTEXT_AMOUNT ? input.substring(at, at + CONTEXT_AMOUNT) + "..." : input.substring(at);
		return message + " at position " + cursor + ": " + before + "<--[HERE]" + after;
	}

	public String getInput() {
		return input;
	}

	public int getCursor() {
		return cursor;
	}
}
