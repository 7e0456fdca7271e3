// Stand-in for the game class net.minecraft.world.entity.TamableAnimal: an animal with an owner that can be told to sit.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
	private UUID ownerUUID;
	private boolean tame;
	private boolean orderedToSit;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	/** getOwnerUUID, setOwnerUUID */
	public UUID m_21805_() { return ownerUUID; }
	public void m_21816_(UUID owner) { this.ownerUUID = owner; }

	/** tame: the player becomes the owner */
	public void m_21828_(Player player) {
		this.tame = true;
		m_21816_(player.m_20148_());
	}

	/** isTame */
	public boolean m_21824_() { return tame; }

	/** isOwnedBy */
	public boolean m_21830_(LivingEntity entity) { return entity != null && entity.m_20148_().equals(ownerUUID); }

	/** getOwner: the owner where it stands in the same level */
	public LivingEntity m_269323_() {
		if (ownerUUID == null || m_9236_() == null)
			return null;
		for (Player player : m_9236_().m_6907_())
			if (ownerUUID.equals(player.m_20148_()))
				return player;
		return null;
	}

	/** isOrderedToSit, setOrderedToSit */
	public boolean m_21827_() { return orderedToSit; }
	public void m_21839_(boolean sit) { this.orderedToSit = sit; }

	@Override
	public boolean m_6779_(LivingEntity target) {
		return !m_21830_(target) && super.m_6779_(target);
	}
}
