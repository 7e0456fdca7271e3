// Stand-in for the game class net.minecraft.world.entity.EntityDimensions: an entity's width and height.
package net.minecraft.world.entity;

/**
 * Scaling keeps this object when fixed or both factors are 1, otherwise makes a scalable size.
 */
public class EntityDimensions {
	/** width, height */
	public final float f_20377_;
	public final float f_20378_;
	/** fixed */
	public final boolean f_20379_;

	public EntityDimensions(float width, float height, boolean fixed) {
		this.f_20377_ = width;
		this.f_20378_ = height;
		this.f_20379_ = fixed;
	}

	/** scalable */
	public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }

	/** scale */
	public EntityDimensions m_20388_(float factor) { return m_20390_(factor, factor); }

	/** scale(width, height) */
	public EntityDimensions m_20390_(float widthFactor, float heightFactor) {
		return f_20379_ || widthFactor == 1.0F && heightFactor == 1.0F ? this : m_20395_(f_20377_ * widthFactor, f_20378_ * heightFactor);
	}

	@Override
	public String toString() { return "EntityDimensions w=" + f_20377_ + ", h=" + f_20378_ + ", fixed=" + f_20379_; }
}
