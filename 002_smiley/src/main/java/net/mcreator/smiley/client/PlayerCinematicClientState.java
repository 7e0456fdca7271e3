/*
 * Holds the cinematic's client-side timeline in static fields. start saves the current camera view
 * and begins counting, tick advances one step per call while holding the player still and forcing
 * the wanted view, and stop restores the saved view. elapsedTicks drives every query, so the fade
 * level, ghost window and camera choice depend only on the mode and the elapsed time.
 * TRAGIC_ENDING runs fixed phases with boundaries at ticks 60, 72, 260, 320, 340, 520 and 600.
 * WORLD_WAKEUP clears from black over its first 30 ticks and darkens over its last 30.
 */
package net.mcreator.smiley.client;

import net.mcreator.smiley.util.PlayerCinematicMode;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

public final class PlayerCinematicClientState {
    private static boolean active;
    private static PlayerCinematicMode mode = PlayerCinematicMode.NONE;
    private static int totalTicks;
    private static int elapsedTicks;
    /**
     * View to restore when the cinematic ends; null while idle.
     */
    private static CameraType previousCameraType;
    private static final int TRAGIC_GHOST_REVEAL_DELAY_TICKS = 0;
    private static final int TRAGIC_GHOST_CAMERA_TICKS = 120;

    private PlayerCinematicClientState() {
    }

    public static void start(PlayerCinematicMode newMode, int durationTicks) {
        Minecraft minecraft = Minecraft.m_91087_();
        // A restart during an active run keeps the view saved first, so the cinematic's own forced
        // view is never saved as the one to restore.
        if (!active) {
            previousCameraType = minecraft.f_91066_.m_92176_();
        }

        active = true;
        mode = newMode == null ? PlayerCinematicMode.NONE : newMode;
        // The clamp gives a zero or negative duration a single tick.
        totalTicks = Math.max(1, durationTicks);
        elapsedTicks = 0;
        minecraft.f_91066_.m_92157_(desiredCameraType());
        clearControls(minecraft);
    }

    public static void stop() {
        stop(Minecraft.m_91087_());
    }

