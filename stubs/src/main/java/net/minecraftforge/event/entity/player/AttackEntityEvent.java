// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.player.AttackEntityEvent.
package net.minecraftforge.event.entity.player;

public class AttackEntityEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
	public AttackEntityEvent() {}
	public net.minecraft.world.entity.player.Player getEntity() { return null; }
	public net.minecraft.world.entity.Entity getTarget() { return null; }
}
