/*
 * A motionless, non-pickable entity that stands in for a player. It stores that player's UUID and
 * name in synced data so that clients can draw it with the right skin. setOwner fills both values,
 * and the same two values are written to and read from NBT. SleepingPlayerRenderer reads the UUID
 * through getSkinUuid.
 */
package net.mcreator.smiley.transformation.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class SleepingPlayerEntity extends Entity {
	private static final EntityDataAccessor<Optional<UUID>> PLAYER_UUID =
			SynchedEntityData.m_135353_(SleepingPlayerEntity.class, EntityDataSerializers.f_135041_);
	private static final EntityDataAccessor<String> PLAYER_NAME =
			SynchedEntityData.m_135353_(SleepingPlayerEntity.class, EntityDataSerializers.f_135030_);

	public SleepingPlayerEntity(EntityType<? extends SleepingPlayerEntity> type, Level level) {
		super(type, level);
		this.f_19794_ = true;
		this.m_20242_(true);
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(PLAYER_UUID, Optional.empty());
		this.f_19804_.m_135372_(PLAYER_NAME, "");
	}

	public void setOwner(ServerPlayer player) {
		// Until this is called, the UUID is empty and the name blank, so the renderer uses a
		// default skin.
		this.f_19804_.m_135381_(PLAYER_UUID, Optional.of(player.m_20148_()));
		this.f_19804_.m_135381_(PLAYER_NAME, player.m_36316_().getName());
	}

	public Optional<UUID> getSkinUuid() {
		return this.f_19804_.m_135370_(PLAYER_UUID);
	}

	public String getPlayerName() {
		return this.f_19804_.m_135370_(PLAYER_NAME);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Re-applied on each tick together with zero velocity, so the entity stays where it was
		// placed.
		this.f_19794_ = true;
		this.m_20334_(0.0D, 0.0D, 0.0D);
	}

	@Override
	public boolean m_6087_() {
		return false;
	}

	@Override
	protected void m_7378_(CompoundTag compound) {
		// The UUID is restored only when it is present. The name is always read, and a missing key
		// gives an empty string.
		if (compound.m_128403_("PlayerUuid")) {
			this.f_19804_.m_135381_(PLAYER_UUID, Optional.of(compound.m_128342_("PlayerUuid")));
		}
		this.f_19804_.m_135381_(PLAYER_NAME, compound.m_128461_("PlayerName"));
	}

	@Override
	protected void m_7380_(CompoundTag compound) {
		this.f_19804_.m_135370_(PLAYER_UUID).ifPresent(uuid -> compound.m_128362_("PlayerUuid", uuid));
		compound.m_128359_("PlayerName", this.getPlayerName());
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
