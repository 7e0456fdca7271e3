// Stand-in for Mojang's Brigadier command library: a small working replacement written from the mod's calls.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.CompletableFuture;

/** Proposes values for an argument while it is typed. */
@FunctionalInterface
public interface SuggestionProvider<S> {
	CompletableFuture<Suggestions> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException;
}
