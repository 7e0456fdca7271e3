// Stand-in for Mojang's Brigadier command library: a small working replacement written from the mod's calls.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/** The texts proposed for the word being typed. */
public class Suggestions {
	private static final Suggestions EMPTY = new Suggestions(List.of());
	private final List<String> list;

	public Suggestions(List<String> list) {
		this.list = List.copyOf(list);
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}

	public static CompletableFuture<Suggestions> empty() {
		return CompletableFuture.completedFuture(EMPTY);
	}
}
