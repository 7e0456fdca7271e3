// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.entity.BlockEntityType.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T> {
	public BlockEntityType() {}
	public static java.lang.Object Builder;
	public static class Builder<T> {
		public Builder() {}
	}
}
