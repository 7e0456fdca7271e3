/*
 * Lets certain mod mobs grab a player on the server and run a timed attack sequence on them. A
 * grab starts when such a mob's damage reaches a player, which cancels that damage, or from a scan
 * around every player on each server tick. tryStart records a SlamState in ACTIVE keyed by the
 * player and updates that mob's cooldown and combo counter. tickActive then advances every state
 * once per tick: it pins the player for GRAB_TICKS, runs the pattern picked by the combo and drops
 * the state when the pattern ends or either side is gone.
 */
package net.mcreator.smiley.endingaddon;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyReworkCombatEvents {
  /**
   * Distance in blocks. It pads the player's bounding box for the scan, and its square (25) caps
   * the accepted squared distance.
   */
  private static final double GRAB_RANGE = 5.0;
  private static final int GRAB_TICKS = 10;
  /**
   * Counted from startTick, grab phase included: 10 ticks of holding, the hit at elapsed 10, and
   * the state ends at elapsed 44.
   */
  private static final int NORMAL_TOTAL_TICKS = 44;
  /**
   * 10 grab ticks, then rapid slams for elapsed 10–89, a final slam at 90, and the end at 100.
   */
  private static final int RAPID_TOTAL_TICKS = 100;
  /**
   * Set per mob from the moment a grab starts, so one mob starts at most one grab every 100 ticks.
   */
  private static final int COOLDOWN_TICKS = 100;
  private static final ResourceLocation SLAM_SOUND = new ResourceLocation("smiley", "bone_break");
  private static final ResourceLocation SMILEY_CHASE = new ResourceLocation("smiley", "smiley_chase");
  private static final ResourceLocation DEEP_CHASE = new ResourceLocation("smiley", "deep_smiling_chase1");
  /**
   * Keyed by player UUID, so a player is in at most one grab at a time. The maps below are keyed
   * by mob UUID.
   */
  private static final Map<UUID, SlamState> ACTIVE = new HashMap<>();
  private static final Map<UUID, Long> MOB_COOLDOWN = new HashMap<>();
  private static final Map<UUID, Integer> MOB_COMBO = new HashMap<>();
  private static final Map<UUID, Long> CHASE_COOLDOWN = new HashMap<>();
  // Set while this class deals damage itself, so its own hits don't restart a grab.
  private static boolean internalDamage;

  private SmileyReworkCombatEvents() {
  }

  @SubscribeEvent(priority = EventPriority.HIGHEST)
  public static void onLivingAttack(LivingAttackEvent event) {
    // Cancelling drops the normal attack whenever a grab starts, is already running or the mob is
    // on cooldown.
    if (tryStartFromDamage(event.getEntity(), event.getSource()))
      event.setCanceled(true);
  }

  @SubscribeEvent(priority = EventPriority.HIGHEST)
  public static void onLivingHurt(LivingHurtEvent event) {
    // The amount is zeroed as well as cancelled, matching the attack handler for the same source.
    if (tryStartFromDamage(event.getEntity(), event.getSource())) {
      event.setAmount(0.0F);
      event.setCanceled(true);
    }
  }

  @SubscribeEvent
  public static void onServerTick(TickEvent.ServerTickEvent event) {
    // Only the END phase is handled, so each server tick does the work once.
    if (event.phase != TickEvent.Phase.END || event.getServer() == null)
      return;
    MinecraftServer server = event.getServer();
    for (ServerLevel level : server.m_129785_()) {
      long gameTime = level.m_46467_();
      for (ServerPlayer player : level.m_6907_())
        tryStartNearby(player, level, gameTime);
    }
    // This runs after the scans, so a grab started this tick is first ticked at elapsed 0, which
    // is still inside the grab phase.
    tickActive(server);
  }

  private static boolean tryStartFromDamage(LivingEntity entity, DamageSource source) {
    if (internalDamage || !(entity instanceof ServerPlayer player))
      return false;
    Entity attacker = source.m_7639_();
    if (!(attacker instanceof Mob) || !isSlamMob(attacker))
      return false;
    // While this player is held, hits from any slam mob are swallowed rather than starting a
    // second grab.
    if (ACTIVE.containsKey(player.m_20148_()))
      return true;
    // tryStart always returns true, so every hit from a slam mob on a player outside dealDamage
    // ends up cancelled.
    return tryStart(player, (Mob) attacker);
  }

  private static void tryStartNearby(ServerPlayer player, ServerLevel level, long gameTime) {
    if (!player.m_6084_() || player.m_5833_() || ACTIVE.containsKey(player.m_20148_()))
      return;
    AABB aabb = player.m_20191_().m_82377_(GRAB_RANGE, GRAB_RANGE, GRAB_RANGE);
    Mob nearest = null;
    // Starting at 25 means only mobs within 5 blocks can win. With <=, a later mob at an equal
    // distance replaces the earlier one.
    double bestDistSq = GRAB_RANGE * GRAB_RANGE;
    for (Entity entity : level.m_6249_(player, aabb,
        candidate -> candidate instanceof Mob && isSlamMob(candidate))) {
      Mob mob = (Mob) entity;
      // The chase sound is tried for every matching mob in the box, before the checks that can
      // skip it as a grab candidate.
      playChaseSoundIfNeeded(level, mob, gameTime);
      if (!mob.m_6084_() || mob.m_21523_())
        continue;
      if (MOB_COOLDOWN.getOrDefault(mob.m_20148_(), 0L) > gameTime)
        continue;
      LivingEntity currentTarget = mob.m_5448_();
      // A mob qualifies if it already targets this player, or if it has no target and the check on
      // this player passes. Any other target rules it out.
      if (currentTarget != player && (currentTarget != null || !mob.m_142582_(player)))
        continue;
      double distSq = mob.m_20280_(player);
      if (distSq <= bestDistSq) {
        bestDistSq = distSq;
        nearest = mob;
      }
    }
    if (nearest != null)
      tryStart(player, nearest);
  }

  private static boolean tryStart(ServerPlayer player, Mob mob) {
    ServerLevel level = player.m_284548_();
    long gameTime = level.m_46467_();
    // On cooldown nothing starts, but true is still returned so the damage path cancels the hit.
    if (MOB_COOLDOWN.getOrDefault(mob.m_20148_(), 0L) > gameTime)
      return true;
    // Cycles through the three attack patterns: slam, rapid slam, throw.
    int combo = (MOB_COMBO.getOrDefault(mob.m_20148_(), -1) + 1) % 3;
    // A mob's first grab turns the default -1 into 0 (slam), then 1 (rapid), then 2 (throw), then
    // back to 0.
    MOB_COMBO.put(mob.m_20148_(), combo);
    MOB_COOLDOWN.put(mob.m_20148_(), gameTime + COOLDOWN_TICKS);
    mob.m_6710_(player);
    mob.m_21573_().m_26573_();
    setAnimation(mob, "grab");
    // The player's Y at grab time becomes baseY, which rapidSlam bounces around.
    ACTIVE.put(player.m_20148_(),
        new SlamState(level, player.m_20148_(), mob.m_20148_(), gameTime, combo, player.m_20186_(), isDeep(mob)));
    holdPlayer(player, mob);
    return true;
  }

  private static void tickActive(MinecraftServer server) {
    Iterator<Map.Entry<UUID, SlamState>> iterator = ACTIVE.entrySet().iterator();
    while (iterator.hasNext()) {
      SlamState state = iterator.next().getValue();
      // The level is looked up again through its dimension key each tick. The state is dropped if
      // the server no longer has it.
      ServerLevel level = server.m_129880_(state.level.m_46472_());
      if (level == null) {
        iterator.remove();
        continue;
      }
      ServerPlayer player = server.m_6846_().m_11259_(state.playerId);
      Entity found = level.m_8791_(state.mobId);
      // The grab ends quietly if the mob is gone or not a Mob, or the player is offline or fails
      // either check.
      if (!(found instanceof Mob) || !found.m_6084_() || player == null || !player.m_6084_() || player.m_5833_()) {
        iterator.remove();
        continue;
      }
      Mob mob = (Mob) found;
      long elapsed = level.m_46467_() - state.startTick;
      // For the first 10 ticks the player is re-pinned each tick, so moving or knockback can't
      // pull them out.
      if (elapsed < GRAB_TICKS) {
        setAnimation(mob, "grab");
        holdPlayer(player, mob);
        continue;
      }
      if (state.combo == 0) {
        // firstHitDone makes the single hit land once. The remaining ticks only wait for the total
        // length to pass.
        if (!state.firstHitDone) {
          setAnimation(mob, "slam");
          slam(player, mob, state.deep ? 7.0F : 5.0F, 0.25, -2.35, 1.15);
          state.firstHitDone = true;
        }
      } else if (state.combo == 1) {
        // rapidElapsed runs 0–79 through rapidSlam. At 80, which is elapsed 90, the one final slam
        // lands.
        long rapidElapsed = elapsed - GRAB_TICKS;
        if (rapidElapsed < 80L) {
          rapidSlam(player, mob, state, rapidElapsed);
          continue;
        }
        if (!state.firstHitDone) {
          setAnimation(mob, "slam");
          slam(player, mob, state.deep ? 6.5F : 4.0F, 0.22, -2.75, 0.95);
          state.firstHitDone = true;
        }
      } else if (!state.firstHitDone) {
        setAnimation(mob, "slam");
        throwPlayer(player, mob, state.deep);
        state.firstHitDone = true;
      }
      if (elapsed >= (state.combo == 1 ? RAPID_TOTAL_TICKS : NORMAL_TOTAL_TICKS)) {
        Vec3 vec = player.m_20184_();
        // Horizontal speed is kept, but any downward speed is raised to at least 0.05, so a player
        // still being driven down is let go without that push.
        player.m_20256_(new Vec3(vec.f_82479_, Math.max(vec.f_82480_, 0.05), vec.f_82481_));
        player.f_19864_ = true;
        iterator.remove();
      }
    }
  }

  private static void holdPlayer(ServerPlayer player, Mob mob) {
    Vec3 vec = mob.m_20182_();
    // This is the horizontal offset from mob to player with Y zeroed. When the two are almost
    // stacked (squared length below 0.001), another vector from the mob is flattened the same way.
    Vec3 vec1 = player.m_20182_().m_82546_(vec).m_82542_(1.0, 0.0, 1.0);
    if (vec1.m_82556_() < 0.001)
      vec1 = mob.m_20154_().m_82542_(1.0, 0.0, 1.0);
    Vec3 vec2 = vec1.m_82541_();
    // The player is placed 1.15 blocks out along that direction and 0.35 above the mob's position.
    Vec3 vec3 = vec.m_82520_(vec2.f_82479_ * 1.15, 0.35, vec2.f_82481_ * 1.15);
    player.m_6021_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
    // Zeroing velocity keeps the pinned player from drifting between ticks.
    player.m_20334_(0.0, 0.0, 0.0);
    player.f_19864_ = true;
    mob.m_21563_().m_24960_(player, 45.0F, 45.0F);
  }

  private static void slam(ServerPlayer player, Mob mob, float damage, double horizontalSpeed, double verticalSpeed,
      double yOffset) {
    Vec3 vec = player.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0, 0.0, 1.0);
    if (vec.m_82556_() < 0.001)
      vec = mob.m_20154_().m_82542_(1.0, 0.0, 1.0);
    Vec3 vec1 = vec.m_82541_();
    // The player is first lifted by yOffset and then driven down by a negative verticalSpeed. A
    // normal slam, for example, raises 1.15 and then sets -2.35.
    player.m_6021_(player.m_20185_(), player.m_20186_() + yOffset, player.m_20189_());
    player.m_20334_(vec1.f_82479_ * horizontalSpeed, verticalSpeed, vec1.f_82481_ * horizontalSpeed);
    player.f_19864_ = true;
    playSlamSound(player.m_284548_(), mob);
    dealDamage(player, mob, damage);
  }

  private static void rapidSlam(ServerPlayer player, Mob mob, SlamState state, long elapsed) {
    // This is a 10-tick cycle: steps 0–4 go up, 5–9 go down. At elapsed 23, 23 % 10 = 3, so the
    // player is set to baseY + 1.35 with speed 0.85.
    boolean up = elapsed % 10L < 5L;
    double targetY = state.baseY + (up ? 1.35 : 0.08);
    double ySpeed = up ? 0.85 : -2.95;
    player.m_6021_(player.m_20185_(), targetY, player.m_20189_());
    player.m_20334_(0.0, ySpeed, 0.0);
    player.f_19864_ = true;
    setAnimation(mob, "slam");
    if (elapsed % 10L == 0L)
      playSlamSound(player.m_284548_(), mob);
    // Damage lands 4 times, at steps 0, 20, 40 and 60: 8 in total, or 14 for the deep variant. The
    // sound plays 8 times, every 10 steps.
    if (elapsed == 0L || elapsed == 20L || elapsed == 40L || elapsed == 60L)
      dealDamage(player, mob, state.deep ? 3.5F : 2.0F);
  }

  private static void throwPlayer(ServerPlayer player, Mob mob, boolean deep) {
    Vec3 vec = player.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0, 0.0, 1.0);
    if (vec.m_82556_() < 0.001)
      vec = mob.m_20154_().m_82542_(1.0, 0.0, 1.0);
    Vec3 vec1 = vec.m_82541_();
    // Unlike slam, the throw keeps the player's position and only sets an outward, upward
    // velocity, stronger for the deep variant.
    double speed = deep ? 3.4 : 2.4;
    player.m_20334_(vec1.f_82479_ * speed, deep ? 1.15 : 0.85, vec1.f_82481_ * speed);
    player.f_19864_ = true;
    playSlamSound(player.m_284548_(), mob);
    dealDamage(player, mob, deep ? 6.0F : 4.0F);
  }

  private static void dealDamage(ServerPlayer player, Mob mob, float damage) {
    // The finally block resets the flag even if the damage call throws, so later mob hits are
    // still seen.
    internalDamage = true;
    try {
      player.m_6469_(player.m_284548_().m_269111_().m_269333_(mob), damage);
    } finally {
      internalDamage = false;
    }
  }

  private static void playChaseSoundIfNeeded(ServerLevel level, Mob mob, long gameTime) {
    LivingEntity target = mob.m_5448_();
    // 1024 is 32 squared, so only targets within 32 blocks pass.
    if (!(target instanceof Player) || !target.m_6084_() || mob.m_20280_(target) > 1024.0 || !mob.m_142582_(target))
      return;
    if (CHASE_COOLDOWN.getOrDefault(mob.m_20148_(), 0L) > gameTime)
      return;
    // Each mob waits at least 160 ticks between chase sounds.
    CHASE_COOLDOWN.put(mob.m_20148_(), gameTime + 160L);
    SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(isDeep(mob) ? DEEP_CHASE : SMILEY_CHASE);
    // An unregistered sound gives null and is skipped.
    if (sound != null)
      level.m_5594_(null, mob.m_20183_(), sound, SoundSource.HOSTILE, isDeep(mob) ? 1.7F : 1.35F, 1.0F);
  }

  private static void playSlamSound(ServerLevel level, Mob mob) {
    SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(SLAM_SOUND);
    if (sound != null)
      level.m_5594_(null, mob.m_20183_(), sound, SoundSource.HOSTILE, 1.35F, 0.78F + level.f_46441_.m_188501_() * 0.18F);
  }

  private static boolean isSlamMob(Entity entity) {
    if (!(entity instanceof Mob))
      return false;
    ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
    // The namespace must be "smiley", and the path must be one of the three below.
    if (key == null || !"smiley".equals(key.m_135827_()))
      return false;
    String path = key.m_135815_();
    return "smiley".equals(path) || "smiley_stalker".equals(path) || "deep_smiling".equals(path);
  }

  private static boolean isDeep(Entity entity) {
    ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
    return key != null && "smiley".equals(key.m_135827_()) && "deep_smiling".equals(key.m_135815_());
  }

  // Drives the mob's own animation fields by reflection; falls back to a swing if they aren't there.
  private static void setAnimation(Mob mob, String animation) {
    try {
      // If the field exists but the method does not, the field is already set when the swing
      // fallback runs.
      mob.getClass().getField("animationprocedure").set(mob, animation);
      mob.getClass().getMethod("setAnimation", String.class).invoke(mob, animation);
    } catch (ReflectiveOperationException e) {
      mob.m_6674_(mob.m_7655_());
    }
  }

  /**
   * Holds one grab in progress. Only firstHitDone changes after construction.
   */
  private static final class SlamState {
    /**
     * Only this level's dimension key is used, to find the live level on each tick.
     */
    private final ServerLevel level;
    private final UUID playerId;
    private final UUID mobId;
    private final long startTick;
    private final int combo;
    private final double baseY;
    private final boolean deep;
    private boolean firstHitDone;

    private SlamState(ServerLevel level, UUID playerId, UUID mobId, long startTick, int combo, double baseY,
        boolean deep) {
      this.level = level;
      this.playerId = playerId;
      this.mobId = mobId;
      this.startTick = startTick;
      this.combo = combo;
      this.baseY = baseY;
      this.deep = deep;
    }
  }
}
