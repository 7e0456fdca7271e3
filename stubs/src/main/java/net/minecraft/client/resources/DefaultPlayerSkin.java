// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.resources.DefaultPlayerSkin.
package net.minecraft.client.resources;

public class DefaultPlayerSkin {
	public DefaultPlayerSkin() {}
	public static net.minecraft.resources.ResourceLocation m_118627_(java.util.UUID a0) { return null; }
}
