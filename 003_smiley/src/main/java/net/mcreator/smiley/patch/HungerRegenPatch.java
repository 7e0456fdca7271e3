package net.mcreator.smiley.patch;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class HungerRegenPatch {
	/**
	 * These ids must match the ones used when the modifiers were added, or removal does nothing.
	 */
	private static final UUID BONUS_HEALTH_UUID = UUID.fromString("2fb9c287-c7e9-4f28-a4a8-7db4557ef1d8");
	private static final UUID OLD_EXTRA_HEARTS_UUID = UUID.fromString("7f5fb3d4-2c6e-41ff-8e42-7d3f6e9c4f5f");
	private static final UUID OLD_GUN_BASE_HEARTS_UUID = UUID.fromString("0beeb8a9-9d3d-4836-b371-4a1591e3bf5d");
	private static final UUID OLD_GUN_MAMMOTH_HEARTS_UUID = UUID.fromString("50f2facc-0de6-4dcf-b9d9-43efc9d4da55");

	private HungerRegenPatch() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
			restoreVanillaHealth(player);
		}
	}

	/**
	 * Runs at the end of every tick. Base max health is reset to 20 and the listed modifiers are
	 * stripped, so any bonus from them lasts at most one tick.
	 */
	private static void restoreVanillaHealth(ServerPlayer player) {
		AttributeInstance attribute = player.m_21051_(Attributes.f_22276_);
		if (attribute == null) {
			return;
		}

		attribute.m_22100_(20.0);
		removeModifier(attribute, BONUS_HEALTH_UUID);
		removeModifier(attribute, OLD_EXTRA_HEARTS_UUID);
		removeModifier(attribute, OLD_GUN_BASE_HEARTS_UUID);
		removeModifier(attribute, OLD_GUN_MAMMOTH_HEARTS_UUID);

		// Clamps current health to the new maximum. For example, 30 health with max 20 becomes 20.
		if (player.m_21223_() > player.m_21233_()) {
			player.m_21153_(player.m_21233_());
		}
	}

	private static void removeModifier(AttributeInstance attribute, UUID id) {
		if (attribute.m_22111_(id) != null) {
			attribute.m_22120_(id);
		}
	}
}
