package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import net.mcreator.smiley.injected.InjectedConfig;
import net.mcreator.smiley.injected.PlayerStatusOverlay;
import net.mcreator.smiley.injected.SyncPlayerStatusPacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** Stamina and the sprint lock, temperature and freezing at night, the status HUD, and health regenerated and held as built. */
class PlayerStatusTest {
	private static float value(String state, String key) {
		return Float.parseFloat(state.replaceAll("(?s).*" + key + ":([-0-9.E]+)f.*", "$1"));
	}

	private static float health() {
		return Float.parseFloat(HostSession.run("state").replaceAll("(?s).*, health ([0-9.]+)/.*", "$1"));
	}

	@Test
	void sprintingDrainsStaminaUntilSprintIsLockedThenItRecovers() {
		String hud = HostSession.run("play") + HostSession.run("tick 5");
		assertTrue(hud.contains("[hud] SANITY 100%") && hud.contains("[hud] SCRAP"), "sanity and status overlays: " + hud);
		HostSession.run("sprint on");
		assertTrue(HostSession.run("tick 100").contains("SyncPlayerStatusPacket to client"));
		float stamina = value(HostSession.run("state"), "smiley_stamina");
		// 1.85 a tick drained, 1.6 of it refunded while sprinting (the built survival tuning).
		assertEquals(100.0F - 100 * 0.25F, stamina, 0.01F);
		HostSession.run("tick 310");
		String state = HostSession.run("state");
		assertTrue(state.contains("smiley_stamina_exhausted:1b"), state);
		HostSession.run("sprint on");
		HostSession.run("tick 1");
		state = HostSession.run("state");
		assertTrue(state.contains("smiley_stamina_exhausted:1b") && value(state, "smiley_stamina") > 0.0F, "no sprint while locked: " + state);
		HostSession.run("tick 60");
		state = HostSession.run("state");
		assertTrue(state.contains("smiley_stamina_exhausted:0b") && value(state, "smiley_stamina") >= 50.0F, state);
	}

	@Test
	void aColdNightLowersTemperatureWithinItsBoundsAndTheHudKeepsThem() {
		HostSession.run("play");
		HostSession.run("tick 5");
		HostSession.run("/smileygamemodes nightmare");
		float previous = value(HostSession.run("state"), "smiley_temperature");
		for (int i = 0; i < 7; i++) {
			HostSession.run("tick 100");
			float now = value(HostSession.run("state"), "smiley_temperature");
			assertTrue(now <= previous && previous - now <= 5 * 1.85F + 0.01F, "cools at most 1.85 every 20 ticks: " + previous + " -> " + now);
			previous = now;
		}
		// Outdoors in the deep night the target is 12 - 12 = 0: it comes down to the freezing point, never below 0.
		for (int i = 0; i < 10 && previous > 0.5F; i++) {
			HostSession.run("tick 100");
			previous = value(HostSession.run("state"), "smiley_temperature");
		}
		assertTrue(previous >= 0.0F && previous <= 0.5F, "freezing: " + previous);
		while (Server.player.f_19797_ % 300 != 299)
			HostSession.run("tick 1");
		float warm = health();
		HostSession.run("tick 1");
		assertTrue(health() <= warm - 1.0F, "2 taken every 300 ticks, at most 1 healed in the same tick: " + warm + " -> " + health());

		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		new SyncPlayerStatusPacket(7, 140.0F, 20.0F, true).encode(buffer);
		SyncPlayerStatusPacket.handle(new SyncPlayerStatusPacket(buffer), () -> new NetworkEvent.Context(false, null));
		assertEquals(0, buffer.readableBytes());
		assertEquals(100.0F, PlayerStatusOverlay.getClientTemperature());
		assertEquals(7, PlayerStatusOverlay.getClientScrapBalance());
		new SyncPlayerStatusPacket(-3, -20.0F, 0.0F, false).encode(buffer);
		SyncPlayerStatusPacket.handle(new SyncPlayerStatusPacket(buffer), () -> new NetworkEvent.Context(false, null));
		assertEquals(0.0F, PlayerStatusOverlay.getClientTemperature());
		assertEquals(0, PlayerStatusOverlay.getClientScrapBalance());
	}

	/**
	 * Turns day-based spawns off on the config screen, so that no mob spawned by chance near the player spoils a long
	 * watch; called right after `play`, before the gamemode vote's screen takes the config screen's place. Returns the
	 * config as it was, to be put back at the end, as it is kept for the tests after.
	 */
	static InjectedConfig.CommonSnapshot daySpawnsOff() {
		InjectedConfig.CommonSnapshot config = InjectedConfig.createCommonSnapshot();
		HostSession.run("/smileyconfig gui");
		HostSession.run("tick 2");
		HostSession.run("click Day-Based Spawns: ON");
		assertTrue(HostSession.run("click Save").contains("Smiley config saved."));
		return config;
	}

	@Test
	void healthRegeneratesFromAFullFoodBarAndIsHeldAsBuilt() {
		HostSession.run("play");
		InjectedConfig.CommonSnapshot config = daySpawnsOff();
		try {
			HostSession.run("tick 5");
			HostSession.run("spawn wraith 0.5 64 6.5");
			float hurt = health();
			for (int i = 0; i < 100 && hurt >= 48.0F; i++) { // the wraith's blows land as its chase goes
				HostSession.run("tick 10");
				hurt = health();
			}
			HostSession.run("goto 0 64 400");
			assertTrue(hurt < 48.0F, "the wraith hurt the player: " + hurt);
			HostSession.run("tick 200");
			assertEquals(hurt + 2.0F, health(), 0.01F, "one health a 100 ticks at food 20");
			float held = health(), before = 0.0F;
			for (int i = 0; i < 10 && held != before; i++) { // it rises until it reaches the top
				before = held;
				HostSession.run("tick 100");
				held = health();
			}
			assertTrue(held > hurt + 2.0F);
			HostSession.run("tick 200");
			assertEquals(held, health(), "held once it reaches the top");
		} finally {
			InjectedConfig.applyCommonSnapshot(config);
		}
	}
}
