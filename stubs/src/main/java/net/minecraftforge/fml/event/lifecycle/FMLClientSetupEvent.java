// Stand-in for Forge's FMLClientSetupEvent: the client's setup; work queued here runs at once, on the host's one thread, after the handlers of this event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class FMLClientSetupEvent extends net.minecraftforge.eventbus.api.Event {
	private final List<Runnable> work = new ArrayList<>();

	public FMLClientSetupEvent() {}

	public CompletableFuture<Void> enqueueWork(Runnable runnable) {
		CompletableFuture<Void> done = new CompletableFuture<>();
		work.add(() -> {
			runnable.run();
			done.complete(null);
		});
		return done;
	}

	/** Runs the queued work, as the loader does once every handler has seen the event. */
	public void runQueuedWork() {
		work.forEach(Runnable::run);
	}
}
