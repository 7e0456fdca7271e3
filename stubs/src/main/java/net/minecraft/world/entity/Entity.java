// Stand-in for the game class net.minecraft.world.entity.Entity: position, rotation, motion, tags, synched data and removal.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity implements net.minecraftforge.common.extensions.IForgeEntity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private static final DamageSources DAMAGE_SOURCES = new DamageSources();

	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	private UUID uuid = UUID.randomUUID();
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private boolean onGround;
	private boolean noGravity;
	private boolean invulnerable;
	private boolean silent;
	private boolean inPowderSnow;
	private boolean customNameVisible;
	private Component customName;
	private RemovalReason removalReason;
	private final Set<String> tags = new HashSet<>();
	private EntityDimensions dimensions;
	private CompoundTag persistentData;
	private int remainingFireTicks;
	private Pose forcedPose;

	/** noPhysics */
	public boolean f_19794_;
	/** tickCount (one file reads it by its readable name; both are kept equal) */
	public int f_19797_;
	public int tickCount;
	/** xo, yo, zo: the position a tick ago */
	public double f_19854_;
	public double f_19855_;
	public double f_19856_;
	/** yRotO, xRotO */
	public float f_19859_;
	public float f_19860_;
	/** horizontalCollision */
	public boolean f_19862_;
	/** hurtMarked */
	public boolean f_19864_;
	/** hasImpulse */
	public boolean f_19812_;
	/** fallDistance */
	public float f_19789_;
	/** noCulling */
	public boolean f_19811_;
	/** invulnerableTime */
	public int f_19802_;
	/** random */
	protected final RandomSource f_19796_ = RandomSource.m_216327_();
	/** entityData */
	protected final SynchedEntityData f_19804_;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.f_19804_ = new SynchedEntityData(this);
		this.m_8097_();
	}

	/** Forge lets handlers of EntityEvent.Size change the size an entity takes. */
	private EntityDimensions sizeFor(EntityDimensions size) {
		net.minecraftforge.event.entity.EntityEvent.Size event = new net.minecraftforge.event.entity.EntityEvent.Size(this, size);
		net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event);
		return event.getNewSize();
	}

	/** Takes the size again from the current pose. */
	public void refreshDimensions() {
		this.dimensions = sizeFor(m_6972_(Pose.STANDING));
	}

	// --- identity ---

	public int m_19879_() { return id; }
	public int getId() { return id; }
	public UUID m_20148_() { return uuid; }
	public UUID getUUID() { return uuid; }
	/** setUUID */
	public void m_20084_(UUID uuid) { this.uuid = uuid; }
	public EntityType<?> m_6095_() { return type; }
	public EntityType<?> getType() { return type; }
	public Level m_9236_() { return level; }
	public Level level() { return level; }
	/** setLevel: the entity now belongs to another level (change of dimension). */
	protected void m_284535_(Level level) { this.level = level; }
	public DamageSources m_269291_() { return DAMAGE_SOURCES; }

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	// --- tags and names ---

	public Set<String> m_19880_() { return tags; }
	public boolean m_20049_(String tag) { return tags.size() < 1024 && tags.add(tag); }

	public void m_6593_(Component name) { this.customName = name; }
	public void m_20340_(boolean visible) { this.customNameVisible = visible; }
	public Component m_7755_() { return customName != null ? customName : Component.m_237113_(String.valueOf(type)); }
	public Component m_5446_() { return m_7755_(); }

	// --- position and rotation ---

	public double m_20185_() { return x; }
	private boolean invisible;
	/** setInvisible */
	public void m_6842_(boolean invisible) { this.invisible = invisible; }
	public double m_20186_() { return y; }
	public double m_20189_() { return z; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	/** getY(scale): a height inside the box, scale 0 at the feet and 1 at the top */
	public double m_20227_(double scale) { return y + m_20206_() * scale; }
	public double m_20188_() { return y + m_20192_(); }
	public float m_20192_() { return m_20206_() * 0.85F; }
	public Vec3 m_20182_() { return new Vec3(x, y, z); }
	public Vec3 position() { return m_20182_(); }
	public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
	public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public BlockPos blockPosition() { return m_20183_(); }
	public int m_146903_() { return (int) Math.floor(x); }
	public int m_146904_() { return (int) Math.floor(y); }
	public int m_146907_() { return (int) Math.floor(z); }

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		this.f_19854_ = x;
		this.f_19855_ = y;
		this.f_19856_ = z;
		m_146922_(yRot);
		m_146926_(xRot);
		this.f_19859_ = this.yRot;
		this.f_19860_ = this.xRot;
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) { m_7678_(x, y, z, yRot, xRot); }
	public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

	public float m_146908_() { return yRot; }
	public float m_146909_() { return xRot; }
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public void m_146922_(float yRot) { this.yRot = yRot; }
	public void m_146926_(float xRot) { this.xRot = Math.max(-90F, Math.min(90F, xRot)); }
	public void setYRot(float yRot) { m_146922_(yRot); }
	public void m_5616_(float yHeadRot) {}
	public void m_5618_(float yBodyRot) {}

	/** The horizontal direction the entity faces. */
	public Direction m_6350_() { return Direction.m_122364_(yRot); }

	/** getViewVector / getLookAngle */
	public Vec3 m_20154_() {
		double f = xRot * (Math.PI / 180D);
		double g = -yRot * (Math.PI / 180D);
		double h = Math.cos(g), i = Math.sin(g), j = Math.cos(f), k = Math.sin(f);
		return new Vec3(i * j, -k, h * j);
	}

	public Vec3 getLookAngle() { return m_20154_(); }

	/** getViewVector: the look direction (rotation is not interpolated here) */
	public Vec3 m_20252_(float partialTick) { return m_20154_(); }

	/** lookAt: turns to face the point from the feet or the eyes */
	public void m_7618_(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor anchor, Vec3 target) {
		double fromY = anchor == net.minecraft.commands.arguments.EntityAnchorArgument.Anchor.EYES ? m_20188_() : y;
		double dx = target.x - x, dy = target.y - fromY, dz = target.z - z;
		double h = Math.sqrt(dx * dx + dz * dz);
		m_146926_((float) -(Math.atan2(dy, h) * (180F / Math.PI)));
		m_146922_((float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F);
		m_5616_(yRot);
		f_19860_ = xRot;
		f_19859_ = yRot;
	}
	// --- motion ---

	public Vec3 m_20184_() { return deltaMovement; }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
	public void m_20334_(double dx, double dy, double dz) { m_20256_(new Vec3(dx, dy, dz)); }
	public void setDeltaMovement(Vec3 motion) { m_20256_(motion); }
	public boolean m_20096_() { return onGround; }
	public void m_6853_(boolean onGround) { this.onGround = onGround; }
	public boolean m_20068_() { return noGravity; }
	public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
	public void setNoGravity(boolean noGravity) { m_20242_(noGravity); }
	public boolean m_20072_() { return false; }
	public void m_146915_(boolean inPowderSnow) { this.inPowderSnow = inPowderSnow; }

	/**
	 * Plain movement: the entity moves by its motion; a block with collision stops it along the x or z axis that would
	 * take it in (horizontalCollision); with gravity it falls to the flat ground (the top of the first non-air block
	 * below), and lands there.
	 */
	void moveBy(Vec3 motion) {
		double nx = x + motion.x, ny = y + motion.y, nz = z + motion.z;
		f_19862_ = false;
		if (!f_19794_ && level != null && !blockedAt(x, z)) {
			if (blockedAt(nx, z)) {
				nx = x;
				f_19862_ = true;
			}
			if (blockedAt(nx, nz)) {
				nz = z;
				f_19862_ = true;
			}
		}
		boolean landed = false;
		if (!f_19794_ && level != null && motion.y < 0) {
			BlockPos below = new BlockPos((int) Math.floor(nx), (int) Math.floor(ny), (int) Math.floor(nz));
			BlockState state = level.m_8055_(below);
			if (state != null && !state.m_60795_()) {
				ny = below.getY() + 1;
				landed = true;
			}
		}
		if (landed && motion.y < 0) {
			m_7840_(ny - y, true, level.m_8055_(new BlockPos((int) Math.floor(nx), (int) Math.floor(ny) - 1, (int) Math.floor(nz))), m_20183_());
			deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
		} else if (motion.y < 0) {
			f_19789_ -= (float) motion.y;
		}
		m_6034_(nx, ny, nz);
		onGround = landed || (motion.y == 0 && onGround);
	}

	/** Whether the entity's box, moved to x and z at its height, meets a block with collision. */
	private boolean blockedAt(double atX, double atZ) {
		double w = m_20205_() / 2.0D - 1.0E-7D;
		for (BlockPos p : BlockPos.m_121976_((int) Math.floor(atX - w), (int) Math.floor(y + 1.0E-7D), (int) Math.floor(atZ - w),
				(int) Math.floor(atX + w), (int) Math.floor(y + m_20206_() - 1.0E-7D), (int) Math.floor(atZ + w)))
			if (!level.m_46859_(p) && !level.m_8055_(p).m_60812_(level, p).m_83281_())
				return true;
		return false;
	}

	/** checkFallDamage */
	protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
		if (onGround) {
			if (f_19789_ > 0F)
				m_142535_(f_19789_, 1.0F, m_269291_().m_269425_());
			f_19789_ = 0F;
		}
	}

	/** causeFallDamage */
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

	// --- size ---

	public EntityDimensions m_6972_(Pose pose) { return type != null ? type.m_20680_() : EntityDimensions.m_20395_(0.6F, 1.8F); }
	public float m_20205_() { return size().f_20377_; }
	public float m_20206_() { return size().f_20378_; }

	/** The size, worked out on first use (after the subclass is built), then kept until refreshDimensions. */
	private EntityDimensions size() {
		if (dimensions == null)
			refreshDimensions();
		return dimensions;
	}

	public AABB m_20191_() {
		double w = m_20205_() / 2.0;
		return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
	}

	// --- distances ---

	public float m_20270_(Entity other) {
		return (float) Math.sqrt(m_20280_(other));
	}

	public float distanceTo(Entity other) { return m_20270_(other); }

	public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

	public double m_20275_(double ox, double oy, double oz) {
		double dx = x - ox, dy = y - oy, dz = z - oz;
		return dx * dx + dy * dy + dz * dz;
	}

	public double m_20238_(Vec3 pos) { return m_20275_(pos.x, pos.y, pos.z); }

	// --- flags ---

	public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
	public void setInvulnerable(boolean invulnerable) { m_20331_(invulnerable); }
	boolean isInvulnerableFlag() { return invulnerable; }
	public void m_20225_(boolean silent) { this.silent = silent; }
	public void setSilent(boolean silent) { m_20225_(silent); }
	public boolean m_5833_() { return false; }
	/** clearFire */
	public void m_20095_() { remainingFireTicks = 0; }
	/** Forge: a pose forced on the entity, or null */
	public void setForcedPose(Pose pose) { this.forcedPose = pose; }
	public boolean m_6144_() { return false; }
	public boolean m_6047_() { return false; }
	public boolean m_20142_() { return false; }
	public void m_6858_(boolean sprinting) {}
	/** isPickable */
	public boolean m_6087_() { return false; }
	/** canBeCollidedWith */
	public boolean m_5829_() { return false; }
	/** isAttackable */
	public boolean m_6097_() { return true; }
	public PushReaction m_7752_() { return null; }

	// --- life ---

	public boolean m_6084_() { return !isRemoved(); }
	public boolean isAlive() { return m_6084_(); }
	public boolean m_213877_() { return removalReason != null; }
	public boolean isRemoved() { return m_213877_(); }

	public void m_142687_(RemovalReason reason) {
		if (removalReason == null)
			removalReason = reason;
	}

	public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
	public void discard() { m_146870_(); }

	/** hurt: a plain entity takes no damage */
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	/** tick */
	public void m_8119_() { m_6075_(); }
	/** handleEntityEvent: a status byte from the server; the game's own bytes change nothing here. */
	public void m_7822_(byte id) {}

	/** baseTick: remembers the last position and counts the ticks */
	public void m_6075_() {
		f_19854_ = x;
		f_19855_ = y;
		f_19856_ = z;
		f_19859_ = yRot;
		f_19860_ = xRot;
		if (f_19802_ > 0)
			--f_19802_;
		tickCount = ++f_19797_;
	}

	/** playerTouch: called by the level when a player's box meets this one */
	public void m_6123_(net.minecraft.world.entity.player.Player player) {}

	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (!silent && level != null)
			level.m_6263_(null, x, y, z, sound, net.minecraft.sounds.SoundSource.NEUTRAL, volume, pitch);
	}

	/** playStepSound */
	protected void m_7355_(BlockPos pos, BlockState state) {}

	// --- data ---

	/** defineSynchedData */
	protected void m_8097_() {}

	/** readAdditionalSaveData */
	protected void m_7378_(CompoundTag tag) {}

	/** addAdditionalSaveData */
	protected void m_7380_(CompoundTag tag) {}

	/** getAddEntityPacket */
	public Packet<ClientGamePacketListener> m_5654_() { return null; }

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + id + " " + type + " " + String.format("%.1f, %.1f, %.1f", x, y, z) + "]";
	}

	public static enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION;
	}
}
