/*
 * Holds static client-side state for the mod's visual effects, abilities and map, and is shared by
 * whatever code sets and reads it. Setters record new values, getters expose them, and each timed
 * effect has a tick method that counts its duration down by one and clears related fields when it
 * reaches zero. Durations only run out if the matching tick method is called, once per tick.
 * Camera shake, red world and sanity override merge a new request into the running one by taking
 * maxima, while the other setters overwrite.
 */
package net.mcreator.smiley.client;

import java.util.List;

import net.mcreator.smiley.network.LocatorMapPacket;

public final class SmileyExpansionClientState {
    private static boolean bossMusicActive;
    /**
     * -1 stands for no entity; the same convention holds for the camera sequence and dragon light
     * show ids.
     */
    private static int bossEntityId = -1;
    private static String announcementTitle = "";
    private static String announcementSubtitle = "";
    private static int announcementTicks;
    private static boolean cameraSequenceActive;
    private static int cameraSequenceEntityId = -1;
    private static int cameraSequenceTicks;
    private static boolean agentDavidUnlocked;
    private static boolean agentDavidPurchased;
    private static boolean agentDavidEquipped;
    private static int agentDavidFlightTicks;
    private static int agentDavidCannonCooldownTicks;
    private static int agentDavidDashCooldownTicks;
    private static int cameraShakeTicks;
    private static float cameraShakeStrength;
    private static int locatorMapCenterX;
    private static int locatorMapCenterZ;
    private static int locatorMapRange;
    /**
     * Starts as an empty immutable list until the first locator update arrives.
     */
    private static List<LocatorMarker> locatorMarkers = List.of();
    private static boolean theEndActive;
    private static int theEndTicks;
    private static float theEndTintStrength;
    private static int redWorldEffectTicks;
    private static float redWorldEffectStrength;
    private static int sanityVisualOverrideTicks;
    private static float sanityVisualOverrideStrength;
    private static int dragonLightShowEntityId = -1;
    private static int dragonLightShowTicks;
    private static int dragonLightShowDuration;

    private SmileyExpansionClientState() {
    }

    public static void setBossMusic(boolean active, int entityId) {
        bossMusicActive = active;
        bossEntityId = entityId;
    }

    public static boolean isBossMusicActive() {
        return bossMusicActive;
    }

    public static int getBossEntityId() {
        return bossEntityId;
    }

    public static void showAnnouncement(String title, String subtitle, int durationTicks) {
        announcementTitle = title;
        announcementSubtitle = subtitle;
        announcementTicks = durationTicks;
    }

    public static String getAnnouncementTitle() {
        return announcementTitle;
    }

    public static String getAnnouncementSubtitle() {
        return announcementSubtitle;
    }

    public static int getAnnouncementTicks() {
        return announcementTicks;
    }

    public static void tickAnnouncement() {
        // Counts down only while positive and clears both texts on the call that reaches zero;
        // with 3 ticks the text survives two calls. A duration of 0 or less leaves the text in
        // place until it is replaced.
        if (announcementTicks > 0 && --announcementTicks == 0) {
            announcementTitle = "";
            announcementSubtitle = "";
        }
    }

    public static void setCameraSequence(boolean active, int entityId, int durationTicks) {
        cameraSequenceActive = active;
        cameraSequenceEntityId = entityId;
        cameraSequenceTicks = durationTicks;
    }

    public static boolean isCameraSequenceActive() {
        return cameraSequenceActive;
    }

    public static int getCameraSequenceEntityId() {
        return cameraSequenceEntityId;
    }

    public static int getCameraSequenceTicks() {
        return cameraSequenceTicks;
    }

    /**
     * Starting with 0 ticks leaves the sequence active until setCameraSequence is called again.
     */
    public static void tickCameraSequence() {
        if (cameraSequenceTicks > 0 && --cameraSequenceTicks == 0) {
            cameraSequenceActive = false;
            cameraSequenceEntityId = -1;
        }
    }

    public static void setAgentDavidState(boolean unlocked, boolean purchased, boolean equipped, int flightTicks, int cannonCooldownTicks, int dashCooldownTicks) {
        agentDavidUnlocked = unlocked;
        agentDavidPurchased = purchased;
        agentDavidEquipped = equipped;
        // Negative timers are stored as 0.
        agentDavidFlightTicks = Math.max(0, flightTicks);
        agentDavidCannonCooldownTicks = Math.max(0, cannonCooldownTicks);
        agentDavidDashCooldownTicks = Math.max(0, dashCooldownTicks);
    }

    public static boolean isAgentDavidUnlocked() {
        return agentDavidUnlocked;
    }

    public static boolean isAgentDavidPurchased() {
        return agentDavidPurchased;
    }

    public static boolean isAgentDavidEquipped() {
        return agentDavidEquipped;
    }

    public static int getAgentDavidFlightTicks() {
        return agentDavidFlightTicks;
    }

    public static int getAgentDavidCannonCooldownTicks() {
        return agentDavidCannonCooldownTicks;
    }

    public static int getAgentDavidDashCooldownTicks() {
        return agentDavidDashCooldownTicks;
    }

