/*
 * Carries a full common-config snapshot from a client to the server and applies it there if the
 * sender is allowed to. The snapshot is normalized in the constructor, and that includes the copy
 * built from the buffer, so decoded values pass through normalized() before they are applied. The
 * buffer constructor reads fields in exactly the order encode writes them: six booleans, four
 * integers, three doubles, four integers, then four doubles. Adding, removing or reordering a
 * field in one of them without the other shifts every later value.
 */
package net.mcreator.smiley.injected;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class SaveCommonConfigPacket {
   private static final Component SAVED_MESSAGE = Component.m_237113_("Smiley config saved.");
   private static final Component NO_PERMISSION_MESSAGE = Component.m_237113_("You cannot change smiley config here.");

   private final InjectedConfig.CommonSnapshot commonSnapshot;

   public SaveCommonConfigPacket(InjectedConfig.CommonSnapshot commonSnapshot) {
      // Normalizing here means both the sending side and the receiving side hold the normalized
      // form.
      this.commonSnapshot = commonSnapshot.normalized();
   }

   public SaveCommonConfigPacket(FriendlyByteBuf buffer) {
      // The read order must match encode field for field, because the buffer carries no field
      // names.
      this(new InjectedConfig.CommonSnapshot(
         buffer.readBoolean(),
         buffer.readBoolean(),
         buffer.readBoolean(),
         buffer.readBoolean(),
         buffer.readBoolean(),
         buffer.readBoolean(),
         buffer.m_130242_(),
         buffer.m_130242_(),
         buffer.m_130242_(),
         buffer.m_130242_(),
         buffer.readDouble(),
         buffer.readDouble(),
         buffer.readDouble(),
         buffer.m_130242_(),
         buffer.m_130242_(),
         buffer.m_130242_(),
         buffer.m_130242_(),
         buffer.readDouble(),
         buffer.readDouble(),
         buffer.readDouble(),
         buffer.readDouble()
      ));
   }

   public void encode(FriendlyByteBuf buffer) {
      buffer.writeBoolean(this.commonSnapshot.enableSpecialSoundEvents);
      buffer.writeBoolean(this.commonSnapshot.enableBlockBreakingSounds);
      buffer.writeBoolean(this.commonSnapshot.enableFirstMineScare);
      buffer.writeBoolean(this.commonSnapshot.enableWraithCatNightScare);
      buffer.writeBoolean(this.commonSnapshot.enableMobCollisionDarkness);
      buffer.writeBoolean(this.commonSnapshot.enableDayBasedSpawns);
      buffer.m_130130_(this.commonSnapshot.tragicEndingMinDay);
      buffer.m_130130_(this.commonSnapshot.tragicEndingMaxDay);
      buffer.m_130130_(this.commonSnapshot.tranquilityEndingDay);
      buffer.m_130130_(this.commonSnapshot.daySpawnIntervalTicks);
      buffer.writeDouble(this.commonSnapshot.daySpawnRadiusMin);
      buffer.writeDouble(this.commonSnapshot.daySpawnRadiusMax);
      buffer.writeDouble(this.commonSnapshot.nearbyMonsterRadius);
      buffer.m_130130_(this.commonSnapshot.preTranquilityMonsterCapBase);
      buffer.m_130130_(this.commonSnapshot.preTranquilityMonsterCapBonusEveryTwoDays);
      buffer.m_130130_(this.commonSnapshot.preTranquilityMonsterCapBonusMax);
      buffer.m_130130_(this.commonSnapshot.postTranquilityMonsterCap);
      buffer.writeDouble(this.commonSnapshot.preTranquilitySpawnChanceBase);
      buffer.writeDouble(this.commonSnapshot.preTranquilitySpawnChancePerDay);
      buffer.writeDouble(this.commonSnapshot.preTranquilitySpawnChanceMax);
      buffer.writeDouble(this.commonSnapshot.postTranquilitySpawnChance);
   }

   public static void handle(SaveCommonConfigPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
      NetworkEvent.Context context = contextSupplier.get();
      ServerPlayer sender = context.getSender();
      // The check and the apply run in the queued work rather than directly in the network
      // handler.
      context.enqueueWork(() -> {
         if (sender == null) {
            return;
         }

         // Changes are refused when there is no server, or when the sender passes neither the
         // server check on its profile nor the permission check at level 2.
         if (sender.m_20194_() == null || (!sender.m_20194_().m_7779_(sender.m_36316_()) && !sender.m_20310_(2))) {
            sender.m_213846_(NO_PERMISSION_MESSAGE);
            return;
         }

         InjectedConfig.applyCommonSnapshot(message.commonSnapshot);
         sender.m_213846_(SAVED_MESSAGE);
      });
      // Marked as handled at once, outside the queued work, whatever the later checks decide.
      context.setPacketHandled(true);
   }
}
