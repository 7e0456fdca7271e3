// Stand-in for the game class net.minecraft.world.level.block.SoundType: the set of sounds a block makes (the stand-in keeps only which set).
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType f_56736_ = new SoundType("f_56736_");
	public static final SoundType f_56739_ = new SoundType("f_56739_");
	public static final SoundType f_56743_ = new SoundType("f_56743_");

	private final String name;

	private SoundType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
