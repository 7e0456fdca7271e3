/*
 * A stationary, GeckoLib-animated ice block with synced health, which yields only to one
 * particular pickaxe and releases a dormant Agent Peter when broken. m_6469_ checks the attacker's
 * held tool and a per-player cooldown stored in PlayerPersistedData. Each accepted hit subtracts a
 * fixed amount, reports progress, and calls shatter once health reaches zero. shatter spawns an
 * AgentPeterEntity only if none is already nearby, records the spawn in AgentPeterWorldData, and
 * removes the cube. Health lives in synched entity data and is saved to NBT under Health.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AgentPeterIceCubeEntity extends Entity implements GeoEntity {
	/**
	 * Each accepted hit removes 25, so 350 takes exactly 14 hits to shatter.
	 */
	public static final float MAX_HEALTH = 350.0F;
	/**
	 * Key in the player's persisted tag that holds the m_46467_ value before which further hits
	 * are refused.
	 */
	private static final String ICE_HIT_COOLDOWN = "smiley_ice_hit_cooldown";
	/**
	 * Accepted hits from one player are at least 40 apart. The 14 hits therefore span at least 13
	 * × 40 = 520 of m_46467_.
	 */
	private static final long ICE_HIT_COOLDOWN_TICKS = 40L;
	/**
	 * Synched, so getCubeHealth reads the value the server last wrote. Its initial value is set in
	 * m_8097_.
	 */
	private static final EntityDataAccessor<Float> HEALTH = SynchedEntityData.m_135353_(AgentPeterIceCubeEntity.class,
			EntityDataSerializers.f_135029_);

	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public AgentPeterIceCubeEntity(EntityType<? extends AgentPeterIceCubeEntity> type, Level level) {
		super((EntityType) type, level);
	}

	@Override
	protected void m_8097_() {
		f_19804_.m_135372_(HEALTH, MAX_HEALTH);
	}

	public float getCubeHealth() {
		return f_19804_.m_135370_(HEALTH);
	}

	private void setCubeHealth(float health) {
		// Clamps to the range 0 to 350. Damage that would go below zero and loaded values above
		// the maximum are both bounded.
		f_19804_.m_135381_(HEALTH, Math.max(0.0F, Math.min(MAX_HEALTH, health)));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		m_20256_(Vec3.f_82478_);
		m_6853_(true);

		// Ambient particles appear only on a ServerLevel, and only when f_19797_ is a multiple of
		// 20.
		if (m_9236_() instanceof ServerLevel server && f_19797_ % 20 == 0) {
			server.m_8767_(ParticleTypes.f_175821_, m_20185_(), m_20186_() + 1.2D, m_20189_(), 3, 0.7D, 0.9D, 0.7D,
					0.01D);
		}
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// When m_9236_().f_46443_ is set, the hit is reported as accepted without changing health.
		// All bookkeeping happens further down, on the ServerLevel path.
		if (m_9236_().f_46443_) {
			return true;
		}

		// A hit whose m_7639_() is not a Player is refused with no message or sound.
		if (!(m_9236_() instanceof ServerLevel server) || !(source.m_7639_() instanceof Player player)) {
			return false;
		}

		ItemStack held = player.m_21205_();
		// Both checks must pass: the item must be a PickaxeItem and must match Items.f_42385_. Any
		// other held item falls through to the refusal message below.
		if ((Object) held.m_41720_() instanceof PickaxeItem && held.m_150930_(Items.f_42385_)) {
			long now = server.m_46467_();
			long nextHit = PlayerPersistedData.get(player).m_128454_(ICE_HIT_COOLDOWN);
			// A hit inside the cooldown returns false silently, with no health change, message or
			// durability cost. The cooldown is stored on the player, so it is shared across every
			// ice cube that player strikes.
			if (now < nextHit) {
				return false;
			}

			PlayerPersistedData.get(player).m_128356_(ICE_HIT_COOLDOWN, now + ICE_HIT_COOLDOWN_TICKS);
			setCubeHealth(getCubeHealth() - 25.0F);
			// Progress is shown as rounded values, for example "Agent Peter Ice Cube: 325 / 350"
			// after the first hit.
			player.m_5661_(Component
					.m_237113_("Agent Peter Ice Cube: " + Math.round(getCubeHealth()) + " / " + Math.round(MAX_HEALTH)),
					true);
			server.m_5594_(null, m_20183_(),
					SmileyExpansionContent.sound(SmileyExpansionContent.ICE_BLOCK_MINING_ID), SoundSource.BLOCKS, 1.0F,
					0.92F + server.f_46441_.m_188501_() * 0.14F);
			server.m_8767_(ParticleTypes.f_175821_, m_20185_(), m_20186_() + 1.2D, m_20189_(), 18, 0.8D, 1.0D, 0.8D,
					0.03D);
			// Tool durability drops by 1 unless the player's m_150110_().f_35937_ flag is set.
			if (!player.m_150110_().f_35937_) {
				held.m_41622_(1, player, e -> e.m_21190_(InteractionHand.MAIN_HAND));
			}

			// Checked after the damage, so the 14th hit, which takes health from 25 to 0, shatters
			// the cube in the same call.
			if (getCubeHealth() <= 0.0F) {
				shatter(server);
			}
			return true;
		}

		player.m_5661_(Component.m_237113_("Only an iron pickaxe can crack this ice."), true);
		server.m_5594_(null, m_20183_(), SmileyExpansionContent.sound(SmileyExpansionContent.ICE_BLOCK_HIT_ID), SoundSource.BLOCKS,
				0.7F, 0.75F);
		return false;
	}

	private void shatter(ServerLevel server) {
		BlockPos pos = m_20183_();
		server.m_5594_(null, pos, SmileyExpansionContent.sound(SmileyExpansionContent.ICE_BLOCK_BROKE_ID),
				SoundSource.BLOCKS, 1.35F, 1.0F);
		server.m_8767_(ParticleTypes.f_175821_, m_20185_(), m_20186_() + 1.1D, m_20189_(), 80, 1.0D, 1.2D, 1.0D,
				0.04D);

		// A new AgentPeterEntity is spawned only if none passing m_6084_ lies within 24 blocks of
		// the cube's position. Breaking a second cube nearby therefore adds no further Peter.
		if (server.m_6443_(AgentPeterEntity.class, new AABB(pos).m_82400_(24.0D), net.minecraft.world.entity.Entity::m_6084_)
				.isEmpty()) {
			AgentPeterEntity peter = SmileyExpansionContent.AGENT_PETER.m_20615_(server);
			// m_20615_ may return null. In that case nothing is spawned or recorded, but the cube
			// is still removed below.
			if (peter != null) {
				peter.m_7678_(m_20185_(), m_20186_(), m_20189_(), server.f_46441_.m_188501_() * 360.0F, 0.0F);
				peter.setDormant(true);
				server.m_7967_(peter);
				AgentPeterWorldData data = AgentPeterWorldData.get(server);
				data.setGenerated(true);
				data.setSpawnPos(pos);
				// The battle tip goes out once per world data: the flag is set before messaging,
				// and only players in m_6907_ at that moment receive it. The text is fixed and
				// does not read the activationKey setting.
				if (!data.isPeterBattleTipShown()) {
					data.setPeterBattleTipShown(true);
					for (ServerPlayer player : server.m_6907_()) {
						player.m_213846_(Component.m_237113_("[TIP]: Press F to Start Battle"));
					}
				}
			}
		}
		m_146870_();
	}

	@Override
	public boolean m_6087_() {
		return true;
	}

	@Override
	public boolean m_6097_() {
		return true;
	}

	@Override
	public PushReaction m_7752_() {
		return PushReaction.BLOCK;
	}

	@Override
	protected void m_7378_(CompoundTag compound) {
		// A missing Health tag means full health of 350. Stored values pass through setCubeHealth
		// and are clamped.
		setCubeHealth(compound.m_128441_("Health") ? compound.m_128457_("Health") : MAX_HEALTH);
	}

	@Override
	protected void m_7380_(CompoundTag compound) {
		compound.m_128350_("Health", getCubeHealth());
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
		// A single controller that always loops the idle animation.
		registrar.add(new AnimationController(this, "controller", 0, state -> state.setAndContinue(IDLE)));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
