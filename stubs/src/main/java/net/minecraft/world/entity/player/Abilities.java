// Stand-in for the game class net.minecraft.world.entity.player.Abilities: what the player's game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
	/** invulnerable, flying, mayfly, instabuild */
	public boolean f_35934_;
	public boolean f_35935_;
	public boolean f_35936_;
	public boolean f_35937_;
	/** mapped names some files use */
	public boolean flying;
	public boolean instabuild;

	public Abilities() {}
}
