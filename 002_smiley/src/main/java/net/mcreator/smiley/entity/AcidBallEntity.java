/*
 * Built on the server from a type, or from a type and a shooter, and on clients from the spawn
 * packet that NetworkHooks makes. An entity hit runs the superclass handler, deals 4 damage, runs
 * the player procedure when the target is a Player, and then discards the ball.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SmileyModEntities;
import net.mcreator.smiley.init.SmileyModItems;
import net.mcreator.smiley.procedures.AcidBallProjectileHitsPlayerProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * The acid ball the dissolver throws. It is drawn as the acid item, hurts what it hits and breaks on
 * any hit.
 */
public class AcidBallEntity extends ThrowableItemProjectile {
	/**
	 * Client-side constructor for the arriving spawn packet. It ignores the packet's contents and
	 * uses the registered ACID_BALL type.
	 */
	public AcidBallEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(SmileyModEntities.ACID_BALL.get(), world);
	}

	public AcidBallEntity(EntityType<? extends AcidBallEntity> type, Level world) {
		super(type, world);
	}

	public AcidBallEntity(EntityType<? extends AcidBallEntity> type, LivingEntity shooter, Level world) {
		super(type, shooter, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected Item m_7881_() {
		return SmileyModItems.ACIDACID.get();
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		// The damage source is built from this ball and m_19749_. At 4.0F, the hit costs two
		// hearts of health.
		result.m_82443_().m_6469_(this.m_269291_().m_269299_(this, this.m_19749_()), 4.0F);
		// The procedure takes no arguments, so it receives neither the hit player nor the world.
		if (result.m_82443_() instanceof Player)
			AcidBallProjectileHitsPlayerProcedure.execute();
		this.m_146870_();
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
		// A block hit deals no damage, and the ball is removed after the superclass handling.
		this.m_146870_();
	}
}
