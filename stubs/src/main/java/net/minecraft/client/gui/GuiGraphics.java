// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.gui.GuiGraphics.
package net.minecraft.client.gui;

public class GuiGraphics {
	public GuiGraphics() {}
	public void m_280024_(int a0, int a1, int a2, int a3, int a4, int a5) { }
	public int m_280056_(java.lang.Object a0, java.lang.String a1, int a2, int a3, int a4, boolean a5) { return 0; }
	public int m_280056_(net.minecraft.client.gui.Font a0, java.lang.String a1, int a2, int a3, int a4, boolean a5) { return 0; }
	public void m_280137_(net.minecraft.client.gui.Font a0, java.lang.String a1, int a2, int a3, int a4) { }
	public void m_280163_(net.minecraft.resources.ResourceLocation a0, int a1, int a2, float a3, float a4, int a5, int a6, int a7, int a8) { }
	public void m_280163_(net.minecraft.resources.ResourceLocation a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) { }
	public void m_280246_(float a0, float a1, float a2, float a3) { }
	public void m_280370_(net.minecraft.client.gui.Font a0, net.minecraft.world.item.ItemStack a1, int a2, int a3) { }
	public void m_280411_(net.minecraft.resources.ResourceLocation a0, int a1, int a2, int a3, int a4, float a5, float a6, int a7, int a8, int a9, int a10) { }
	public void m_280411_(net.minecraft.resources.ResourceLocation a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10) { }
	public void m_280480_(net.minecraft.world.item.ItemStack a0, int a1, int a2) { }
	public int m_280488_(net.minecraft.client.gui.Font a0, java.lang.String a1, int a2, int a3, int a4) { return 0; }
	public void m_280509_(int a0, int a1, int a2, int a3, int a4) { }
	public void m_280588_(int a0, int a1, int a2, int a3) { }
	public void m_280618_() { }
	public void m_280653_(net.minecraft.client.gui.Font a0, net.minecraft.network.chat.Component a1, int a2, int a3, int a4) { }
	public void m_280163_(net.minecraft.resources.ResourceLocation a0, int a1, int a2, float a3, float a4, java.lang.Object a5, java.lang.Object a6, int a7, int a8) { }
	public void m_280163_(net.minecraft.resources.ResourceLocation a0, int a1, int a2, float a3, int a4, java.lang.Object a5, java.lang.Object a6, int a7, int a8) { }
	public void m_280163_(net.minecraft.resources.ResourceLocation a0, int a1, int a2, int a3, int a4, java.lang.Object a5, java.lang.Object a6, java.lang.Object a7, java.lang.Object a8) { }
	public com.mojang.blaze3d.vertex.PoseStack m_280168_() { return null; }
	public <R> R m_280554_(net.minecraft.client.gui.Font a0, net.minecraft.network.chat.MutableComponent a1, int a2, int a3, int a4, int a5) { return null; }
	public <R> R m_280557_(net.minecraft.client.gui.Font a0, net.minecraft.network.chat.MutableComponent a1, int a2, int a3) { return null; }
	public <R> R m_280614_(net.minecraft.client.gui.Font a0, net.minecraft.network.chat.MutableComponent a1, int a2, int a3, int a4, boolean a5) { return null; }
}
