package net.mcreator.smiley.moon.world;

import net.mcreator.smiley.moon.MoonMissionContent;
import net.mcreator.smiley.moon.MoonMissionMode;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gives each player the Field Notes the first time they log in.
 * The flag lives in the player's persistent NBT and is carried over on clone,
 * so the notes only ever come once.
 */
@Mod.EventBusSubscriber(modid = "smiley")
public final class FieldNotesEvents {
    /**
     * Key of the flag in the player's persistent data. Renaming it makes every existing player
     * look unflagged, so they would all receive the notes again.
     */
    private static final String GIVEN = "smiley_field_notes_given";

    private FieldNotesEvents() {
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Client-side login events are ignored, so the flag and the item are only ever changed on
        // the server player.
        if (event.getEntity() instanceof ServerPlayer player) {
            giveOnce(player);
        }
    }

    /** Copies the flag from the original player onto the clone. */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        if (MoonMissionMode.persistent(event.getOriginal()).m_128471_(GIVEN)) {
            MoonMissionMode.persistent(event.getEntity()).m_128379_(GIVEN, true);
        }
    }

    /** Hand out the notes once, only if the player doesn't already carry one. */
    private static void giveOnce(ServerPlayer player) {
        if (MoonMissionMode.persistent(player).m_128471_(GIVEN)) {
            return;
        }
        // Set the flag no matter what, so an already-held note never grows a copy later.
        MoonMissionMode.persistent(player).m_128379_(GIVEN, true);
        Inventory inventory = player.m_150109_();
        // Empty stacks are skipped. One matching stack anywhere in this list ends the method
        // without adding a copy, and the flag stays set.
        for (ItemStack stack : inventory.f_35974_) {
            if (!stack.m_41619_() && stack.m_150930_(MoonMissionContent.FIELD_NOTES.get())) {
                return;
            }
        }
        inventory.m_36054_(new ItemStack(MoonMissionContent.FIELD_NOTES.get()));
    }
}
