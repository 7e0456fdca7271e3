// Stand-in (generated from the mod's calls) for the game class net.minecraftforge.event.entity.player.PlayerSleepInBedEvent.
package net.minecraftforge.event.entity.player;

public class PlayerSleepInBedEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
	public PlayerSleepInBedEvent() {}
	public net.minecraft.world.entity.player.Player getEntity() { return null; }
	public net.minecraft.world.entity.player.Player.BedSleepingProblem getResultStatus() { return null; }
	public net.minecraft.core.BlockPos getPos() { return null; }
}
