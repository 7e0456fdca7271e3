/*
 * At the END phase of each player tick, and only when the player's level has f_46443_ set, checks
 * all four armor slots for AgentDavidArmorItem pieces. Any pending "geckoAnim" name in a stack's
 * tag is moved into that item's animationprocedure field, and the tag is cleared so each request
 * is used once.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.item.AgentDavidArmorItem;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smiley", value = Dist.CLIENT)
public final class ArmorAnimationFactory {
    private ArmorAnimationFactory() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !event.player.m_9236_().f_46443_) {
            return;
        }

        Player player = event.player;
        syncArmorAnimation(player, EquipmentSlot.HEAD);
        syncArmorAnimation(player, EquipmentSlot.CHEST);
        syncArmorAnimation(player, EquipmentSlot.LEGS);
        syncArmorAnimation(player, EquipmentSlot.FEET);
    }

    private static void syncArmorAnimation(Player player, EquipmentSlot slot) {
        ItemStack stack = player.m_6844_(slot);
        if (!(stack.m_41720_() instanceof AgentDavidArmorItem armorItem)) {
            return;
        }

        String animation = stack.m_41784_().m_128461_("geckoAnim");
        if (animation == null || animation.isBlank()) {
            return;
        }

        // The tag is emptied before the field is set, so on the next tick the blank value returns
        // at the check above instead of replaying the same name.
        stack.m_41784_().m_128359_("geckoAnim", "");

        if (player.m_9236_().f_46443_) {
            armorItem.animationprocedure = animation;
        }
    }
}
