// Stand-in for Mojang's Brigadier command library: a small working replacement written from the mod's calls.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Gathers suggestions for the part of the input from start on (the remaining text). */
public class SuggestionsBuilder {
	private final String input;
	private final int start;
	private final String remaining;
	private final List<String> result = new ArrayList<>();

	public SuggestionsBuilder(String input, int start) {
		this.input = input;
		this.start = start;
		this.remaining = input.substring(start);
	}

	public String getInput() {
		return input;
	}

	public String getRemaining() {
		return remaining;
	}

	/** A text equal to what is already typed adds nothing. */
	public SuggestionsBuilder suggest(String text) {
		if (!text.equals(remaining))
			result.add(text);
		return this;
	}

	public Suggestions build() {
		return new Suggestions(result);
	}

	public CompletableFuture<Suggestions> buildFuture() {
		return CompletableFuture.completedFuture(build());
	}
}
