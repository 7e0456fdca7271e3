// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.Minecraft.
package net.minecraft.client;

public class Minecraft {
	public Minecraft() {}
	public net.minecraft.client.renderer.LevelRenderer f_91060_;
	public net.minecraft.client.gui.Font f_91062_;
	public net.minecraft.client.renderer.GameRenderer f_91063_;
	public net.minecraft.client.Options f_91066_;
	public net.minecraft.client.MouseHandler f_91067_;
	public java.io.File f_91069_;
	public net.minecraft.client.multiplayer.ClientLevel f_91073_;
	public net.minecraft.world.phys.HitResult f_91077_;
	public net.minecraft.client.gui.screens.Screen f_91080_;
	public net.minecraft.client.sounds.SoundManager m_91106_() { return null; }
	public void m_91118_(net.minecraft.world.entity.Entity a0) { }
	public void m_91152_(java.lang.Object a0) { }
	public void m_91152_(net.minecraft.client.gui.screens.Screen a0) { }
	public void m_91152_(net.minecraft.client.gui.screens.TitleScreen a0) { }
	public net.minecraft.world.entity.Entity m_91288_() { return null; }
	public net.minecraft.client.renderer.entity.EntityRenderDispatcher m_91290_() { return null; }
	public net.minecraft.client.sounds.MusicManager m_91397_() { return null; }
	public net.minecraft.client.player.LocalPlayer f_91074_;
	public static net.minecraft.client.player.LocalPlayer getInstance() { return null; }
	public static net.minecraft.client.Minecraft m_91087_() { return null; }
	public net.minecraft.client.server.IntegratedServer m_91092_() { return null; }
	public net.minecraft.client.renderer.texture.AbstractTexture m_91097_() { return null; }
	public int m_91268_() { return 0; }
	public net.minecraft.client.renderer.MultiBufferSource.BufferSource m_91269_() { return null; }
	public float m_91296_() { return 0; }
	public net.minecraft.client.multiplayer.ClientPacketListener m_91403_() { return null; }
}
