// Stand-in for the game class net.minecraft.world.entity.item.PrimedTnt: lit TNT that goes off when its fuse runs out.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
	private final LivingEntity owner;
	private int fuse = 80;

	public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
		super(type, level);
		this.owner = null;
	}

	public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
		super(EntityType.f_20515_, level);
		m_6034_(x, y, z);
		this.owner = owner;
	}

	/** setFuse */
	public void m_32085_(int fuse) { this.fuse = fuse; }

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (--fuse <= 0) {
			m_146870_();
			if (m_9236_() != null && !m_9236_().f_46443_)
				explode();
		}
	}

	/** A power-4 blast: living entities within 8 blocks are hurt, more the nearer they stand. */
	private void explode() {
		net.minecraft.world.phys.AABB box = m_20191_().m_82400_(8.0D);
		for (Entity e : m_9236_().m_6249_(this, box, e -> e instanceof LivingEntity)) {
			double dist = Math.sqrt(e.m_20280_(this)) / 8.0D;
			if (dist <= 1.0D) {
				double impact = 1.0D - dist;
				e.m_6469_(m_269291_().m_269036_(this, owner), (float) ((impact * impact + impact) / 2.0D * 7.0D * 8.0D + 1.0D));
			}
		}
	}
}
