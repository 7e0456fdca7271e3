// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.entity.player.Abilities.
package net.minecraft.world.entity.player;

public class Abilities {
	public Abilities() {}
	public java.lang.Object f_35934_;
	public java.lang.Object f_35935_;
	public java.lang.Object f_35936_;
	public java.lang.Object f_35937_;
	public java.lang.Object instabuild;
}
