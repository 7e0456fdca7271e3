/*
 * Runs the mod's client-side effects from Forge client events. The tick handler advances
 * SmileyExpansionClientState and SmileyJumpscareClientState, then updates boss and end music,
 * sanity messages, whispers, the red-world swap and the sanity post shader. The render handlers
 * read that same state to draw the HUD announcement, sanity text, locator dots, camera shake, fog
 * tint and dragon light rays. Static fields carry sound handles, shader status and sanity timers
 * from one tick to the next, and all of them are reset when f_91074_ is null.
 */
package net.mcreator.smiley.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.mcreator.smiley.client.sound.AgentPeterBossMusicSound;
import net.mcreator.smiley.client.sound.SmilingEndFinalFormChaseSound;
import net.mcreator.smiley.init.ArachnoseekerAddon;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.injected.GunShopScreen;
import net.mcreator.smiley.injected.InjectedConfig;
import net.mcreator.smiley.injected.SanityOverlay;
import net.mcreator.smiley.injected.SprintOverlay;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class SmileyExpansionClientEvents {
  private static final ResourceLocation SANITY_DESATURATE_SHADER = SmileyResourceLocation.parse("shaders/post/desaturate.json");
  /**
   * Index-aligned with SANITY_WHISPER_SECONDS: both arrays hold seven entries, and the same index
   * picks the sound and its base pause in seconds.
   */
  private static final ResourceLocation[] SANITY_WHISPER_IDS = new ResourceLocation[] {
    ArachnoseekerAddon.MANY_VOICES_SANITY_ID,
    ArachnoseekerAddon.MANY_VOICES_SANITY2_ID,
    ArachnoseekerAddon.WHY_YOU_DOING_THIS_SANITY_ID,
    ArachnoseekerAddon.SMILE_TO_US_SANITY_ID,
    ArachnoseekerAddon.YOU_CANT_TRUST_YOUR_EYES_SANITY_ID,
    ArachnoseekerAddon.WAKE_UP_SANITY_ID,
    ArachnoseekerAddon.REMEMBER_SANITY_ID
  };
  private static final float[] SANITY_WHISPER_SECONDS = new float[] {
    8.4F,
    7.1F,
    2.1F,
    1.4F,
    2.4F,
    1.5F,
    5.2F
  };
  /**
   * The sound instances this class started, or null; they are kept so they can be stopped later
   * and so a track that is still playing is not started again.
   */
  private static AgentPeterBossMusicSound activeBossMusic = null;
  private static SmilingEndFinalFormChaseSound activeTheEndChase = null;
  private static final int SANITY_MESSAGE_INTERVAL_TICKS = 400;
  private static final int SANITY_MESSAGE_DURATION_TICKS = 40;
  private static final String[] SANITY_WARNING_MESSAGES = new String[] {
    "DON'T LOOK AWAY",
    "SOMETHING IS BEHIND YOU",
    "THE ROOM IS LISTENING",
    "THE WALLS ARE MOVING",
    "YOU ARE NOT SAFE",
    "IT KNOWS YOUR NAME"
  };
  private static final String[] SANITY_BREAK_MESSAGES = new String[] {
    "THEY ARE INSIDE THE WALLS",
    "YOUR EYES ARE LYING",
    "DO NOT TRUST THE LIGHT",
    "YOU CANNOT WAKE UP",
    "THE CEILING IS BREATHING",
    "THEY KEEP WATCHING"
  };
  /**
   * Sanity HUD text shown while activeSanityMessageTicks is above zero; it is emptied when the
   * countdown ends or sanity rises.
   */
  private static String activeSanityMessage = "";
  private static int activeSanityMessageTicks = 0;
  /**
   * Level game times at which the next sanity message and the next whisper may fire; zero lets the
   * next check fire at once.
   */
  private static long nextSanityMessageTick = 0L;
  private static long nextSanityWhisperTick = 0L;
  private static int lastSanityWhisperIndex = -1;
  /**
   * True only while the desaturate post shader loaded here is applied.
   */
  private static boolean sanityShaderActive = false;
  /**
   * Ordinal of the last camera type seen; -1 makes the next check count as a camera change.
   */
  private static int lastCameraTypeOrdinal = -1;

  private SmileyExpansionClientEvents() {
  }

  @SubscribeEvent
  public static void onScreenInit(ScreenEvent.Init.Post event) {
  }

  @SubscribeEvent
  public static void onClientTick(TickEvent.ClientTickEvent event) {
    // Work runs once per tick, at END, after the game's own tick update.
    if (event.phase != TickEvent.Phase.END) return;

    Minecraft mc = Minecraft.m_91087_();
    // Any open screen whose class name contains "Screamer" is closed on every tick.
    if (mc.f_91080_ != null) {
      String screenName = mc.f_91080_.getClass().getName();
      if (screenName.contains("Screamer")) {
        mc.m_91152_(null);
      }
    }
    // With f_91074_ null, all sounds, shaders and visual overrides are stopped and the timers
    // cleared, so leftover state cannot carry into the next session.
    if (mc.f_91074_ == null) {
      SprintOverlay.resetClientState(mc);
      stopBossMusic(mc);
      stopTheEndAudio(mc);
      SmileyRedWorldTextureSwap.setActive(mc, false);
      disableSanityWorldEffect(mc);
      SmileyExpansionClientState.setSanityVisualOverride(0, 0.0F);
      SmileyExpansionClientState.setRedWorldEffect(0, 0.0F);
      SmileyExpansionClientState.setDragonLightShow(-1, 0);
      nextSanityWhisperTick = 0L;
      lastSanityWhisperIndex = -1;
      lastCameraTypeOrdinal = -1;
      return;
    }

    SprintOverlay.onClientTick(mc, mc.f_91074_);
    SmileyExpansionClientState.tickAnnouncement();
    SmileyExpansionClientState.tickCameraSequence();
    SmileyExpansionClientState.tickCameraShake();
    SmileyExpansionClientState.tickSanityVisualOverride();
    SmileyExpansionClientState.tickDragonLightShow();
    SmileyExpansionClientState.tickTheEndState();
    SmileyExpansionClientState.tickRedWorldEffect();
    SmileyJumpscareClientState.tick();
    // Runs after the state ticks above, so the audio and visual handlers see this tick's counters;
    // updateRedWorldEffect runs before updateSanityWorldEffect so the red world can switch the
    // sanity shader off first.
    handleBossMusic(mc);
    handleTheEndAudio(mc);
    handleSanityDistortion(mc);
    updateRedWorldEffect(mc);
    updateSanityWorldEffect(mc);
    handleSanityWhispers(mc);

    // During a camera sequence the view moves to the sequence entity when the level holds it;
    // afterwards the view returns to f_91074_ whenever something else is the camera entity.
    if (SmileyExpansionClientState.isCameraSequenceActive()) {
      Entity target = mc.f_91073_ != null ? mc.f_91073_.m_6815_(SmileyExpansionClientState.getCameraSequenceEntityId()) : null;
      if (target != null) {
        mc.m_91118_(target);
      }
    } else {
      if (mc.m_91288_() != mc.f_91074_) {
        mc.m_91118_(mc.f_91074_);
      }
    }
  }

  @SubscribeEvent
  public static void onClientChatReceived(ClientChatReceivedEvent event) {
  }

  @SubscribeEvent
  public static void onOverlay(RenderGuiEvent.Post event) {
    // Drawing after the whole HUD means everything below is drawn once per frame, also while the
    // hotbar overlay is cancelled.
    Minecraft mc = Minecraft.m_91087_();
    GuiGraphics gui = event.getGuiGraphics();

    // Box width is the wider text plus 18 px, clamped to 140..330; for example a 100 px title with
    // no subtitle gives max(140, 118) = 140 wide and 16 tall.
    if (SmileyExpansionClientState.getAnnouncementTicks() > 0) {
      String title = SmileyExpansionClientState.getAnnouncementTitle();
      String subtitle = SmileyExpansionClientState.getAnnouncementSubtitle();
      int screenW = mc.m_91268_().m_85445_();
      int screenH = mc.m_91268_().m_85446_();
      int centerX = screenW / 2;
      int lineCount = subtitle.isEmpty() ? 1 : 2;
      int boxWidth = Math.min(330, Math.max(140, Math.max(mc.f_91062_.m_92895_(title), subtitle.isEmpty() ? 0 : mc.f_91062_.m_92895_(subtitle)) + 18));
      int boxHeight = lineCount == 2 ? 28 : 16;
      int left = centerX - boxWidth / 2;
      int top = 24;
      gui.m_280509_(left, top, left + boxWidth, top + boxHeight, 0xAA050505);
      gui.m_280509_(left, top, left + boxWidth, top + 1, 0x90FFFFFF);
      gui.m_280137_(mc.f_91062_, title, centerX, top + 4, 0xFF8A8A);
      if (!subtitle.isEmpty()) {
        gui.m_280137_(mc.f_91062_, subtitle, centerX, top + 15, 0xF2F2F2);
      }
    }

    // The gray strength passed in decides whether the text uses its larger, stronger-shaking form.
    if (activeSanityMessageTicks > 0 && mc.f_91074_ != null && !activeSanityMessage.isEmpty()) {
      renderSanityMessage(gui, mc, activeSanityMessage, getRealSanityGrayStrength());
    }

    if (mc.f_91074_ != null && isHoldingLocatorMap(mc)) {
      renderLocatorIndicators(gui, mc);
    }

    SmileyJumpscareClientState.render(gui, mc.m_91296_());
  }

  @SubscribeEvent
  public static void onCameraShake(ViewportEvent.ComputeCameraAngles event) {
    // Offsets are sine and cosine waves of the player's age plus partial tick, so the shake
    // changes smoothly between frames; without f_91074_ the remaining tick count stands in for the
    // age.
    int ticks = SmileyExpansionClientState.getCameraShakeTicks();
    if (ticks <= 0) return;

    float strength = SmileyExpansionClientState.getCameraShakeStrength();
    double age = Minecraft.m_91087_().f_91074_ != null ? Minecraft.m_91087_().f_91074_.f_19797_ + event.getPartialTick() : ticks;
    event.setPitch((float)(event.getPitch() + Math.sin(age * 1.72D) * strength));
    event.setYaw((float)(event.getYaw() + Math.cos(age * 1.37D) * strength));
    event.setRoll((float)(event.getRoll() + Math.sin(age * 2.11D) * strength * 0.55D));

    // Extra shake while sanity is critically low.
    float sanity = SanityOverlay.getClientSanity();
    // Below 25 sanity a faster second wave is added; at sanity 10, weak = 0.6 and extra = 0.38 +
    // 0.6 * 1.85 = 1.49.
    if (sanity < 25.0F) {
      float weak = (25.0F - sanity) / 25.0F;
      float extra = 0.38F + weak * 1.85F;
      event.setPitch((float)(event.getPitch() + Math.sin(age * 2.94D) * extra));
      event.setYaw((float)(event.getYaw() + Math.cos(age * 3.47D) * extra));
      event.setRoll((float)(event.getRoll() + Math.sin(age * 4.16D) * extra * 0.82F));
    }
  }

  @SubscribeEvent
  public static void onRenderLevelStage(RenderLevelStageEvent event) {
    // Rays are drawn only at the AFTER_PARTICLES stage, so each frame draws them once.
    if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

    Minecraft mc = Minecraft.m_91087_();
    if (mc.f_91073_ == null || mc.f_91074_ == null) return;

    int remaining = SmileyExpansionClientState.getDragonLightShowTicks();
    if (remaining <= 0) return;

    Entity dragon = mc.f_91073_.m_6815_(SmileyExpansionClientState.getDragonLightShowEntityId());
    if (dragon == null) return;

    // Progress runs from 0 to 1 as the show counts down; with 30 of 120 ticks left it is 0.75. The
    // Math.max keeps a zero duration from dividing by zero.
    float progress = 1.0F - (float)remaining / (float)Math.max(1, SmileyExpansionClientState.getDragonLightShowDuration());
    Vec3 camera = event.getCamera().m_90583_();
    // The dragon position is interpolated by partial tick and taken relative to the camera,
    // because the pose stack here is camera-relative; the rays start at 58% of the dragon's
    // height.
    double x = Mth.m_14139_(event.getPartialTick(), dragon.f_19854_, dragon.m_20185_()) - camera.f_82479_;
    double y = Mth.m_14139_(event.getPartialTick(), dragon.f_19855_, dragon.m_20186_()) + dragon.m_20206_() * 0.58D - camera.f_82480_;
    double z = Mth.m_14139_(event.getPartialTick(), dragon.f_19856_, dragon.m_20189_()) - camera.f_82481_;

    PoseStack pose = event.getPoseStack();
    pose.m_85836_();
    pose.m_85837_(x, y, z);
    // The push and pop around this call keep the translation from reaching later world rendering.
    renderDragonLightShowRays(pose, mc.m_91269_().m_110104_(), progress, dragon.f_19797_ + event.getPartialTick());
    pose.m_85849_();
  }

  @SubscribeEvent
  public static void onFogColor(ViewportEvent.ComputeFogColor event) {
    float red = event.getRed();
    float green = event.getGreen();
    float blue = event.getBlue();
    // End tint at full strength: red + 0.20, green * 0.84, blue * 0.78, each clamped to 0..1.
    if (SmileyExpansionClientState.isTheEndActive()) {
      float strength = Math.min(1.0F, SmileyExpansionClientState.getTheEndTintStrength());
      red = Mth.m_14036_(red + 0.20F * strength, 0.0F, 1.0F);
      green = Mth.m_14036_(green * (1.0F - 0.16F * strength), 0.0F, 1.0F);
      blue = Mth.m_14036_(blue * (1.0F - 0.22F * strength), 0.0F, 1.0F);
    }
    float sanityGray = getRealSanityGrayStrength();
    if (sanityGray > 0.0F) {
      // Only a slight dim here; the desaturation itself comes from the post shader.
      float dim = 1.0F - sanityGray * 0.06F;
      red *= dim;
      green *= dim;
      blue *= dim;
    }
    event.setRed(red);
    event.setGreen(green);
    event.setBlue(blue);
  }

  @SubscribeEvent
  public static void onRenderFog(ViewportEvent.RenderFog event) {
    if (!SmileyExpansionClientState.isTheEndActive()) return;
    // The near plane is kept at 0.25 or more and the far plane pulled in by 6%.
    event.setNearPlaneDistance(Math.max(0.25F, event.getNearPlaneDistance()));
    event.setFarPlaneDistance(event.getFarPlaneDistance() * 0.94F);
    // Forge applies changed fog distances only when this event is canceled.
    event.setCanceled(true);
  }

  @SubscribeEvent
  public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
    // Only while the Agent David state is set: the player is made visible and all twelve model
    // parts listed get their f_104207_ flag set true before the render.
    if (!SmileyExpansionClientState.isAgentDavidEquipped()) return;
    event.getEntity().m_6842_(false);
    PlayerRenderer renderer = event.getRenderer();
    @SuppressWarnings({"unchecked", "rawtypes"})
    PlayerModel<AbstractClientPlayer> model = (PlayerModel<AbstractClientPlayer>)renderer.m_7200_();
    model.f_102808_.f_104207_ = true;
    model.f_102809_.f_104207_ = true;
    model.f_102810_.f_104207_ = true;
    model.f_102812_.f_104207_ = true;
    model.f_102811_.f_104207_ = true;
    model.f_103374_.f_104207_ = true;
    model.f_103375_.f_104207_ = true;
    model.f_102814_.f_104207_ = true;
    model.f_102813_.f_104207_ = true;
    model.f_103376_.f_104207_ = true;
    model.f_103377_.f_104207_ = true;
    model.f_103378_.f_104207_ = true;
  }

  @SubscribeEvent
  public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
    // Runs after every player render, not only with Agent David equipped, so the twelve parts
    // leave the render with f_104207_ true.
    PlayerRenderer renderer = event.getRenderer();
    @SuppressWarnings({"unchecked", "rawtypes"})
    PlayerModel<AbstractClientPlayer> model = (PlayerModel<AbstractClientPlayer>)renderer.m_7200_();
    model.f_102808_.f_104207_ = true;
    model.f_102809_.f_104207_ = true;
    model.f_102810_.f_104207_ = true;
    model.f_102812_.f_104207_ = true;
    model.f_102811_.f_104207_ = true;
    model.f_103374_.f_104207_ = true;
    model.f_103375_.f_104207_ = true;
    model.f_102814_.f_104207_ = true;
    model.f_102813_.f_104207_ = true;
    model.f_103376_.f_104207_ = true;
    model.f_103377_.f_104207_ = true;
    model.f_103378_.f_104207_ = true;
  }

  private static void onGunShopButtonPressed(GunShopScreen screen, Button button) {
  }

  private static boolean isHoldingLocatorMap(Minecraft mc) {
    if (mc.f_91074_ == null) return false;
    // Either hand holding the locator item counts.
    return mc.f_91074_.m_21205_().m_150930_(SmileyExpansionContent.AGENT_PETER_LOCATOR)
      || mc.f_91074_.m_21206_().m_150930_(SmileyExpansionContent.AGENT_PETER_LOCATOR);
  }

  private static void renderLocatorIndicators(GuiGraphics gui, Minecraft mc) {
    if (mc.f_91074_ == null) return;
    // Range is at least 1, which keeps the scale division below from dividing by zero.
    int range = Math.max(1, SmileyExpansionClientState.getLocatorMapRange());
    int centerX = mc.m_91268_().m_85445_() / 2;
    int centerY = mc.m_91268_().m_85446_() / 2;
    // Radar radius is one fifth of the screen height, clamped to 76..112 px; a 480 px high screen
    // gives 96.
    int radius = Math.min(112, Math.max(76, mc.m_91268_().m_85446_() / 5));
    double playerX = mc.f_91074_.m_20185_();
    double playerZ = mc.f_91074_.m_20189_();
    Vec3 look = mc.f_91074_.m_20154_();
    Vec3 forward = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
    // Looking straight up or down leaves no horizontal direction, so a fixed +Z forward is used
    // instead.
    if (forward.m_82556_() < 0.0001D) {
      forward = new Vec3(0.0D, 0.0D, 1.0D);
    } else {
      forward = forward.m_82541_();
    }
    // The horizontal forward vector turned a quarter turn; dot products with forward and right
    // give each marker's position relative to the view.
    Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);

    for (SmileyExpansionClientState.LocatorMarker marker : SmileyExpansionClientState.getLocatorMarkers()) {
      double dx = marker.x() - playerX;
      double dz = marker.z() - playerZ;
      double dist = Math.sqrt(dx * dx + dz * dz);
      // Markers farther than range in the horizontal plane are skipped.
      if (dist > range) continue;

      Vec3 offset = new Vec3(dx, 0.0D, dz);
      double localX = offset.m_82526_(right);
      double localF = offset.m_82526_(forward);
      // Screen pixels per block; with radius 96 and range 64 it is 1.5, so a marker 20 blocks
      // straight ahead is drawn 30 px above the center.
      double scale = (double)radius / (double)range;
      int px = centerX + Mth.m_14107_(localX * scale);
      int py = centerY - Mth.m_14107_(localF * scale);
      int maxOffset = radius + 6;
      // Dots are clamped to a square radius + 6 px from the center.
      px = Mth.m_14045_(px, centerX - maxOffset, centerX + maxOffset);
      py = Mth.m_14045_(py, centerY - maxOffset, centerY + maxOffset);

      gui.m_280509_(px - 2, py - 2, px + 2, py + 2, 0xFF250000);
      gui.m_280509_(px - 1, py - 1, px + 1, py + 1, 0xFFFF3030);
    }
  }

  private static void disableOldSprintOverlay() {
  }

  private static void handleBossMusic(Minecraft mc) {
    if (mc.f_91074_ == null || mc.f_91073_ == null || !SmileyExpansionClientState.isBossMusicActive()) {
      stopBossMusic(mc);
      return;
    }
    Entity boss = mc.f_91073_.m_6815_(SmileyExpansionClientState.getBossEntityId());
    // When the boss entity is missing or no longer alive, the shared boss-music flag is cleared
    // too, so later ticks stop early at the first check.
    if (boss == null || !boss.m_6084_()) {
      SmileyExpansionClientState.setBossMusic(false, -1);
      stopBossMusic(mc);
      return;
    }
    // A new sound instance is created and played whenever there is none or the old one has
    // stopped, so the track restarts when it ends.
    if (activeBossMusic == null || !mc.m_91106_().m_120403_(activeBossMusic)) {
      // Silence vanilla music so only the boss track plays.
      mc.m_91397_().m_120186_();
      activeBossMusic = new AgentPeterBossMusicSound(mc.f_91074_);
      mc.m_91106_().m_120367_(activeBossMusic);
    } else {
      if (mc.f_91074_.f_19797_ % 40 == 0) {
        // Keep vanilla music suppressed while the boss track runs.
        mc.m_91397_().m_120186_();
      }
      activeBossMusic.updateFromPlayer();
    }
  }

  private static void stopBossMusic(Minecraft mc) {
    if (activeBossMusic == null) return;
    mc.m_91106_().m_120399_(activeBossMusic);
    activeBossMusic = null;
  }

  private static void handleTheEndAudio(Minecraft mc) {
    if (mc.f_91074_ == null || !SmileyExpansionClientState.isTheEndActive()) {
      stopTheEndAudio(mc);
      return;
    }
    // Suppress vanilla music while The End is active.
    mc.m_91397_().m_120186_();
    // Vanilla music is suppressed on every tick here, and the chase sound is restarted whenever it
    // is not playing.
    if (activeTheEndChase == null || !mc.m_91106_().m_120403_(activeTheEndChase)) {
      activeTheEndChase = new SmilingEndFinalFormChaseSound();
      mc.m_91106_().m_120367_(activeTheEndChase);
    }
  }

  private static void stopTheEndAudio(Minecraft mc) {
    if (activeTheEndChase == null) return;
    mc.m_91106_().m_120399_(activeTheEndChase);
    activeTheEndChase = null;
  }

  private static void handleSanityDistortion(Minecraft mc) {
    // Without a player or level, the message and its schedule are cleared.
    if (mc.f_91074_ == null || mc.f_91073_ == null) {
      activeSanityMessage = "";
      activeSanityMessageTicks = 0;
      nextSanityMessageTick = 0L;
      return;
    }
    float sanity = SanityOverlay.getClientSanity();
    long now = mc.f_91073_.m_46467_();
    // The countdown runs before the sanity check, so a shown message always counts down.
    if (activeSanityMessageTicks > 0) {
      --activeSanityMessageTicks;
      if (activeSanityMessageTicks == 0) activeSanityMessage = "";
    }
    // While sanity is above 35 the next message is pushed 400 ticks ahead on each tick, so the
    // first message comes 400 ticks after sanity last stood above 35.
    if (sanity > 35.0F) {
      activeSanityMessage = "";
      activeSanityMessageTicks = 0;
      nextSanityMessageTick = now + SANITY_MESSAGE_INTERVAL_TICKS;
      return;
    }
    // After that, a 40-tick message fires at most once every 400 ticks of level time.
    if (now < nextSanityMessageTick) return;
    String[] pool = sanity <= 25.0F ? SANITY_BREAK_MESSAGES : SANITY_WARNING_MESSAGES;
    // The index mixes level seconds with the player's tick count; for example now 2400 and tick
    // count 1003 give 120 + 1003 = 1123, and 1123 mod 6 = 1. floorMod keeps the index non-negative
    // even if the int sum overflows.
    int index = Math.floorMod((int)(now / 20L + mc.f_91074_.f_19797_), pool.length);
    activeSanityMessage = pool[index];
    activeSanityMessageTicks = SANITY_MESSAGE_DURATION_TICKS;
    nextSanityMessageTick = now + SANITY_MESSAGE_INTERVAL_TICKS;
  }

  private static void handleSanityWhispers(Minecraft mc) {
    // Disabled sounds or a missing player or level clear the schedule, so whispers can start at
    // once when allowed again.
    if (mc == null || mc.f_91074_ == null || mc.f_91073_ == null || !InjectedConfig.areSpecialClientSoundsEnabled()) {
      nextSanityWhisperTick = 0L;
      lastSanityWhisperIndex = -1;
      return;
    }

    float sanity = SanityOverlay.getClientSanity();
    // Whispers play only at 50 sanity or below; above that the schedule resets.
    if (sanity > 50.0F) {
      nextSanityWhisperTick = 0L;
      lastSanityWhisperIndex = -1;
      return;
    }

    long now = mc.f_91073_.m_46467_();
    if (now < nextSanityWhisperTick) return;

    int index = pickSanityWhisperIndex(mc, sanity);
    SoundEvent event = SmileyExpansionContent.sound(SANITY_WHISPER_IDS[index]);
    // Weakness runs from 0 at 50 sanity to 1 at 0 sanity; at sanity 20 it is 0.6, giving volume
    // 0.76, and pitch is random in 0.92..1.08.
    float weakness = Mth.m_14036_((50.0F - sanity) / 50.0F, 0.0F, 1.0F);
    float volume = 0.55F + weakness * 0.35F;
    float pitch = 0.92F + mc.f_91074_.m_217043_().m_188501_() * 0.16F;
    mc.f_91073_.m_7785_(mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(), event, SoundSource.AMBIENT, volume, pitch, false);

    // Lower sanity shortens the pause after each whisper.
    float secondsBetween = SANITY_WHISPER_SECONDS[index];
    // At weakness 0.6 the multiplier is 2.10 + 0.6 * (0.90 - 2.10) = 1.38, so whisper 0 (8.4 s)
    // waits round(8.4 * 20 * 1.38) = 232 ticks plus a jitter of 18 + 17 + 0..25, for 267..292
    // ticks in all. The wait is never under 24 ticks.
    float multiplier = Mth.m_14179_(weakness, 2.10F, 0.90F);
    long jitter = 18L + Math.round((1.0F - weakness) * 42.0F) + mc.f_91074_.m_217043_().m_188503_(26);
    nextSanityWhisperTick = now + Math.max(24L, Math.round(secondsBetween * 20.0F * multiplier) + jitter);
    lastSanityWhisperIndex = index;
  }

  private static int pickSanityWhisperIndex(Minecraft mc, float sanity) {
    // Lower sanity widens the pool towards the earlier whispers; one reroll avoids repeating the last one.
    int[] pool;
    // Repeated indices in a pool make those whispers more likely; above 35 sanity only indices
    // 3..6 can play.
    if (sanity <= 12.0F) {
      pool = new int[] {0, 0, 1, 1, 2, 3, 4, 5, 6, 6};
    } else if (sanity <= 22.0F) {
      pool = new int[] {0, 1, 2, 3, 4, 5, 6, 6};
    } else if (sanity <= 35.0F) {
      pool = new int[] {2, 3, 4, 5, 6, 6};
    } else {
      pool = new int[] {3, 4, 5, 6};
    }
    int index = pool[mc.f_91074_.m_217043_().m_188503_(pool.length)];
    // The reroll happens once, so the same whisper can still come up twice in a row.
    if (pool.length > 1 && index == lastSanityWhisperIndex) {
      index = pool[mc.f_91074_.m_217043_().m_188503_(pool.length)];
    }
    return index;
  }

  private static void renderDragonLightShowRays(PoseStack pose, MultiBufferSource.BufferSource buffers, float progress, float age) {
    progress = Mth.m_14036_(progress, 0.0F, 1.0F);
    // Full strength until progress 0.82, then a linear fade to zero at 1.0; at progress 0.91 fade
    // is 0.5 and alpha 105.
    float fade = progress < 0.82F ? 1.0F : Mth.m_14036_((1.0F - progress) / 0.18F, 0.0F, 1.0F);
    int alpha = Mth.m_14045_((int)(fade * 210.0F), 0, 210);
    if (alpha <= 0) return;

    RenderType type = RenderType.m_110502_();
    VertexConsumer vertex = buffers.m_6299_(type);
    // A fixed seed gives the same random directions, lengths and widths every frame, so the rays
    // hold still apart from the age-driven rotation.
    RandomSource random = RandomSource.m_216335_(432L);
    // Ray count grows with progress, from 22 at the start to 64 at the end.
    int rays = 22 + Mth.m_14143_(progress * 42.0F);

    // Each ray is rotated about three axes and emits two groups of four vertices; each group
    // repeats one corner, so it draws as a thin triangle from the bright white origin out to
    // purple tips, with one tip fully transparent.
    for (int i = 0; i < rays; i++) {
      pose.m_85836_();
      pose.m_252781_(Axis.f_252529_.m_252977_(random.m_188501_() * 360.0F + age * 2.2F));
      pose.m_252781_(Axis.f_252436_.m_252977_(random.m_188501_() * 360.0F - age * 3.1F));
      pose.m_252781_(Axis.f_252403_.m_252977_(random.m_188501_() * 360.0F + age * 1.4F));
      Matrix4f matrix = pose.m_85850_().m_252922_();
      float length = 3.0F + random.m_188501_() * 5.7F + progress * 5.0F;
      float width = 0.16F + random.m_188501_() * 0.24F + progress * 0.18F;
      int purple = Mth.m_14045_((int)(alpha * (0.58F + random.m_188501_() * 0.24F)), 0, 255);
      vertex.m_252986_(matrix, 0.0F, 0.0F, 0.0F).m_6122_(255, 255, 255, alpha).m_5752_();
      vertex.m_252986_(matrix, -width, length, -width * 0.42F).m_6122_(185, 35, 255, 0).m_5752_();
      vertex.m_252986_(matrix, width, length, width * 0.42F).m_6122_(255, 85, 255, purple).m_5752_();
      vertex.m_252986_(matrix, width, length, width * 0.42F).m_6122_(255, 85, 255, purple).m_5752_();
      vertex.m_252986_(matrix, 0.0F, 0.0F, 0.0F).m_6122_(255, 255, 255, alpha).m_5752_();
      vertex.m_252986_(matrix, width * 0.42F, length * 0.92F, -width).m_6122_(210, 65, 255, purple).m_5752_();
      vertex.m_252986_(matrix, -width * 0.42F, length * 0.92F, width).m_6122_(115, 0, 255, 0).m_5752_();
      vertex.m_252986_(matrix, -width * 0.42F, length * 0.92F, width).m_6122_(115, 0, 255, 0).m_5752_();
      pose.m_85849_();
    }
    // The batch for this render type is ended here, so the rays draw within this stage.
    buffers.m_109912_(type);
  }

  private static float getRealSanityGrayStrength() {
    float sanity = SanityOverlay.getClientSanity();
    // Gray strength is 0 at 35 sanity or more and 1 at 0 or less; between them a 0.72 power curve
    // lifts low values, so sanity 17.5 gives linear 0.5 and strength about 0.61.
    if (sanity >= 35.0F) return 0.0F;
    if (sanity <= 0.0F) return 1.0F;
    float linear = Mth.m_14036_((35.0F - sanity) / 35.0F, 0.0F, 1.0F);
    return (float)Math.pow(linear, 0.72D);
  }

  private static float getRedWorldVisualStrength() {
    return Mth.m_14036_(SmileyExpansionClientState.getRedWorldEffectStrength(), 0.0F, 1.0F);
  }

  private static void updateRedWorldEffect(Minecraft mc) {
    // The red world takes priority: while it is active the sanity shader is switched off.
    boolean wanted = mc != null && mc.f_91074_ != null && mc.f_91073_ != null && getRedWorldVisualStrength() > 0.0F;
    SmileyRedWorldTextureSwap.setActive(mc, wanted);
    if (wanted) {
      disableSanityWorldEffect(mc);
    }
  }

  private static void updateSanityWorldEffect(Minecraft mc) {
    if (mc == null || mc.f_91063_ == null || mc.f_91074_ == null || mc.f_91073_ == null) {
      disableSanityWorldEffect(mc);
      return;
    }
    if (getRedWorldVisualStrength() > 0.0F) {
      disableSanityWorldEffect(mc);
      return;
    }

    // A change of camera type reloads the shader; the first check after a reset always counts as a
    // change, because the stored ordinal is then -1.
    int currentCameraTypeOrdinal = mc.f_91066_.m_92176_().ordinal();
    boolean cameraChanged = currentCameraTypeOrdinal != lastCameraTypeOrdinal;
    lastCameraTypeOrdinal = currentCameraTypeOrdinal;

    boolean wanted = getRealSanityGrayStrength() > 0.0F;
    if (cameraChanged && sanityShaderActive) {
      // A perspective change drops the shader so it gets loaded again below.
      disableSanityWorldEffect(mc);
    }
    // Nothing is done while the shader state already matches and the camera is unchanged, so the
    // shader is not loaded again on every tick.
    if (wanted == sanityShaderActive && !cameraChanged) return;
    if (!wanted) {
      disableSanityWorldEffect(mc);
      return;
    }

    try {
      mc.f_91063_.m_109128_(SANITY_DESATURATE_SHADER);
      sanityShaderActive = true;
    } catch (Exception ignored) {
      sanityShaderActive = false;
    }
  }

  private static void disableSanityWorldEffect(Minecraft mc) {
    // Only a shader applied by this class is shut down; the flag is cleared in both branches.
    if (sanityShaderActive && mc != null && mc.f_91063_ != null) {
      mc.f_91063_.m_109086_();
      sanityShaderActive = false;
    } else {
      sanityShaderActive = false;
    }
  }


  private static void renderSanityMessage(GuiGraphics gui, Minecraft mc, String message, float grayStrength) {
    // Progress falls from 1 to 0 over the 40 ticks; the text fades in over the first quarter and
    // out over the last, with fade floored at 0.35 and alpha floored at 90. At 35 ticks left,
    // progress 0.875 gives fade 0.5 and alpha 127.
    float progress = (float)activeSanityMessageTicks / (float)SANITY_MESSAGE_DURATION_TICKS;
    float fade = progress < 0.25F ? progress / 0.25F : Math.min(1.0F, (1.0F - progress) / 0.25F);
    fade = Mth.m_14036_(fade, 0.35F, 1.0F);
    // The larger scale and stronger shake apply only at full gray strength, which means sanity 0
    // or below.
    float renderScale = grayStrength >= 1.0F ? 2.35F : 1.95F;
    int screenW = mc.m_91268_().m_85445_();
    int screenH = mc.m_91268_().m_85446_();
    double age = mc.f_91074_.f_19797_ + mc.m_91296_();
    float shakeStrength = grayStrength >= 1.0F ? 8.0F : 4.5F;
    int shakeX = Mth.m_14143_((float)Math.sin(age * 2.8D) * shakeStrength);
    int shakeY = Mth.m_14143_((float)Math.cos(age * 3.3D) * (shakeStrength * 0.60F));
    int alpha = Mth.m_14045_((int)(fade * 255.0F), 90, 255);
    int baseColor = grayStrength >= 1.0F ? 0xFFD8D8 : 0xFFF2F2;
    // The shadow uses half the text alpha, since division binds tighter than the shift.
    int shadowColor = (alpha / 2 << 24) | 0xAA1010;
    int topColor = (alpha << 24) | baseColor;

    gui.m_280168_().m_85836_();
    gui.m_280168_().m_85841_(renderScale, renderScale, 1.0F);
    // The pose is scaled, so the center is worked out in scaled units by dividing the screen size
    // by twice the scale.
    int cx = Mth.m_14143_((float)screenW / (2.0F * renderScale));
    int cy = Mth.m_14143_((float)screenH / (2.0F * renderScale)) + shakeY;
    gui.m_280137_(mc.f_91062_, message, cx + shakeX + 2, cy + 2, shadowColor);
    gui.m_280137_(mc.f_91062_, message, cx + shakeX, cy, topColor);
    gui.m_280168_().m_85849_();
  }
}
