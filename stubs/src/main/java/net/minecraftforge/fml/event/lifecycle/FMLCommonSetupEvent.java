// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends net.minecraftforge.eventbus.api.Event {
	public FMLCommonSetupEvent() {}
	public java.util.concurrent.CompletableFuture<java.lang.Void> enqueueWork(java.lang.Runnable a0) { return null; }
}
