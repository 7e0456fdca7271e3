/*
 * Base for seller NPCs that stand still under a fixed name. The constructor sets the name and
 * several flags. Each tick then sets the m_20331_ flag again, halts the seller and restores the
 * name if it has gone, so such changes made elsewhere last at most one tick. Damage calls always
 * return false, and FloatGoal is the only goal this class adds.
 */
package net.mcreator.smiley.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public abstract class SellerNpcEntity extends PathfinderMob {
	private final String sellerName;

	protected SellerNpcEntity(EntityType<? extends PathfinderMob> type, Level world, String sellerName) {
		// The cast is unchecked; it only narrows the generic type so the PathfinderMob constructor
		// takes subclass entity types.
		super((EntityType<PathfinderMob>) type, world);
		this.sellerName = sellerName;
		this.f_21364_ = 0;
		this.m_21557_(false);
		this.m_20331_(true);
		this.m_6593_(Component.m_237113_(sellerName));
		this.m_20340_(true);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Priority 0 places FloatGoal ahead of goals registered with higher numbers.
		this.f_21345_.m_25352_(0, new FloatGoal(this));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		this.m_20331_(true);
		// Keep the seller standing still
		this.m_21573_().m_26573_();
		// Scaling the velocity by zero drops any push the seller took this tick.
		this.m_20256_(this.m_20184_().m_82490_(0.0D));
		// A name that was cleared is rebuilt from sellerName on the next tick.
		if (this.m_5446_() == null) {
			this.m_6593_(Component.m_237113_(this.sellerName));
			this.m_20340_(true);
		}
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Every damage source and amount is rejected.
		return false;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Starts from Mob's default attributes and overrides four of them with fixed values, one of
	 * them 0.0.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22276_, 20.0);
		builder = builder.m_22268_(Attributes.f_22279_, 0.0);
		builder = builder.m_22268_(Attributes.f_22277_, 32.0);
		builder = builder.m_22268_(Attributes.f_22284_, 20.0);
		return builder;
	}
}
