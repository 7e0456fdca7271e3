// Stand-in for the game class net.minecraft.world.entity.item.PrimedTnt: lit TNT that goes off when its fuse runs out.
package net.minecraft.world.entity.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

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

	/**
	 * A power-4 blast, as the game's: rays from the centre reach the blocks their strength (weakened by each block's blast
	 * resistance) carries them to, and the living entities within 8 blocks are gathered; Forge's Detonate may take some
	 * out of both lists; the entities left are hurt, more the nearer they stand, and the blocks left break.
	 */
	private void explode() {
		Level level = m_9236_();
		double cx = m_20185_(), cy = m_20227_(0.0625D), cz = m_20189_();
		java.util.Set<BlockPos> reached = new java.util.LinkedHashSet<>();
		for (int i = 0; i < 16; i++)
			for (int j = 0; j < 16; j++)
				for (int k = 0; k < 16; k++) {
					if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15)
						continue;
					double dx = i / 15.0D * 2.0D - 1.0D, dy = j / 15.0D * 2.0D - 1.0D, dz = k / 15.0D * 2.0D - 1.0D;
					double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
					double x = cx, y = cy, z = cz;
					for (float strength = 4.0F * (0.7F + level.f_46441_.m_188501_() * 0.6F); strength > 0.0F; strength -= 0.225F) {
						BlockPos pos = BlockPos.m_274561_(x, y, z);
						BlockState state = level.m_8055_(pos);
						if (state != null && !state.m_60795_()) {
							strength -= (state.m_60734_().properties().explosionResistance() + 0.3F) * 0.3F;
							if (strength > 0.0F)
								reached.add(pos);
						}
						x += dx / length * 0.3D;
						y += dy / length * 0.3D;
						z += dz / length * 0.3D;
					}
				}
		List<BlockPos> blocks = new ArrayList<>(reached);
		List<Entity> entities = level.m_6249_(this, m_20191_().m_82400_(8.0D), e -> e instanceof LivingEntity);
		MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, blocks, entities));
		for (Entity e : entities) {
			double dist = Math.sqrt(e.m_20280_(this)) / 8.0D;
			if (dist <= 1.0D) {
				double impact = 1.0D - dist;
				e.m_6469_(m_269291_().m_269036_(this, owner), (float) ((impact * impact + impact) / 2.0D * 7.0D * 8.0D + 1.0D));
			}
		}
		for (BlockPos pos : blocks)
			level.m_7471_(pos, false);
	}
}
