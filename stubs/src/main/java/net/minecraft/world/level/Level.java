// Stand-in for the game class net.minecraft.world.level.Level: a flat world of block states with its entities,
// day and game time, sky light from the time of day, and the sounds and particles played in it (recorded).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public class Level implements LevelAccessor {
	/** OVERWORLD */
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
	public static final ResourceKey<Level> OVERWORLD = f_46428_;
	/** The top of the flat ground: blocks at this height and below are ground, above is air. */
	public static final int GROUND_Y = 63;
	/** The block the flat ground is made of; the host may set it. Bedrock until then. */
	public static java.util.function.Supplier<BlockState> flatGround = () -> Blocks.f_50752_ == null ? null : Blocks.f_50752_.m_49966_();
	private static final DamageSources DAMAGE_SOURCES = new DamageSources();

	/** isClientSide */
	public final boolean f_46443_;
	public final boolean isClientSide;
	/** random */
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	public final RandomSource random = f_46441_;

	private final ResourceKey<Level> dimension;
	protected long gameTime;
	protected long dayTime;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final WorldBorder border = new WorldBorder();
	/** What was played here, one line each ("sound ..." / "particle ..."), newest last. */
	public final List<String> recorded = new ArrayList<>();

	protected Level(ResourceKey<Level> dimension, boolean clientSide) {
		this.dimension = dimension;
		this.f_46443_ = clientSide;
		this.isClientSide = clientSide;
	}

	protected Level() {
		this(f_46428_, true);
	}

	// --- identity and time ---

	public ResourceKey<Level> m_46472_() { return dimension; }
	public ResourceKey<Level> dimension() { return dimension; }
	@Override public boolean m_5776_() { return f_46443_; }
	public boolean isClientSide() { return f_46443_; }
	@Override public long m_46467_() { return gameTime; }
	public long getGameTime() { return gameTime; }
	@Override public long m_46468_() { return dayTime; }
	public long getDayTime() { return dayTime; }
	@Override public MinecraftServer m_7654_() { return null; }
	public MinecraftServer getServer() { return m_7654_(); }
	public DamageSources m_269111_() { return DAMAGE_SOURCES; }
	public RandomSource m_213780_() { return f_46441_; }
	/** getMoonPhase: one of 8, a new one each day. */
	public int m_46941_() { return (int) (dayTime / 24000L % 8L); }

	// --- blocks ---

	/** clip: walks the ray in small steps and stops at the first block that is not air. */
	public net.minecraft.world.phys.BlockHitResult m_45547_(ClipContext context) {
		net.minecraft.world.phys.Vec3 from = context.from, to = context.to;
		double length = from.m_82554_(to);
		BlockPos previous = BlockPos.m_274446_(from);
		for (double d = 0.0D; d <= length; d += 0.05D) {
			net.minecraft.world.phys.Vec3 at = from.m_82549_(to.m_82546_(from).m_82490_(length == 0.0D ? 0.0D : d / length));
			BlockPos pos = BlockPos.m_274446_(at);
			if (!m_46859_(pos)) {
				net.minecraft.core.Direction face = net.minecraft.core.Direction.m_122366_(previous.getX() - pos.getX(), previous.getY() - pos.getY(), previous.getZ() - pos.getZ());
				return new net.minecraft.world.phys.BlockHitResult(at, face, pos, false);
			}
			previous = pos;
		}
		return net.minecraft.world.phys.BlockHitResult.m_82426_(to, net.minecraft.core.Direction.UP, BlockPos.m_274446_(to));
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos.m_7949_());
		if (state != null)
			return state;
		return pos.getY() <= GROUND_Y ? flatGround.get() : air();
	}

	private static BlockState air() {
		return Blocks.f_50016_ == null ? null : Blocks.f_50016_.m_49966_();
	}

	public net.minecraft.world.level.material.FluidState m_6425_(BlockPos pos) {
		BlockState state = m_8055_(pos);
		return state == null ? null : state.m_60819_();
	}
	public net.minecraft.world.level.material.FluidState getFluidState(BlockPos pos) { return m_6425_(pos); }

	@Override
	public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos.m_7949_()); }
	public BlockEntity getBlockEntity(BlockPos pos) { return m_7702_(pos); }

	/** Keeps a block entity at a position (the host places one with its block). */
	public void setBlockEntity(BlockPos pos, BlockEntity entity) {
		if (entity == null) blockEntities.remove(pos.m_7949_());
		else blockEntities.put(pos.m_7949_(), entity);
	}

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		BlockPos key = pos.m_7949_();
		if (key.getY() < m_141937_() || key.getY() >= m_151558_())
			return false;
		BlockState old = m_8055_(key);
		if (old == state)
			return false;
		blocks.put(key, state);
		if (old != null && state != null && old.m_60734_() != state.m_60734_())
			blockEntities.remove(key);
		return true;
	}
	public boolean setBlock(BlockPos pos, BlockState state, int flags) { return m_7731_(pos, state, flags); }

	@Override
	public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, air(), 3); }

	@Override
	public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
		BlockState state = m_8055_(pos);
		if (state == null || state.m_60795_())
			return false;
		return m_7731_(pos, air(), 3);
	}

	@Override
	public boolean m_46859_(BlockPos pos) {
		BlockState state = m_8055_(pos);
		return state == null || state.m_60795_();
	}

	/** The sky is seen from a position when no block stands above it. */
	@Override
	public boolean m_45527_(BlockPos pos) {
		if (pos.getY() <= GROUND_Y)
			return false;
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			BlockPos p = e.getKey();
			if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() >= pos.getY() && e.getValue() != null && !e.getValue().m_60795_())
				return false;
		}
		return true;
	}

	@Override public boolean m_46805_(BlockPos pos) { return true; }
	@Override public WorldBorder m_6857_() { return border; }
	public WorldBorder getWorldBorder() { return border; }
	@Override public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }
	@Override public int m_141937_() { return -64; }
	@Override public int m_151558_() { return 320; }

	/** The first free height above the highest block of a column. */
	@Override
	public int m_6924_(Heightmap.Types type, int x, int z) {
		int top = GROUND_Y;
		for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
			BlockPos p = e.getKey();
			if (p.getX() == x && p.getZ() == z) {
				boolean solid = e.getValue() != null && !e.getValue().m_60795_();
				if (solid && p.getY() > top) top = p.getY();
			}
		}
		while (top > m_141937_() && m_46859_(new BlockPos(x, top, z))) top--;
		return top + 1;
	}
	public int getHeight(Heightmap.Types type, int x, int z) { return m_6924_(type, x, z); }
	@Override public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.getX(), m_6924_(type, pos.getX(), pos.getZ()), pos.getZ()); }
	public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) { return m_5452_(type, pos); }

	// --- sounds and particles: recorded, and printed where a player would hear them ---

	@Override
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}
	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { m_5594_(except, pos, sound, source, volume, pitch); }

	/** Forge's PlayLevelSoundEvent.AtPosition is posted first: it may change or cancel the sound. */
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		PlayLevelSoundEvent.AtPosition event = new PlayLevelSoundEvent.AtPosition(this, new net.minecraft.world.phys.Vec3(x, y, z), Holder.m_205709_(sound), source, volume, pitch);
		if (MinecraftForge.EVENT_BUS.post(event) || event.getSound() == null)
			return;
		playRecorded(event.getSound().m_203334_(), event.getSource(), x, y, z, event.getNewVolume(), event.getNewPitch());
	}

	private void playRecorded(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
		if (volume <= 0.0F)
			return;
		record("sound", (sound == null ? "null" : String.valueOf(sound.m_11660_())) + " " + source + " at " + fmt(x) + " " + fmt(y) + " " + fmt(z) + " volume " + volume + " pitch " + pitch);
	}
	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { m_6263_(except, x, y, z, sound, source, volume, pitch); }

	/** playLocalSound: heard on this side only. */
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
		m_6263_(null, x, y, z, sound, source, volume, pitch);
	}

	protected void record(String tag, String text) {
		recorded.add(tag + " " + text);
		if (recorded.size() > 4096) recorded.remove(0);
		if (tag.equals("sound")) stubhost.Host.out.println("[sound] " + text);
	}

	protected static String fmt(double v) { return String.format(java.util.Locale.ROOT, "%.1f", v); }

	// --- entities ---

	/** Adds an entity: Forge's EntityJoinLevelEvent is posted first and can keep it out. */
	@Override
	public boolean m_7967_(Entity entity) {
		if (entity == null || entities.contains(entity))
			return false;
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)))
			return false;
		entities.add(entity);
		return true;
	}
	public boolean addFreshEntity(Entity entity) { return m_7967_(entity); }

	/** broadcastEntityEvent: the client's copy of the entity is the same object here, so it handles the byte at once. */
	public void m_7605_(Entity entity, byte id) { entity.m_7822_(id); }

	/** Takes an entity out without any event (removal, change of dimension). */
	public void removeEntity(Entity entity) { entities.remove(entity); }

	/** Every entity in the level, in the order added. */
	public List<Entity> allEntities() { return new ArrayList<>(entities); }

	public Entity m_6815_(int id) {
		for (Entity e : entities) if (e.m_19879_() == id) return e;
		return null;
	}
	public Entity getEntity(int id) { return m_6815_(id); }

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : new ArrayList<>(entities))
			if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e)))
				out.add(type.cast(e));
		return out;
	}
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) { return m_6443_(type, box, filter); }
	@Override public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return m_45976_(type, box); }

	@Override
	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
		List<Entity> out = new ArrayList<>();
		for (Entity e : m_6443_(Entity.class, box, filter)) if (e != except) out.add(e);
		return out;
	}

	@Override
	public List<? extends Player> m_6907_() {
		List<Player> out = new ArrayList<>();
		for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) out.add(p);
		return out;
	}
	public List<? extends Player> players() { return m_6907_(); }

	@Override
	public Player m_45930_(Entity entity, double distance) { return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, false); }

	/** The nearest living player within the distance (any distance when it is negative); creative players only if asked. */
	@Override
	public Player m_45924_(double x, double y, double z, double distance, boolean creativeToo) {
		return m_6907_().stream()
				.filter(p -> p.m_6084_() && !p.m_5833_() && (creativeToo || !p.m_7500_()))
				.filter(p -> distance < 0 || p.m_20275_(x, y, z) < distance * distance)
				.min(Comparator.comparingDouble(p -> p.m_20275_(x, y, z))).orElse(null);
	}

	/** noCollision: the entity's box meets no block that has collision. */
	@Override
	public boolean m_45786_(Entity entity) {
		AABB box = entity.m_20191_();
		for (BlockPos p : BlockPos.m_121976_((int) Math.floor(box.minX), (int) Math.floor(box.minY), (int) Math.floor(box.minZ),
				(int) Math.floor(box.maxX - 1.0E-7), (int) Math.floor(box.maxY - 1.0E-7), (int) Math.floor(box.maxZ - 1.0E-7)))
			if (!m_46859_(p) && !m_8055_(p).m_60812_(this, p).m_83281_()) return false;
		return true;
	}
	/** isUnobstructed: no other entity's box is in the way (entities here never block one another). */
	@Override public boolean m_45784_(Entity entity) { return true; }

	/** One tick of every entity in the level; removed entities leave the list, and EntityLeaveLevelEvent is posted. */
	public void tickEntities() {
		for (Entity e : new ArrayList<>(entities)) {
			// Players are ticked by the server after the levels, as through their connections.
			if (!e.m_213877_() && !(e instanceof Player))
				e.m_8119_();
			if (e.m_213877_() && entities.remove(e))
				MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(e, this));
		}
	}
}
