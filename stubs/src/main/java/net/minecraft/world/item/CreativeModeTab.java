// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.item.CreativeModeTab.
package net.minecraft.world.item;

public class CreativeModeTab {
	public CreativeModeTab() {}
	public static net.minecraft.world.item.CreativeModeTab.Builder builder() { return null; }
	public static class Builder<T> {
		public Builder() {}
		public <R> R m_257941_(net.minecraft.network.chat.MutableComponent a0) { return null; }
	}
	public static class Output {
		public Output() {}
		public void m_246326_(net.minecraft.world.item.Item a0) { }
	}
}
