// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.client.event.RegisterGuiOverlaysEvent.
package net.minecraftforge.client.event;

public class RegisterGuiOverlaysEvent extends net.minecraftforge.eventbus.api.Event {
	public RegisterGuiOverlaysEvent() {}
	public void registerAboveAll(java.lang.String a0, java.lang.Object a1) { }
	public void registerAboveAll(java.lang.String a0, net.minecraftforge.client.gui.overlay.IGuiOverlay a1) { }
}
