/*
 * Turns key presses into packets sent to the server at the end of each client tick, while
 * mc.f_91074_ is non-null. While PlayerCinematicClientState reports controls locked, it only makes
 * sure a held jetpack is switched off and then stops. Otherwise it sends an activation request for
 * the entity under the crosshair, a dash request, and jetpack on/off requests only when the wanted
 * jetpack state changes.
 */
package net.mcreator.smiley.client;

import net.mcreator.smiley.init.SmileyExpansionKeyMappings;
import net.mcreator.smiley.network.ActivateAgentPeterPacket;
import net.mcreator.smiley.network.AgentAbilityPacket;
import net.mcreator.smiley.network.SmileyExpansionNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class SmileyExpansionKeyInputClient {
    /**
     * The jetpack state last sent to the server; comparing against it means ON and OFF go out only
     * on a change, not every tick.
     */
    private static boolean jetpackHeld;

    private SmileyExpansionKeyInputClient() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }
        if (net.mcreator.smiley.client.PlayerCinematicClientState.isControlsLocked()) {
            // Without this OFF, the server would keep the jetpack on for the whole lock, because
            // the change check below is skipped.
            if (jetpackHeld) {
                jetpackHeld = false;
                SmileyExpansionNetwork.CHANNEL.sendToServer(new AgentAbilityPacket(AgentAbilityPacket.Action.JETPACK_OFF));
            }
            return;
        }

        // Loops until m_90859_ returns false; a press while minecraft.f_91077_ is not an
        // EntityHitResult sends nothing.
        while (SmileyExpansionKeyMappings.ACTIVATE_AGENT_PETER.m_90859_()) {
            if (minecraft.f_91077_ instanceof EntityHitResult hitResult) {
                Entity entity = hitResult.m_82443_();
                SmileyExpansionNetwork.CHANNEL.sendToServer(new ActivateAgentPeterPacket(entity.m_19879_()));
            }
        }

        while (SmileyExpansionKeyMappings.AGENT_DAVID_DASH.m_90859_()) {
            SmileyExpansionNetwork.CHANNEL.sendToServer(new AgentAbilityPacket(AgentAbilityPacket.Action.DASH));
        }

        // The jetpack is wanted only when the client state says Agent David is equipped and
        // minecraft.f_91066_.f_92089_.m_90857_() is true.
        boolean wantsJetpack = SmileyExpansionClientState.isAgentDavidEquipped() && minecraft.f_91066_.f_92089_.m_90857_();
        if (wantsJetpack != jetpackHeld) {
            jetpackHeld = wantsJetpack;
            SmileyExpansionNetwork.CHANNEL.sendToServer(new AgentAbilityPacket(wantsJetpack ? AgentAbilityPacket.Action.JETPACK_ON : AgentAbilityPacket.Action.JETPACK_OFF));
        }
    }
}
