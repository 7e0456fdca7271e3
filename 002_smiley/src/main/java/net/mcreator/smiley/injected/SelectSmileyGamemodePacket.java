/*
 * Sends a chosen Smiley gamemode id from client to server. There, the id either becomes a vote or
 * replaces the existing mode. A null gamemode is encoded as an empty string, and the handler
 * treats a null or blank id as invalid. Once a mode has been selected, changing it requires a
 * permitted sender. Before that, any sender's choice is passed to castVote.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class SelectSmileyGamemodePacket {
   private static final Component NO_PERMISSION_MESSAGE = Component.m_237113_("You cannot change the Smiley gamemode here.");
   private static final Component INVALID_MODE_MESSAGE = Component.m_237113_("Invalid Smiley gamemode.");

   private final String gamemodeId;

   public SelectSmileyGamemodePacket(SmileyGamemode gamemode) {
      // A null gamemode becomes "", which the handler rejects as blank.
      this.gamemodeId = gamemode == null ? "" : gamemode.id();
   }

   public SelectSmileyGamemodePacket(FriendlyByteBuf buffer) {
      this.gamemodeId = buffer.m_130277_();
   }

   public void encode(FriendlyByteBuf buffer) {
      buffer.m_130070_(this.gamemodeId);
   }

   public static void handle(SelectSmileyGamemodePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
      NetworkEvent.Context context = contextSupplier.get();
      ServerPlayer sender = context.getSender();
      context.enqueueWork(() -> {
         if (sender == null) {
            return;
         }

         // The lookup runs before the blank check, but its result is used only after that check
         // passes.
         SmileyGamemode gamemode = SmileyGamemode.byId(message.gamemodeId);
         if (message.gamemodeId == null || message.gamemodeId.isBlank()) {
            sender.m_213846_(INVALID_MODE_MESSAGE);
            return;
         }

         SmileyGamemodeData data = SmileyGamemodeData.get(sender.m_284548_());
         // Allowed when the server exists and the sender passes either the server's profile check
         // or the permission check at level 2.
         boolean canChangeExisting = sender.m_20194_() != null && (sender.m_20194_().m_7779_(sender.m_36316_()) || sender.m_20310_(2));
         if (data.hasSelectedMode() && !canChangeExisting) {
            sender.m_213846_(NO_PERMISSION_MESSAGE);
            return;
         }

         // With a mode already set, setGamemode is called with true as its last argument.
         if (data.hasSelectedMode()) {
            SmileyGamemodeHooks.setGamemode(sender.m_284548_(), sender, gamemode, true);
         } else {
            // No mode chosen yet: the selection counts as a vote.
            SmileyGamemodeHooks.castVote(sender, gamemode);
         }
      });
      context.setPacketHandled(true);
   }
}
