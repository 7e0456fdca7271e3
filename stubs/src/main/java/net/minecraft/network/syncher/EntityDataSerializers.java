// Stand-in for the game class net.minecraft.network.syncher.EntityDataSerializers: the value types entities synch.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
	private EntityDataSerializers() {}
	/**
	 * These carry only a name here, with no byte encoding as the game's have.
	 */
	public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>("int");
	public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>("float");
	public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>("string");
	public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>("boolean");
	public static final EntityDataSerializer<java.util.Optional<java.util.UUID>> f_135041_ = new EntityDataSerializer<>("optional_uuid");
}
