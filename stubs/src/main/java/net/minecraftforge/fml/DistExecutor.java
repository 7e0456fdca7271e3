// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.fml.DistExecutor.
package net.minecraftforge.fml;

public class DistExecutor {
	public DistExecutor() {}
	public static void unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist a0, java.util.function.Supplier<java.lang.Runnable> a1) { }
}
