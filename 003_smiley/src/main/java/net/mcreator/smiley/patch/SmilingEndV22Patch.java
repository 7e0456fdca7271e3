/*
 * Two separate Forge listeners. On the server, when a player dies, entities of the registered
 * smiley:the_smiling_end type near that player are removed. On the client, an incoming chat
 * message is cancelled, so it is not shown, when its lowercased text names the Smiling End. The
 * two parts share only the mod id used for bus registration.
 */
package net.mcreator.smiley.patch;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmilingEndV22Patch {
	/**
	 * The entity type is looked up by this key on each death. If nothing is registered under it,
	 * the removal step returns without doing anything.
	 */
	private static final ResourceLocation THE_SMILING_END = new ResourceLocation("smiley", "the_smiling_end");

	private SmilingEndV22Patch() {
	}

	@SubscribeEvent
	public static void onPlayerDeath(LivingDeathEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			removeSmilingEndNear(player);
		}
	}

	// Discards every Smiling End entity within 192 blocks of the player.
	private static void removeSmilingEndNear(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(THE_SMILING_END);
		if (entityType == null) {
			return;
		}
		AABB area = player.m_20191_().m_82400_(192.0D);
		// An entity matches only when its type is the same object as the looked-up type, because
		// the comparison uses ==.
		List<Entity> massEntities = level.m_6443_(Entity.class, area, entity -> entity.m_6095_() == entityType);
		for (Entity entity : massEntities) {
			entity.m_142687_(Entity.RemovalReason.DISCARDED);
		}
	}

	@Mod.EventBusSubscriber(modid = "smiley")
	public static final class ClientChatFilter {
		private ClientChatFilter() {
		}

		// Hides Smiling End chat announcements on the client.
		@SubscribeEvent
		public static void onChat(ClientChatReceivedEvent event) {
			Component message = event.getMessage();
			if (message == null) {
				return;
			}
			// Lowercasing with Locale.ROOT makes the match ignore case in every locale. For
			// example, "The Smiling End Has Found You" becomes the lowercase phrase below, and the
			// message is cancelled.
			String text = message.getString().toLowerCase(Locale.ROOT);
			if (text.contains("smellzzy") || text.contains("the smiling end has found you") || text.contains("smiling end has found you")) {
				event.setCanceled(true);
			}
		}
	}
}
