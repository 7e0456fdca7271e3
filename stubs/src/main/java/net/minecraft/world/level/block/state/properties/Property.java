// Stand-in for the game class net.minecraft.world.level.block.state.properties.Property: a named block state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final Class<T> valueClass;

	protected Property(String name, Class<T> valueClass) {
		this.name = name;
		this.valueClass = valueClass;
	}

	public String getName() {
		return this.name;
	}

	/** The values this property can take, in order; the first is the default. */
	public abstract List<T> getPossibleValues();

	@Override
	public String toString() {
		return this.name;
	}
}
