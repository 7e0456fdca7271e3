// Stand-in for the game class com.mojang.blaze3d.systems.RenderSystem: GL state calls do nothing; calls recorded for the render thread run
// at the start of the next frame; the render thread is the host's main thread.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderCall;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RenderSystem {
	private static final Thread RENDER_THREAD = stubhost.Client.MAIN_THREAD;
	private static final Queue<RenderCall> RECORDED = new ConcurrentLinkedQueue<>();

	public static boolean isOnRenderThread() {
		return Thread.currentThread() == RENDER_THREAD;
	}

	public static void recordRenderCall(RenderCall call) {
		RECORDED.add(call);
	}

	/** Runs the recorded calls (the host's frame does this). */
	public static void replayQueue() {
		for (RenderCall call; (call = RECORDED.poll()) != null; )
			call.execute();
	}

	public static void setShaderColor(float red, float green, float blue, float alpha) {
	}

	public static void enableBlend() {
	}

	public static void disableBlend() {
	}

	public static void defaultBlendFunc() {
	}

	public static void enableDepthTest() {
	}

	public static void disableDepthTest() {
	}

	public static void depthMask(boolean flag) {
	}

	public static void enableCull() {
	}

	public static void disableCull() {
	}
}
