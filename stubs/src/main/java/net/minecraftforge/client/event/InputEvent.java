// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.InputEvent.
package net.minecraftforge.client.event;

public class InputEvent extends net.minecraftforge.eventbus.api.Event {
	public InputEvent() {}
	public static class InteractionKeyMappingTriggered extends net.minecraftforge.client.event.InputEvent {
		public InteractionKeyMappingTriggered() {}
		public boolean isAttack() { return false; }
		public void setSwingHand(boolean a0) { }
	}
	public static class Key extends net.minecraftforge.client.event.InputEvent {
		public Key() {}
		public int getAction() { return 0; }
		public int getKey() { return 0; }
	}
	public static class MouseButton extends net.minecraftforge.client.event.InputEvent {
		public MouseButton() {}
		public static class Pre<T, U> extends net.minecraftforge.client.event.InputEvent.MouseButton {
			public Pre() {}
			public <R> R getAction() { return null; }
			public <R> R getButton() { return null; }
		}
	}
}
