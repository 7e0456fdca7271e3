// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.resources.sounds.AbstractTickableSoundInstance.
package net.minecraft.client.resources.sounds;

public class AbstractTickableSoundInstance {
	public AbstractTickableSoundInstance() {}
	public java.lang.Object f_119573_;
	public java.lang.Object f_119574_;
	public java.lang.Object f_119575_;
	public java.lang.Object f_119576_;
	public java.lang.Object f_119577_;
	public java.lang.Object f_119578_;
	public java.lang.Object f_119579_;
	public java.lang.Object f_119580_;
	public java.lang.Object f_119582_;
	public <R> R m_119609_() { return null; }
	public java.lang.Object m_7788_() { return null; }
}
