// Stand-in for the game class net.minecraftforge.fml.DistExecutor: the host is a client with its own server, so work for the client runs.
package net.minecraftforge.fml;

public class DistExecutor {
	public DistExecutor() {}
	public static void unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist dist, java.util.function.Supplier<java.lang.Runnable> work) {
		if (dist == net.minecraftforge.api.distmarker.Dist.CLIENT)
			work.get().run();
	}
}
