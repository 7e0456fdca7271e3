/*
 * Tracks one giant ice block's health, which players chip down by 25 from 350, so the fourteenth
 * successful hit shatters it. Each player has a 40-tick hit cooldown kept in their persisted data,
 * so it applies across every ice block, not just this one. Shattering removes the block, plays
 * effects and spawns a dormant AgentPeterEntity unless one is already near. Health is saved and
 * loaded under the Health key.
 */
package net.mcreator.smiley.block.entity;

import java.util.List;

import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class GiantIceBlockBlockEntity extends BlockEntity {

	public static final float MAX_HEALTH = 350.0F;

	private static final String ICE_HIT_COOLDOWN = "smiley_ice_hit_cooldown";
	private static final long ICE_HIT_COOLDOWN_TICKS = 40L;
	private float health = MAX_HEALTH;

	public GiantIceBlockBlockEntity(BlockPos pos, BlockState state) {
		super(SmileyExpansionContent.GIANT_ICE_BLOCK_ENTITY, pos, state);
	}

	public float getHealth() {
		return health;
	}

	/**
	 * Returns true only when this hit brought health to zero and shattered the block; off the
	 * server, with a rejected tool, or during the cooldown it returns false and health is
	 * unchanged.
	 */
	public boolean damage(Player player, ItemStack stack) {
		if(!(this.f_58857_ instanceof ServerLevel serverLevel)) {
			return false;
		}
		// With the config flag on, the stack must pass both the PickaxeItem check and the item
		// match; failing either shows the message and deals no damage.
		if(SmileyExpansionConfig.COMMON.onlyIronPickaxeCanDamage.get() && (!(stack.m_41720_() instanceof PickaxeItem) || !stack.m_150930_(Items.f_42385_))) {
			player.m_5661_(Component.m_237113_("Only an iron pickaxe can crack this ice."), true);
			return false;
		}
		long now = serverLevel.m_46467_();
		// The stored value is the earliest game time of the player's next allowed hit, e.g. a hit
		// at time 1000 stores 1040.
		long nextHit = PlayerPersistedData.get(player).m_128454_(ICE_HIT_COOLDOWN);
		if(now < nextHit) {
			return false;
		}
		PlayerPersistedData.get(player).m_128356_(ICE_HIT_COOLDOWN, now + ICE_HIT_COOLDOWN_TICKS);
		// Clamped at zero so the displayed value never goes negative.
		this.health = Math.max(0.0F, this.health - 25.0F);
		m_6596_();
		player.m_5661_(Component.m_237113_("Giant Ice Block: " + Math.round(this.health) + " / " + Math.round(MAX_HEALTH)), true);
		serverLevel.m_5594_(null, this.f_58858_, SmileyExpansionContent.sound(SmileyExpansionContent.ICE_BLOCK_MINING_ID), SoundSource.BLOCKS, 1.0F, 0.92F + serverLevel.f_46441_.m_188501_() * 0.14F);
		if(this.health <= 0.0F) {
			shatter(serverLevel, player);
			return true;
		}
		return false;
	}

	private void shatter(ServerLevel level, Player player) {
		BlockPos pos = this.f_58858_;
		level.m_7471_(pos, false);
		level.m_5594_(null, pos, SmileyExpansionContent.sound(SmileyExpansionContent.ICE_BLOCK_BROKE_ID), SoundSource.BLOCKS, 1.35F, 1.0F);
		level.m_8767_(ParticleTypes.f_175821_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.6D, pos.m_123343_() + 0.5D, 60, 0.6D, 0.8D, 0.6D, 0.02D);
		// Any AgentPeterEntity in a box grown 16 blocks around the position stops the spawn, which
		// also skips recording the spawn position and the tip.
		List<AgentPeterEntity> nearby = level.m_6443_(AgentPeterEntity.class, new AABB(pos).m_82400_(16.0D), e -> true);
		if(!nearby.isEmpty()) {
			return;
		}
		AgentPeterEntity peter = (AgentPeterEntity) SmileyExpansionContent.AGENT_PETER.m_20615_(level);
		if(peter == null) {
			return;
		}
		peter.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
		peter.setDormant(true);
		level.m_7967_(peter);
		AgentPeterWorldData data = AgentPeterWorldData.get(level);
		data.setSpawnPos(pos);
		// The flag lives in world data, so the tip goes out once per world, to the players in this
		// level at that moment.
		if(!data.isPeterBattleTipShown()) {
			data.setPeterBattleTipShown(true);
			for(Player other : level.m_6907_()) {
				other.m_213846_(Component.m_237113_("[TIP]: Press F to Start Battle"));
			}
		}
	}

	@Override
	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		tag.m_128350_("Health", this.health);
	}

	@Override
	public void m_142466_(CompoundTag tag) {
		super.m_142466_(tag);
		// A tag without Health loads at full health.
		this.health = tag.m_128441_("Health") ? tag.m_128457_("Health") : MAX_HEALTH;
	}
}
