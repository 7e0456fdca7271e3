// Stand-in (generated from the mod's calls) for the game class net.minecraft.client.Options.
package net.minecraft.client;

public class Options {
	public Options() {}
	public java.lang.Object f_92062_;
	public java.lang.Object f_92085_;
	public java.lang.Object f_92086_;
	public java.lang.Object f_92087_;
	public java.lang.Object f_92088_;
	public java.lang.Object f_92089_;
	public java.lang.Object f_92090_;
	public java.lang.Object f_92091_;
	public java.lang.Object f_92093_;
	public java.lang.Object f_92095_;
	public java.lang.Object f_92096_;
	public <R> R m_92157_(java.lang.Object a0) { return null; }
	public <R> R m_92157_(net.minecraft.client.CameraType a0) { return null; }
	public <R> R m_92176_() { return null; }
}
