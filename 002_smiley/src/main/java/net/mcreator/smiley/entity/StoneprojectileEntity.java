/*
 * A thrown projectile: three constructors build it from a spawn packet, from a bare type, or from
 * a type plus a shooter, and both hit handlers run the base handling before calling m_146870_.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SmileyModEntities;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * A thrown stone, drawn as cobblestone. It hurts what it hits and breaks on any hit.
 */
public class StoneprojectileEntity extends ThrowableItemProjectile {
	/**
	 * The packet's contents are not read; the entity type comes from the STONEPROJECTILE registry
	 * entry.
	 */
	public StoneprojectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(SmileyModEntities.STONEPROJECTILE.get(), world);
	}

	public StoneprojectileEntity(EntityType<? extends StoneprojectileEntity> type, Level world) {
		super(type, world);
	}

	public StoneprojectileEntity(EntityType<? extends StoneprojectileEntity> type, LivingEntity shooter, Level world) {
		super(type, shooter, world);
	}

	/**
	 * The spawn packet comes from the Forge hook, so the client builds this entity through the
	 * packet constructor.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected Item m_7881_() {
		return Items.f_42594_;
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		// Applies 3.0F through m_6469_ with a source built from this stone and m_19749_, after the
		// base handler has run.
		result.m_82443_().m_6469_(this.m_269291_().m_269299_(this, this.m_19749_()), 3.0F);
		this.m_146870_();
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
		this.m_146870_();
	}
}
