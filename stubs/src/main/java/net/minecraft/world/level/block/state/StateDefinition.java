// Stand-in for the game class net.minecraft.world.level.block.state.StateDefinition: the properties of a block, gathered by its builder.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	private final List<Property<?>> properties;

	StateDefinition(List<Property<?>> properties) {
		this.properties = List.copyOf(properties);
	}

	public List<Property<?>> getProperties() {
		return this.properties;
	}

	public static class Builder<O, S> {
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder() {}

		/** add. */
		public StateDefinition.Builder<O, S> m_61104_(Property<?>... properties) {
			for (Property<?> property : properties) {
				// A property already added is skipped silently here, whereas the game's builder
				// throws on a duplicate name.
				if (!this.properties.contains(property)) {
					this.properties.add(property);
				}
			}
			return this;
		}

		public StateDefinition<O, S> build() {
			return new StateDefinition<>(this.properties);
		}
	}
}
