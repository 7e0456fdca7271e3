/*
 * On every player tick's end phase, removes a stamina-based speed modifier and adds it back only
 * for server-side sprinting players, so the multiplier follows current stamina and disappears as
 * soon as any condition fails. Stamina is read from PlayerStatusSystem and mapped to a bonus or
 * penalty around the halfway point.
 */
package net.mcreator.smiley.transformation;

import java.util.UUID;

import net.mcreator.smiley.injected.PlayerStatusSystem;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SprintSpeedReworkEvents {
	private static final UUID STAMINA_SPEED_MODIFIER_ID = UUID.fromString("6875d5fb-b256-47db-a138-44ad1278c2ee");

	private SprintSpeedReworkEvents() {
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		AttributeInstance speed = event.player.m_21051_(Attributes.f_22279_);
		if (speed == null) {
			return;
		}
		// Removal runs before every check, so client players and players who stop sprinting lose
		// any modifier left from an earlier tick.
		speed.m_22120_(STAMINA_SPEED_MODIFIER_ID);
		if (event.player.m_9236_().f_46443_
				|| event.player.m_7500_()
				|| event.player.m_5833_()
				|| !event.player.m_20142_()
				|| PlayerStatusSystem.isSprintLocked(event.player)) {
			return;
		}

		double staminaRatio = Mth.m_14036_(PlayerStatusSystem.getStamina(event.player) / 100.0F, 0.0F, 1.0F);
		// Maps stamina 0..100 onto -0.16..+0.16: 100 gives +0.16, 50 gives 0, 0 gives -0.16, and
		// 53 gives 0.0096, which the 0.01 threshold below drops.
		double amount = (staminaRatio - 0.5) * 0.32;
		if (Math.abs(amount) < 0.01) {
			return;
		}

		speed.m_22118_(new AttributeModifier(STAMINA_SPEED_MODIFIER_ID, "Smiley stamina sprint scaling", amount,
				AttributeModifier.Operation.MULTIPLY_TOTAL));
	}
}
