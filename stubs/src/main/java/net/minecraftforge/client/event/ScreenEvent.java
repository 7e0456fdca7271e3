// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.ScreenEvent.
package net.minecraftforge.client.event;

public class ScreenEvent extends net.minecraftforge.eventbus.api.Event {
	public ScreenEvent() {}
	public static class Closing extends net.minecraftforge.client.event.ScreenEvent {
		public Closing() {}
	}
	public static class Init extends net.minecraftforge.client.event.ScreenEvent {
		public Init() {}
		public static class Post extends net.minecraftforge.client.event.ScreenEvent.Init {
			public Post() {}
			public <R> R addListener(net.minecraft.client.gui.components.AbstractWidget a0) { return null; }
			public <R> R addListener(net.minecraft.client.gui.components.events.GuiEventListener a0) { return null; }
			public <R> R getGuiGraphics() { return null; }
			public <R> R getListenersList() { return null; }
			public <R> R getMouseX() { return null; }
			public <R> R getMouseY() { return null; }
			public net.minecraft.client.gui.screens.Screen getScreen() { return null; }
			public <R> R removeListener(net.minecraft.client.gui.components.events.GuiEventListener a0) { return null; }
		}
	}
	public static class KeyPressed extends net.minecraftforge.client.event.ScreenEvent {
		public KeyPressed() {}
		public static class Pre<T, U> extends net.minecraftforge.client.event.ScreenEvent.KeyPressed {
			public Pre() {}
			public <R> R getButton() { return null; }
			public int getKeyCode() { return 0; }
			public <R> R getMouseX() { return null; }
			public <R> R getMouseY() { return null; }
			public <R> R getScreen() { return null; }
		}
	}
	public static class MouseButtonPressed extends net.minecraftforge.client.event.ScreenEvent {
		public MouseButtonPressed() {}
		public static class Pre<T, U> extends net.minecraftforge.client.event.ScreenEvent.MouseButtonPressed {
			public Pre() {}
			public <R> R getButton() { return null; }
			public <R> R getMouseX() { return null; }
			public <R> R getMouseY() { return null; }
			public <R> R getScreen() { return null; }
		}
	}
	public static class MouseButtonReleased extends net.minecraftforge.client.event.ScreenEvent {
		public MouseButtonReleased() {}
		public static class Post extends net.minecraftforge.client.event.ScreenEvent.MouseButtonReleased {
			public Post() {}
			public <R> R getScreen() { return null; }
		}
	}
	public static class Opening extends net.minecraftforge.client.event.ScreenEvent {
		public Opening() {}
		public void setNewScreen(java.lang.Object a0) { }
		public void setNewScreen(net.minecraft.client.gui.screens.Screen a0) { }
		public net.minecraft.client.gui.screens.Screen getNewScreen() { return null; }
	}
	public static class Render extends net.minecraftforge.client.event.ScreenEvent {
		public Render() {}
		public static class Post extends net.minecraftforge.client.event.ScreenEvent.Render {
			public Post() {}
			public <R> R getGuiGraphics() { return null; }
			public <R> R getMouseX() { return null; }
			public <R> R getMouseY() { return null; }
			public <R> R getScreen() { return null; }
		}
	}
}
