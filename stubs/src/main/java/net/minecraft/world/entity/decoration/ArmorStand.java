// Stand-in for the game class net.minecraft.world.entity.decoration.ArmorStand: a stand that holds equipment (the mod uses it as a camera).
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
	private boolean invisible;

	public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
		super(type, level);
	}

	/** setInvisible */
	public void m_6842_(boolean invisible) { this.invisible = invisible; }
}
