// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.fml.ModLoadingContext.
package net.minecraftforge.fml;

public class ModLoadingContext {
	public ModLoadingContext() {}
	public static net.minecraftforge.fml.ModLoadingContext get() { return null; }
}
