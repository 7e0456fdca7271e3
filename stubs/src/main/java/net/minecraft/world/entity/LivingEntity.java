// Stand-in for the game class net.minecraft.world.entity.LivingEntity: health, attributes, effects, equipment, hurt and death.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
	protected AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private boolean dead;
	private float lastHurt;
	private LivingEntity lastHurtByMob;
	private LivingEntity lastHurtMob;
	private int swingTime;

	/** yBodyRot, yBodyRotO, yHeadRot, yHeadRotO */
	public float f_20883_;
	public float f_20884_;
	public float f_20885_;
	public float f_20886_;
	/** swinging */
	public boolean f_20911_;
	/** swingingArm */
	public InteractionHand f_20912_;
	/** deathTime */
	public int f_20919_;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = new AttributeMap(type != null ? DefaultAttributes.getSupplier(type) : null);
		this.health = m_21233_();
	}

	/** createLivingAttributes */
	public static AttributeSupplier.Builder m_21183_() {
		return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(net.minecraftforge.common.ForgeMod.ENTITY_GRAVITY.get());
	}

	// --- health ---

	public float m_21223_() { return health; }
	/** getAbsorptionAmount: nothing here grants absorption hearts. */
	public float m_6103_() { return 0.0F; }
	public float getHealth() { return health; }
	/** setHealth: a dead player healed in place lives again and can die again. */
	public void m_21153_(float health) {
		this.health = Math.max(0F, Math.min(health, m_21233_()));
		if (this.health > 0F && this instanceof net.minecraft.world.entity.player.Player)
			dead = false;
	}
	public void setHealth(float health) { m_21153_(health); }
	public void m_5634_(float amount) {
		// Unlike the game, no LivingHealEvent is posted first, so the whole amount is added and no
		// handler can change or cancel it.
		if (health > 0F)
			m_21153_(health + amount);
	}

	public float m_21233_() {
		// Without a MAX_HEALTH instance this falls back to 20, where the game's attribute lookup
		// throws instead.
		AttributeInstance max = m_21051_(Attributes.f_22276_);
		return max != null ? (float) max.m_22135_() : 20F;
	}

	@Override
	public boolean m_6084_() { return !isRemoved() && health > 0F; }

	// --- attributes ---

	public AttributeMap m_21204_() { return attributes; }
	public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }
	public AttributeInstance getAttribute(Attribute attribute) { return m_21051_(attribute); }
	public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }

	// --- effects ---

	public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }

	public boolean m_147207_(MobEffectInstance effect, Entity source) {
		MobEffectInstance old = activeEffects.get(effect.m_19544_());
		// The game merges a new instance into the old one by amplifier and duration and fires
		// Forge effect events; here an old effect wins only with a higher amplifier, anything else
		// is replaced outright, and the effect's attribute modifiers are not applied.
		if (old != null && old.m_19564_() > effect.m_19564_())
			return false;
		activeEffects.put(effect.m_19544_(), effect);
		return true;
	}

	public boolean addEffect(MobEffectInstance effect) { return m_7292_(effect); }
	public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance removed = activeEffects.remove(effect);
		if (removed != null)
			effect.m_6386_(this, attributes, removed.m_19564_());
		return removed != null;
	}

	public boolean m_21219_() {
		if (activeEffects.isEmpty())
			return false;
		for (MobEffect effect : new java.util.ArrayList<>(activeEffects.keySet()))
			m_21195_(effect);
		return true;
	}

	private void tickEffects() {
		for (MobEffectInstance instance : new java.util.ArrayList<>(activeEffects.values())) {
			if (!instance.tickDown()) {
				activeEffects.remove(instance.m_19544_());
				instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
			}
		}
	}

	// --- equipment ---

	public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
	public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND); }
	public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack); }
	public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
	public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
	/** broadcastBreakEvent: the item in that hand broke */
	public void m_21190_(InteractionHand hand) {}
	public boolean m_21254_() { return false; }
	/** isFallFlying: there are no elytra in the stand-in */
	public boolean m_21255_() { return false; }
	private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
	/** getUsedItemHand, startUsingItem */
	public InteractionHand m_7655_() { return usedItemHand; }
	public void m_6672_(InteractionHand hand) {
		this.usedItemHand = hand;
		// The stand-in has no use duration: a food item's use completes at once.
		ItemStack stack = m_21120_(hand);
		if (this instanceof net.minecraft.world.entity.player.Player player && stack.m_41614_())
			stack.m_41720_().eat(player, stack);
	}

	// --- rotation ---

	@Override
	public void m_5616_(float yHeadRot) { this.f_20885_ = yHeadRot; }
	@Override
	public void m_5618_(float yBodyRot) { this.f_20883_ = yBodyRot; }
	public void setYHeadRot(float yHeadRot) { m_5616_(yHeadRot); }
	public void setYBodyRot(float yBodyRot) { m_5618_(yBodyRot); }

	// --- swinging and attacks ---

	public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }

	public void m_21011_(InteractionHand hand, boolean updateSelf) {
		// The swing lasts a fixed 6 ticks here, so it restarts only from its third tick on, while
		// the game stretches or shortens it with haste and mining fatigue and sends it to watching
		// clients.
		if (!f_20911_ || swingTime >= 3 || swingTime < 0) {
			swingTime = -1;
			f_20911_ = true;
			f_20912_ = hand;
		}
	}

	/** getAttackAnim */
	public float m_21324_(float partialTick) { return f_20911_ ? Math.max(0, swingTime + partialTick) / 6F : 0F; }

	/** doHurtTarget */
	public boolean m_7327_(Entity target) { return false; }

	/** hasLineOfSight: in the same level, and the level's clip from eyes to eyes meets no block */
	public boolean m_142582_(Entity other) {
		return other.m_9236_() == m_9236_() && m_9236_().m_45547_(new net.minecraft.world.level.ClipContext(m_146892_(), other.m_146892_(),
				net.minecraft.world.level.ClipContext.Block.COLLIDER, net.minecraft.world.level.ClipContext.Fluid.NONE, this)).m_6662_() == net.minecraft.world.phys.HitResult.Type.MISS;
	}

	/** getLastHurtByMob, getLastHurtMob, setLastHurtMob */
	public LivingEntity m_21188_() { return lastHurtByMob; }
	public LivingEntity m_21214_() { return lastHurtMob; }
	public void m_21335_(Entity target) {
		if (target instanceof LivingEntity living)
			lastHurtMob = living;
	}

	public RandomSource m_217043_() { return f_19796_; }
	public RandomSource getRandom() { return f_19796_; }

	/** onClimbable */
	public boolean m_6147_() { return false; }

	public MobType m_6336_() { return MobType.f_21640_; }

	// --- sounds ---

	protected SoundEvent m_7975_(DamageSource source) { return null; }
	protected SoundEvent m_5592_() { return null; }
	protected float m_6121_() { return 1.0F; }

	// --- hurt and death ---

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (cannotBeHurt() || m_9236_() == null || m_9236_().f_46443_)
			return false;
		if (isInvulnerableFlag() && !(source.m_7639_() instanceof net.minecraft.world.entity.player.Player p && p.m_7500_()))
			return false;
		if (this instanceof net.minecraft.world.entity.player.Player self && self.m_150110_().f_35934_)
			return false;
		LivingAttackEvent attack = new LivingAttackEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(attack))
			return false;
		if (f_19802_ > 10) {
			if (amount <= lastHurt)
				return false;
			float extra = amount - lastHurt;
			lastHurt = amount;
			amount = extra;
		} else {
			lastHurt = amount;
			f_19802_ = 20;
		}
		LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(hurt))
			return false;
		amount = hurt.getAmount();
		if (source.m_7639_() instanceof LivingEntity attacker)
			lastHurtByMob = attacker;
		// Armour, protection enchantments, the resistance effect and absorption do not lessen the
		// amount here as they do in the game, no LivingDamageEvent is posted and no knockback
		// follows.
		if (amount > 0F)
			m_21153_(health - amount);
		SoundEvent sound = health <= 0F ? m_5592_() : m_7975_(source);
		if (sound != null)
			m_5496_(sound, m_6121_(), 1.0F);
		if (health <= 0F)
			m_6667_(source);
		return true;
	}

	private boolean cannotBeHurt() { return isRemoved() || dead || health <= 0F; }

	/** die */
	public void m_6667_(DamageSource source) {
		if (isRemoved() || dead)
			return;
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			return;
		dead = true;
		if (health > 0F)
			health = 0F;
		if (m_9236_() != null && !m_9236_().f_46443_ && !(this instanceof net.minecraft.world.entity.player.Player)) {
			// The list starts empty and no loot table, experience or equipment drop is added,
			// unlike the game, so only items put in by LivingDropsEvent handlers are spawned.
			java.util.List<net.minecraft.world.entity.item.ItemEntity> drops = new java.util.ArrayList<>();
			if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops)))
				drops.forEach(m_9236_()::m_7967_);
		}
	}

	// --- ticking ---

	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		if (isRemoved())
			return;
		m_8107_();
		f_20884_ = f_20883_;
		f_20886_ = f_20885_;
		if (f_20911_ && ++swingTime >= 6) {
			swingTime = 0;
			f_20911_ = false;
		}
		if (!m_9236_().f_46443_)
			tickEffects();
		if (health <= 0F)
			tickDeath();
	}

	/** tickDeath: a dead mob is removed after 20 ticks; players stay until they respawn */
	protected void tickDeath() {
		++f_20919_;
		if (f_20919_ >= 20 && !(this instanceof net.minecraft.world.entity.player.Player))
			m_142687_(RemovalReason.KILLED);
	}

	/** aiStep: applies motion, with gravity unless switched off, and slows it down */
	public void m_8107_() {
		if (health <= 0F)
			return;
		Vec3 motion = m_20184_();
		if (!m_20068_() && !m_20096_())
			motion = motion.m_82520_(0, -m_21051_(net.minecraftforge.common.ForgeMod.ENTITY_GRAVITY.get()).m_22135_(), 0);
		moveBy(motion);
		Vec3 after = m_20184_();
		m_20334_(after.x * 0.6, m_20068_() ? after.y * 0.6 : after.y * 0.98, after.z * 0.6);
	}
}
