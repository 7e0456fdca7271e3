/*
 * Static client-side entry points; most pass their arguments unchanged to static methods of client
 * state classes such as SmileyExpansionClientState, PlayerCinematicClientState and
 * DevilHandCameraClient, so callers need not reference those classes. Two act directly on the
 * Minecraft client: one plays a sound at the player's position and one opens the credits screen.
 * The private constructor blocks instantiation.
 */
package net.mcreator.smiley.client;

import java.util.List;

import net.mcreator.smiley.client.screen.MelancholyCreditsScreen;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.network.LocatorMapPacket;
import net.mcreator.smiley.util.PlayerCinematicMode;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public final class ClientNetworkHandlers {

	private ClientNetworkHandlers() {}

	public static void showAnnouncement(String title, String subtitle, int durationTicks) {
		SmileyExpansionClientState.showAnnouncement(title, subtitle, durationTicks);
	}

	public static void setAgentDavidState(boolean unlocked, boolean purchased, boolean equipped, int flight, int cannonCooldown, int dashCooldown) {
		SmileyExpansionClientState.setAgentDavidState(unlocked, purchased, equipped, flight, cannonCooldown, dashCooldown);
	}

	public static void setBossMusic(boolean active, int entityId) {
		SmileyExpansionClientState.setBossMusic(active, entityId);
	}

	public static void setCameraSequence(boolean active, int focusEntityId, int durationTicks) {
		SmileyExpansionClientState.setCameraSequence(active, focusEntityId, durationTicks);
	}

	public static void setCameraShake(int ticks, float strength) {
		SmileyExpansionClientState.setCameraShake(ticks, strength);
	}

	public static void setDragonLightShow(int entityId, int ticks) {
		SmileyExpansionClientState.setDragonLightShow(entityId, ticks);
	}

	/**
	 * Returns early when either client field it reads is null, since it needs both: one supplies
	 * the x, y and z, the other plays the sound in the PLAYERS category.
	 */
	public static void playLocalSound(ResourceLocation soundId, float volume, float pitch) {
		Minecraft minecraft = Minecraft.m_91087_();
		if(minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
			return;
		}
		minecraft.f_91073_.m_7785_(minecraft.f_91074_.m_20185_(), minecraft.f_91074_.m_20186_(), minecraft.f_91074_.m_20189_(), SmileyExpansionContent.sound(soundId), SoundSource.PLAYERS, volume, pitch, false);
	}

	public static void updateLocatorMap(int centerX, int centerZ, int range, List<LocatorMapPacket.Marker> markers) {
		SmileyExpansionClientState.updateLocatorMap(centerX, centerZ, range, markers);
	}

	public static void openMelancholyCredits(String playTime) {
		// Replaces whatever screen is open with the credits screen, which receives the play-time
		// text as given.
		Minecraft.m_91087_().m_91152_(new MelancholyCreditsScreen(playTime));
	}

	/**
	 * When on is false, mode and durationTicks are ignored and the cinematic simply stops.
	 */
	public static void setPlayerCinematic(boolean on, PlayerCinematicMode mode, int durationTicks) {
		if(on) {
			PlayerCinematicClientState.start(mode, durationTicks);
		} else {
			PlayerCinematicClientState.stop();
		}
	}

	public static void setSanityVisualOverride(int ticks, float strength) {
		SmileyExpansionClientState.setSanityVisualOverride(ticks, strength);
	}

	public static void setRedWorldEffect(int ticks, float strength) {
		SmileyExpansionClientState.setRedWorldEffect(ticks, strength);
	}

	public static void startTragicPostMainScreen(int blackTicks) {
		net.mcreator.smiley.client.TragicPostMainScreenClientState.start(blackTicks);
	}

	public static void startSmileyJumpscare(String variant) {
		net.mcreator.smiley.client.SmileyJumpscareClientState.start(variant);
	}

	public static void setTheEndState(boolean on, int durationTicks, float tintStrength) {
		SmileyExpansionClientState.setTheEndState(on, durationTicks, tintStrength);
	}

	public static void setDevilHandGrabbed(boolean grabbed) {
		net.mcreator.smiley.client.DevilHandCameraClient.setGrabbed(grabbed);
	}

}
