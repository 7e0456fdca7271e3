// Stand-in for Mojang's Brigadier command library: a small working replacement written from the mod's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A decimal number within [minimum, maximum]. */
public class DoubleArgumentType implements ArgumentType<Double> {
	private final double minimum;
	private final double maximum;

	private DoubleArgumentType(double minimum, double maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	/**
	 * This stub has only the two-bound factory, while Brigadier also has doubleArg() and
	 * doubleArg(min) with open bounds.
	 */
	public static DoubleArgumentType doubleArg(double min, double max) {
		return new DoubleArgumentType(min, max);
	}

	public static double getDouble(CommandContext<?> context, String name) {
		return context.getArgument(name, Double.class);
	}

	@Override
	public Double parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		double result = reader.readDouble();
		if (result < minimum || result > maximum) {
			reader.setCursor(start);
			throw new CommandSyntaxException("Double must not be " + (result < minimum ? "less than " + minimum : "more than " + maximum) + ", found " + result, reader);
		}
		return result;
	}
}
