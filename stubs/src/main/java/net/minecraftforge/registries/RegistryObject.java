// Stand-in for Forge's RegistryObject: the id of a queued entry and, once registered, its value.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation id;
	private T value;

	RegistryObject(ResourceLocation id) {
		this.id = id;
	}

	/** An entry that the host itself holds from the start (Forge's own attributes). */
	public static <T> RegistryObject<T> present(ResourceLocation id, T value) {
		RegistryObject<T> object = new RegistryObject<>(id);
		object.set(value);
		return object;
	}

	void set(T value) {
		this.value = value;
	}

	public T get() {
		if (value == null)
			throw new NullPointerException("Registry Object not present: " + id);
		return value;
	}

	public boolean isPresent() {
		return value != null;
	}

	public ResourceLocation getId() {
		return id;
	}
}
