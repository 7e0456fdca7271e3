// Stand-in (generated from the mod's calls) for the game class net.minecraft.network.syncher.EntityDataSerializers.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
	public EntityDataSerializers() {}
	public static net.minecraft.network.syncher.EntityDataSerializer<java.lang.String> f_135030_;
	public static net.minecraft.network.syncher.EntityDataSerializer<java.lang.Boolean> f_135035_;
	public static java.lang.Object f_135029_;
	public static java.lang.Object f_135041_;
}
