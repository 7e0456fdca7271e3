// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.ViewportEvent.
package net.minecraftforge.client.event;

public class ViewportEvent extends net.minecraftforge.eventbus.api.Event {
	public ViewportEvent() {}
	public static class ComputeCameraAngles extends net.minecraftforge.client.event.ViewportEvent {
		public ComputeCameraAngles() {}
		public double getPartialTick() { return 0; }
		public float getPitch() { return 0; }
		public float getRoll() { return 0; }
		public float getYaw() { return 0; }
		public void setPitch(float a0) { }
		public void setRoll(float a0) { }
		public void setYaw(float a0) { }
	}
	public static class ComputeFogColor extends net.minecraftforge.client.event.ViewportEvent {
		public ComputeFogColor() {}
		public void setBlue(float a0) { }
		public void setGreen(float a0) { }
		public void setRed(float a0) { }
		public float getBlue() { return 0; }
		public float getGreen() { return 0; }
		public float getRed() { return 0; }
	}
	public static class RenderFog extends net.minecraftforge.client.event.ViewportEvent {
		public RenderFog() {}
		public float getFarPlaneDistance() { return 0; }
		public float getNearPlaneDistance() { return 0; }
		public void setNearPlaneDistance(float a0) { }
		public <R> R setFarPlaneDistance(float a0) { return null; }
	}
}
