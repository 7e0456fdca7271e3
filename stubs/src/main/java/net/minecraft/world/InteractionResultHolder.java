// Stand-in for the game class net.minecraft.world.InteractionResultHolder: an interaction result with the object (usually the stack) it leaves.
package net.minecraft.world;

/**
 * Pairs an InteractionResult with the object the action leaves; the static factories differ only
 * in which result they store.
 */
public class InteractionResultHolder<T> {
	private final InteractionResult result;
	private final T object;

	public InteractionResultHolder(InteractionResult result, T object) {
		this.result = result;
		this.object = object;
	}

	public InteractionResult getResult() {
		return this.result;
	}

	public T getObject() {
		return this.object;
	}

	/** sidedSuccess. */
	public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
		return new InteractionResultHolder<>(InteractionResult.m_19078_(clientSide), object);
	}

	/** consume. */
	public static <T> InteractionResultHolder<T> m_19096_(T object) {
		return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
	}

	/** pass. */
	public static <T> InteractionResultHolder<T> m_19098_(T object) {
		return new InteractionResultHolder<>(InteractionResult.PASS, object);
	}

	/** fail. */
	public static <T> InteractionResultHolder<T> m_19100_(T object) {
		return new InteractionResultHolder<>(InteractionResult.FAIL, object);
	}

	@Override
	public String toString() {
		return this.result + " " + this.object;
	}
}
