// Stand-in for the game class net.minecraft.world.entity.Mob: goals and targets ticked each tick, navigation, target, persistence.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Mob extends LivingEntity {
	private LivingEntity target;
	private boolean persistenceRequired;
	private boolean noAi;
	private boolean aggressive;
	private int ambientSoundTime;

	/** xpReward */
	protected int f_21364_;
	/** goalSelector, targetSelector */
	public final GoalSelector f_21345_ = new GoalSelector();
	public final GoalSelector f_21346_ = new GoalSelector();
	/** lookControl, moveControl, jumpControl, navigation */
	protected LookControl f_21365_;
	protected MoveControl f_21342_;
	protected JumpControl f_21343_;
	protected PathNavigation f_21344_;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.f_21365_ = new LookControl(this);
		this.f_21342_ = new MoveControl(this);
		this.f_21343_ = new JumpControl(this);
		this.f_21344_ = this.m_6037_(level);
		if (level != null && !level.f_46443_)
			this.m_8099_();
	}

	/** createMobAttributes */
	public static AttributeSupplier.Builder m_21552_() {
		return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D);
	}

	/** registerGoals */
	protected void m_8099_() {}

	/** createNavigation */
	protected PathNavigation m_6037_(Level level) { return new PathNavigation(this, level); }

	public PathNavigation m_21573_() { return f_21344_; }
	public PathNavigation getNavigation() { return f_21344_; }
	public LookControl m_21563_() { return f_21365_; }
	public JumpControl m_21569_() { return f_21343_; }

	public LivingEntity m_5448_() { return target; }
	public LivingEntity getTarget() { return target; }
	public void m_6710_(LivingEntity target) { this.target = target; }
	public void setTarget(LivingEntity target) { m_6710_(target); }

	/** canAttack */
	public boolean m_6779_(LivingEntity target) {
		return !(target instanceof Player p && (p.m_5833_() || p.m_7500_())) && target.m_6097_();
	}

	public void m_21530_() { persistenceRequired = true; }
	public void setPersistenceRequired() { m_21530_(); }
	public boolean m_21532_() { return persistenceRequired; }
	public void m_21557_(boolean noAi) { this.noAi = noAi; }
	public void setNoAi(boolean noAi) { m_21557_(noAi); }
	public boolean m_21525_() { return noAi; }
	public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }
	/** isLeashed: nothing holds a lead in the stand-in */
	public boolean m_21523_() { return false; }

	/** removeWhenFarAway */
	public boolean m_6785_(double distanceToClosestPlayer) { return true; }

	/** finalizeSpawn */
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag tag) {
		return spawnData;
	}

	/** mobInteract */
	protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

	/** getAmbientSound */
	protected SoundEvent m_7515_() { return null; }

	/** getAmbientSoundInterval */
	public int m_8100_() { return 80; }

	/** setMaxUpStep */
	public void m_274367_(float step) {}

	/** doHurtTarget: hits with the ATTACK_DAMAGE attribute */
	@Override
	public boolean m_7327_(Entity target) {
		AttributeInstance damage = m_21051_(Attributes.f_22281_);
		float amount = damage != null ? (float) damage.m_22135_() : 0F;
		// The game adds enchantment damage, knockback and fire aspect to this hit; here only
		// ATTACK_DAMAGE is dealt, or 0 without it, where the game's lookup throws.
		boolean hurt = target.m_6469_(m_269291_().m_269333_(this), amount);
		if (hurt)
			m_21335_(target);
		return hurt;
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
			ambientSoundTime = -m_8100_();
			SoundEvent sound = m_7515_();
			if (sound != null)
				m_5496_(sound, 1.0F, 1.0F);
		}
	}

	@Override
	public void m_8107_() {
		if (!noAi && m_6084_() && m_9236_() != null && !m_9236_().f_46443_)
			serverAiStep();
		super.m_8107_();
	}

	/** The goals, then navigation, look and jump, as the game runs them on the server. */
	private void serverAiStep() {
		if (target != null && (!target.m_6084_() || target.isRemoved()))
			target = null;
		// Both selectors re-evaluate their goals every tick here, while the game does so on
		// alternate ticks and only ticks the running goals in between.
		f_21346_.tick();
		f_21345_.tick();
		f_21344_.m_7638_();
		f_21342_.m_8126_();
		f_21365_.m_8128_();
		f_21343_.m_8124_();
	}
}
