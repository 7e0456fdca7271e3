/*
 * At the end phase of every player tick, removes the modifier with a fixed UUID from any player's
 * f_22279_ attribute, on either side and for all players.
 */
package net.mcreator.smiley.transformation;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SprintSpeedReworkEvents {
    private static final UUID STAMINA_SPEED_MODIFIER_ID = UUID.fromString("6875d5fb-b256-47db-a138-44ad1278c2ee");

    private SprintSpeedReworkEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        AttributeInstance speed = event.player.m_21051_(Attributes.f_22279_);
        // The lookup guards the removal, so players without the modifier are left untouched.
        if (speed != null && speed.m_22111_(STAMINA_SPEED_MODIFIER_ID) != null) {
            speed.m_22120_(STAMINA_SPEED_MODIFIER_ID);
        }
    }
}
