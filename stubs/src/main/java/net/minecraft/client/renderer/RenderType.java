// Stand-in for the game class net.minecraft.client.renderer.RenderType: names how something would be drawn (its texture); nothing is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
	private final String name;
	private final ResourceLocation texture;

	protected RenderType(String name, ResourceLocation texture) {
		this.name = name;
		this.texture = texture;
	}

	/** A textured, see-through entity layer. */
	public static RenderType m_110473_(ResourceLocation texture) {
		return new RenderType("m_110473_", texture);
	}

	/** A textured entity layer. */
	public static RenderType m_110458_(ResourceLocation texture) {
		return new RenderType("m_110458_", texture);
	}

	/** An untextured, coloured layer. */
	public static RenderType m_110502_() {
		return new RenderType("m_110502_", null);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RenderType other && name.equals(other.name) && java.util.Objects.equals(texture, other.texture);
	}

	@Override
	public int hashCode() {
		return name.hashCode() * 31 + java.util.Objects.hashCode(texture);
	}

	@Override
	public String toString() {
		return texture == null ? name : name + "(" + texture + ")";
	}
}
