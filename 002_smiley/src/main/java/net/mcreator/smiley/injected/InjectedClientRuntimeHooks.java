package net.mcreator.smiley.injected;

import net.mcreator.smiley.client.SmileyExpansionClientState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

/**
 * Client side of the injected packets: hands the synced state on to the client state holders.
 */
public final class InjectedClientRuntimeHooks {
	/**
	 * How long a forced hallucination distorts the view, and how strongly.
	 */
	private static final int HALLUCINATION_TICKS = 60;
	private static final float HALLUCINATION_STRENGTH = 1.0F;
	/**
	 * Client level game time at which the Smiling End overlay ends; 0 when none was started.
	 */
	private static long smilingEndOverlayUntil;
	/**
	 * Client level whose game time the Smiling End overlay deadline refers to.
	 */
	private static ClientLevel smilingEndOverlayLevel;

	private InjectedClientRuntimeHooks() {
	}

	public static void syncSmileyGamemode(SmileyGamemode gamemode, boolean hasSelectedMode) {
		SmileyGamemodeClientState.sync(gamemode, hasSelectedMode);
	}

	public static void syncSmileyGamemodeVote(boolean active, int secondsRemaining, int[] voteCounts, SmileyGamemode localVote) {
		SmileyGamemodeClientState.syncVote(active, secondsRemaining, voteCounts, localVote);
	}

	/**
	 * Shows the Smiling End overlay for the given number of ticks of the client level's game time.
	 */
	public static void startSmilingEndEvent(int entityId, int durationTicks) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null) {
			return;
		}
		smilingEndOverlayUntil = minecraft.f_91073_.m_46467_() + Math.max(0, durationTicks);
		smilingEndOverlayLevel = minecraft.f_91073_;
	}

	public static boolean isSmilingEndOverlayActive() {
		Minecraft minecraft = Minecraft.m_91087_();
		ClientLevel level = minecraft.f_91073_;
		if (level == null || level != smilingEndOverlayLevel) {
			smilingEndOverlayLevel = null;
			return false;
		}
		return level.m_46467_() < smilingEndOverlayUntil;
	}

	/**
	 * A hallucination distorts the view through the sanity visual override for a short time.
	 */
	public static void forceHallucination() {
		SmileyExpansionClientState.setSanityVisualOverride(HALLUCINATION_TICKS, HALLUCINATION_STRENGTH);
	}
}
