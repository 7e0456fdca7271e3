// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.FriendlyByteBuf.
package net.minecraft.network;

public class FriendlyByteBuf {
	public FriendlyByteBuf() {}
	public net.minecraft.network.FriendlyByteBuf m_130064_(java.lang.Object a0) { return null; }
	public net.minecraft.network.FriendlyByteBuf m_130064_(net.minecraft.core.BlockPos a0) { return null; }
	public <T extends java.lang.Enum<T>> T m_130066_(java.lang.Class<T> a0) { return null; }
	public net.minecraft.network.FriendlyByteBuf m_130068_(java.lang.Object a0) { return null; }
	public net.minecraft.network.FriendlyByteBuf m_130070_(java.lang.String a0) { return null; }
	public net.minecraft.network.FriendlyByteBuf m_130072_(java.lang.String a0, int a1) { return null; }
	public net.minecraft.network.FriendlyByteBuf m_130085_(net.minecraft.resources.ResourceLocation a0) { return null; }
	public net.minecraft.network.FriendlyByteBuf m_130089_(int[] a0) { return null; }
	public int[] m_130100_() { return null; }
	public net.minecraft.network.FriendlyByteBuf m_130130_(int a0) { return null; }
	public net.minecraft.core.BlockPos m_130135_() { return null; }
	public java.lang.String m_130136_(int a0) { return null; }
	public int m_130242_() { return 0; }
	public java.lang.String m_130277_() { return null; }
	public net.minecraft.resources.ResourceLocation m_130281_() { return null; }
	public boolean readBoolean() { return false; }
	public double readDouble() { return 0; }
	public float readFloat() { return 0; }
	public io.netty.buffer.ByteBuf writeBoolean(boolean a0) { return null; }
	public io.netty.buffer.ByteBuf writeDouble(double a0) { return null; }
	public io.netty.buffer.ByteBuf writeFloat(float a0) { return null; }
	public io.netty.buffer.ByteBuf writeInt(int a0) { return null; }
	public int readInt() { return 0; }
}
