// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.network.simple.SimpleChannel.
package net.minecraftforge.network.simple;

public class SimpleChannel {
	public SimpleChannel() {}
	public net.minecraftforge.network.simple.SimpleChannel.MessageBuilder messageBuilder(java.lang.Class a0, int a1) { return null; }
	public <MSG> void registerMessage(int a0, java.lang.Class<MSG> a1, java.util.function.BiConsumer<MSG,net.minecraft.network.FriendlyByteBuf> a2, java.util.function.Function<net.minecraft.network.FriendlyByteBuf,MSG> a3, java.util.function.BiConsumer<MSG,java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context>> a4) { }
	public void sendToServer(java.lang.Object a0) { }
	public static class MessageBuilder {
		public MessageBuilder() {}
		public <R> R encoder(java.lang.Object a0) { return null; }
	}
}