    public static void setCameraShake(int ticks, float strength) {
        // Never shortens or weakens a running shake: with 10 ticks at 0.5 left, a call with (5,
        // 0.8) leaves 10 ticks at 0.8.
        cameraShakeTicks = Math.max(cameraShakeTicks, Math.max(0, ticks));
        cameraShakeStrength = Math.max(cameraShakeStrength, Math.max(0F, strength));
    }

    public static int getCameraShakeTicks() {
        return cameraShakeTicks;
    }

    public static float getCameraShakeStrength() {
        return cameraShakeStrength;
    }

    public static void tickCameraShake() {
        if (cameraShakeTicks > 0) {
            if (--cameraShakeTicks == 0) {
                cameraShakeStrength = 0F;
            } else {
                // Strength decays by 8% per tick, 1.0 then 0.92 then about 0.846, and is zeroed on
                // the final tick.
                cameraShakeStrength *= 0.92F;
            }
        }
    }

    public static void setSanityVisualOverride(int ticks, float strength) {
        // A non-positive tick count or strength cancels the override at once instead of merging.
        if (ticks <= 0 || strength <= 0F) {
            sanityVisualOverrideTicks = 0;
            sanityVisualOverrideStrength = 0F;
            return;
        }
        sanityVisualOverrideTicks = Math.max(sanityVisualOverrideTicks, ticks);
        sanityVisualOverrideStrength = Math.max(sanityVisualOverrideStrength, strength);
    }

    public static float getSanityVisualOverrideStrength() {
        // Reports 0 once the ticks have run out, whatever strength is still stored.
        return sanityVisualOverrideTicks > 0 ? sanityVisualOverrideStrength : 0F;
    }

    public static void tickSanityVisualOverride() {
        if (sanityVisualOverrideTicks > 0 && --sanityVisualOverrideTicks == 0) {
            sanityVisualOverrideStrength = 0F;
        }
    }

    public static void setDragonLightShow(int entityId, int ticks) {
        dragonLightShowEntityId = entityId;
        dragonLightShowTicks = Math.max(0, ticks);
        // Duration is stored as at least 1, so after any call it is never zero even when ticks is
        // 0 or negative.
        dragonLightShowDuration = Math.max(1, ticks);
    }

    public static void tickDragonLightShow() {
        if (dragonLightShowTicks > 0 && --dragonLightShowTicks == 0) {
            // The entity id is cleared only by the countdown, so a show set with 0 ticks keeps its
            // id until it is set again.
            dragonLightShowEntityId = -1;
        }
    }

    public static int getDragonLightShowEntityId() {
        return dragonLightShowEntityId;
    }

    public static int getDragonLightShowTicks() {
        return dragonLightShowTicks;
    }

    public static int getDragonLightShowDuration() {
        return dragonLightShowDuration;
    }

    public static void updateLocatorMap(int centerX, int centerZ, int range, List<LocatorMapPacket.Marker> markers) {
        locatorMapCenterX = centerX;
        locatorMapCenterZ = centerZ;
        locatorMapRange = range;
        // Only x and z of each packet marker are kept, and Stream.toList returns an unmodifiable
        // list.
        locatorMarkers = markers.stream().map(marker -> new LocatorMarker(marker.x(), marker.z())).toList();
    }

    public static void setTheEndState(boolean active, int durationTicks, float tintStrength) {
        theEndActive = active;
        theEndTicks = Math.max(0, durationTicks);
        theEndTintStrength = Math.max(0F, tintStrength);
    }

    public static boolean isTheEndActive() {
        return theEndActive;
    }

    public static int getTheEndTicks() {
        return theEndTicks;
    }

    public static float getTheEndTintStrength() {
        return theEndTintStrength;
    }

    /**
     * When the ticks run out, the state turns inactive and the tint drops to 0. With 0 ticks but
     * still active, the state and tint stay until set again; if inactive, the tint is forced to 0
     * on every call.
     */
    public static void tickTheEndState() {
        if (theEndTicks > 0) {
            if (--theEndTicks == 0) {
                theEndActive = false;
                theEndTintStrength = 0F;
            }
        } else if (!theEndActive) {
            theEndTintStrength = 0F;
        }
    }

    public static void setRedWorldEffect(int ticks, float strength) {
        if (ticks <= 0 || strength <= 0F) {
            redWorldEffectTicks = 0;
            redWorldEffectStrength = 0F;
            return;
        }
        redWorldEffectTicks = Math.max(redWorldEffectTicks, ticks);
        redWorldEffectStrength = Math.max(redWorldEffectStrength, strength);
    }

    public static boolean isRedWorldEffectActive() {
        // Active only while both ticks and strength are positive.
        return redWorldEffectTicks > 0 && redWorldEffectStrength > 0F;
    }

    public static float getRedWorldEffectStrength() {
        return isRedWorldEffectActive() ? redWorldEffectStrength : 0F;
    }

    public static void tickRedWorldEffect() {
        if (redWorldEffectTicks > 0 && --redWorldEffectTicks == 0) {
            redWorldEffectStrength = 0F;
        }
    }

    public static int getLocatorMapCenterX() {
        return locatorMapCenterX;
    }

    public static int getLocatorMapCenterZ() {
        return locatorMapCenterZ;
    }

    public static int getLocatorMapRange() {
        return locatorMapRange;
    }

    public static List<LocatorMarker> getLocatorMarkers() {
        return locatorMarkers;
    }

    public record LocatorMarker(int x, int z) {
    }
}