    public static void tick(Minecraft minecraft) {
        if (!active) {
            return;
        }

        // Losing the client, player or level ends the cinematic and restores the view.
        if (minecraft == null || minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            stop(minecraft);
            return;
        }

        if (previousCameraType == null) {
            previousCameraType = minecraft.f_91066_.m_92176_();
        }
        CameraType desired = desiredCameraType();
        // Re-applied on every tick, so a view the user switches to is undone, and a new phase's
        // view takes effect on the tick the phase begins.
        if (minecraft.f_91066_.m_92176_() != desired) {
            minecraft.f_91066_.m_92157_(desired);
        }
        // Keep the player frozen in place while the cinematic runs
        clearControls(minecraft);
        minecraft.f_91074_.m_6858_(false);
        minecraft.f_91074_.m_20334_(0.0D, 0.0D, 0.0D);
        minecraft.f_91074_.f_19864_ = true;
        elapsedTicks++;
        // With a duration of 600, the 600th call reaches 600 and stops.
        if (elapsedTicks >= totalTicks) {
            stop(minecraft);
        }
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isControlsLocked() {
        return active;
    }

    public static boolean shouldRenderGhost() {
        return isTragicGhostWindow();
    }

    public static float getGhostAlpha() {
        if (!shouldRenderGhost()) {
            return 0.0F;
        }

        // Rises from 0.7 at tick 60 by 0.18 per 200 ticks, capped at 0.88. Tick 160 gives 0.79,
        // and the window ends at tick 260, just before the cap.
        float progress = (elapsedTicks - getGhostRevealStartTick()) / 200.0F;
        return Mth.m_14036_(0.7F + progress * 0.18F, 0.7F, 0.88F);
    }

    public static float getOverlayAlpha(float partialTick) {
        if (!active) {
            return 0.0F;
        }

        // Adding partialTick makes the fades change smoothly between ticks.
        float tick = elapsedTicks + partialTick;
        if (mode == PlayerCinematicMode.TRAGIC_ENDING) {
            // Fades to black over ticks 0–60, clears by 72, fades again over 260–320, clears by
            // 340, then fades to full black over 520–600; tick 66 gives 0.5.
            if (tick < 60.0F) {
                return Mth.m_14036_(tick / 60.0F, 0.0F, 1.0F);
            }
            if (tick < 72.0F) {
                return Mth.m_14036_(1.0F - (tick - 60.0F) / 12.0F, 0.0F, 1.0F);
            }
            if (tick < 260.0F) {
                return 0.0F;
            }
            if (tick < 320.0F) {
                return Mth.m_14036_((tick - 260.0F) / 60.0F, 0.0F, 1.0F);
            }
            if (tick < 340.0F) {
                return Mth.m_14036_(1.0F - (tick - 320.0F) / 20.0F, 0.0F, 1.0F);
            }
            if (tick < 520.0F) {
                return 0.0F;
            }
            if (tick < 600.0F) {
                return Mth.m_14036_((tick - 520.0F) / 80.0F, 0.0F, 1.0F);
            }
            return 1.0F;
        }

        if (mode == PlayerCinematicMode.WORLD_WAKEUP) {
            if (tick < 30.0F) {
                return Mth.m_14036_(1.0F - tick / 30.0F, 0.0F, 1.0F);
            }
            // With a 200-tick duration, darkening starts after tick 170 and reaches 0.5 at 185.
            if (tick > totalTicks - 30.0F) {
                return Mth.m_14036_((tick - (totalTicks - 30.0F)) / 30.0F, 0.0F, 1.0F);
            }
        }

        return 0.0F;
    }

    public static PlayerCinematicMode getMode() {
        return mode;
    }

    public static int getElapsedTicks() {
        return elapsedTicks;
    }

    public static boolean isTragicLyingPhase() {
        return false;
    }

    private static void stop(Minecraft minecraft) {
        if (minecraft != null) {
            clearControls(minecraft);
            minecraft.f_91066_.m_92157_(previousCameraType != null ? previousCameraType : CameraType.FIRST_PERSON);
        }

        active = false;
        mode = PlayerCinematicMode.NONE;
        totalTicks = 0;
        elapsedTicks = 0;
        previousCameraType = null;
    }

    private static CameraType desiredCameraType() {
        // Third person behind the player during the ghost camera window (ticks 60–180) and during
        // ticks 320–520; first person at all other times and in every other mode.
        if (mode == PlayerCinematicMode.TRAGIC_ENDING && (isTragicGhostCameraWindow() || isTragicFlyCameraWindow())) {
            return CameraType.THIRD_PERSON_BACK;
        }
        return CameraType.FIRST_PERSON;
    }

    private static boolean isTragicGhostWindow() {
        return active
                && mode == PlayerCinematicMode.TRAGIC_ENDING
                && elapsedTicks >= getGhostRevealStartTick()
                && elapsedTicks < 260;
    }

    private static boolean isTragicGhostCameraWindow() {
        return active
                && mode == PlayerCinematicMode.TRAGIC_ENDING
                && elapsedTicks >= getGhostRevealStartTick()
                && elapsedTicks < getGhostRevealStartTick() + TRAGIC_GHOST_CAMERA_TICKS;
    }

    private static boolean isTragicFlyCameraWindow() {
        return active
                && mode == PlayerCinematicMode.TRAGIC_ENDING
                && elapsedTicks >= 320
                && elapsedTicks < 520;
    }

    private static int getGhostRevealStartTick() {
        // The reveal starts at tick 60, where the first fade to black is at its darkest.
        return 60 + TRAGIC_GHOST_REVEAL_DELAY_TICKS;
    }

    private static void clearControls(Minecraft minecraft) {
        // Releases each listed key mapping so that keys held down do not keep acting during or
        // after the cinematic.
        minecraft.f_91066_.f_92085_.m_7249_(false);
        minecraft.f_91066_.f_92087_.m_7249_(false);
        minecraft.f_91066_.f_92086_.m_7249_(false);
        minecraft.f_91066_.f_92088_.m_7249_(false);
        minecraft.f_91066_.f_92089_.m_7249_(false);
        minecraft.f_91066_.f_92090_.m_7249_(false);
        minecraft.f_91066_.f_92091_.m_7249_(false);
        minecraft.f_91066_.f_92096_.m_7249_(false);
        minecraft.f_91066_.f_92095_.m_7249_(false);
    }
}
