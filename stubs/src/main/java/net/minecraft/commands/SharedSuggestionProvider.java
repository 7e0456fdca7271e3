// Stand-in for the game class net.minecraft.commands.SharedSuggestionProvider: suggests those of a list of words that start
// with what is typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
	static CompletableFuture<Suggestions> m_82970_(Iterable<String> words, SuggestionsBuilder builder) {
		String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
		for (String word : words)
			if (word.toLowerCase(Locale.ROOT).startsWith(typed))
				builder.suggest(word);
		return builder.buildFuture();
	}

	static CompletableFuture<Suggestions> m_82967_(String[] words, SuggestionsBuilder builder) {
		return m_82970_(Arrays.asList(words), builder);
	}
}
