// Stand-in (generated from the mod's calls) for the game class net.minecraft.world.level.block.state.BlockBehaviour.
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
	public BlockBehaviour() {}
	public static class BlockStateBase {
		public BlockStateBase() {}
	}
	public static class Properties {
		public Properties() {}
		public static <R> R m_284310_() { return null; }
	}
}
