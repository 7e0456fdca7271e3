/*
 * Keeps a per-player sanity value between 1 and 100 in the player's persisted NBT sub-tag,
 * defaulting to 100 when absent. Forge event handlers raise it (passive recovery, eating, using
 * the teddy) and lower it (damage from entities registered under the "smiley" namespace). Every
 * change goes through setSanity, which clamps the value and pushes it to the client through
 * InjectedNetwork. Clone copies the value without syncing, and the login, respawn and
 * dimension-change handlers resend it. While sanity is 60 or lower, a whistle sound plays at most
 * once per in-game day.
 */
package net.mcreator.smiley.injected;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SanitySystem {
	public static final float MAX_SANITY = 100.0F;
	private static final float MIN_SANITY = 1.0F;

	private static final String DATA_SANITY = "smiley_sanity";
	private static final String DATA_LAST_MOD_DAMAGE_TICK = "smiley_sanity_last_mod_damage_tick";
	private static final String DATA_LAST_WHISTLE_DAY = "smiley_last_whistle_day";

	private static final ResourceLocation TEDDY_ITEM_ID = SmileyResourceLocation.of("smiley", "teddy");
	private static final ResourceLocation WHISTLE_SOUND_ID = SmileyResourceLocation.of("smiley", "whistle");

	private static final float DAILY_WHISTLE_THRESHOLD = 60.0F;
	private static final long RECOVERY_DELAY_TICKS = 600L;
	private static final float RECOVERY_PER_SECOND = 0.85F;

	private static final float TEDDY_RESTORE = 24.0F;
	private static final int TEDDY_COOLDOWN_TICKS = 240;

	private static final float MOD_HIT_SANITY_LOSS_BASE = 8.0F;
	private static final float MOD_HIT_SANITY_LOSS_PER_DAMAGE = 1.2F;
	private static final float MOD_HIT_SANITY_LOSS_CAP = 24.0F;

	private SanitySystem() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase of server-side players is handled, so the logic runs once per tick
		// and never on the client.
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || !player.m_6084_()) {
			return;
		}

		if (player.m_7500_() || player.m_5833_()) {
			return;
		}

		// Every 20 ticks is one second at the normal tick rate, so recovery is 0.85 per second.
		// Climbing from 1 to 100 takes about 117 seconds.
		if (player.f_19797_ % 20 == 0) {
			CompoundTag data = getPersistentData(player);
			long currentTick = player.m_284548_().m_46467_();
			// Defaulting to -600 means a player never hit by mod damage passes the delay check at
			// any world time from 0 up.
			long lastHitTick = data.m_128441_(DATA_LAST_MOD_DAMAGE_TICK) ? data.m_128454_(DATA_LAST_MOD_DAMAGE_TICK) : -RECOVERY_DELAY_TICKS;

			if (currentTick - lastHitTick >= RECOVERY_DELAY_TICKS) {
				addSanity(player, RECOVERY_PER_SECOND);
			}
		}

		// getSanity writes the default of 100 into the tag if it is missing, so the whistle check
		// always sees a stored value.
		float sanity = getSanity(player);
		tryPlayDailyWhistle(player, sanity);
	}

	@SubscribeEvent
	public static void onFoodFinished(LivingEntityUseItemEvent.Finish event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		var foodProps = event.getItem().getFoodProperties(player);
		if (foodProps == null) {
			return;
		}

		// Example: food values 4 and 0.3 give 5 + 8 + 1.8 = 14.8, so the player gains 11.84. The
		// cap of 22 limits any single food to 17.6.
		float raw = 5.0F + foodProps.m_38744_() * 2.0F + foodProps.m_38745_() * 6.0F;
		raw = Math.min(22.0F, raw);
		addSanity(player, raw * 0.8F);
	}

	@SubscribeEvent
	public static void onPlayerHurt(LivingHurtEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || player.m_7500_() || player.m_5833_() || event.getAmount() <= 0.0F) {
			return;
		}

		Entity direct = event.getSource().m_7640_();
		Entity attacker = event.getSource().m_7639_();
		// Either the direct entity (such as a projectile) or the causing entity is enough to count
		// as mod damage.
		if (!isSmileyDamage(direct) && !isSmileyDamage(attacker)) {
			return;
		}

		CompoundTag data = getPersistentData(player);
		// Storing the hit time restarts the 600-tick wait before passive recovery resumes.
		data.m_128356_(DATA_LAST_MOD_DAMAGE_TICK, player.m_284548_().m_46467_());

		// Example: 6 damage costs 8 + 7.2 = 15.2, and 14 damage gives 24.8, capped to 24. The
		// wraith doubling is applied after the cap, so a hit can cost up to 48.
		float reduction = Math.min(MOD_HIT_SANITY_LOSS_CAP, MOD_HIT_SANITY_LOSS_BASE + event.getAmount() * MOD_HIT_SANITY_LOSS_PER_DAMAGE);
		if (isWraithDamage(direct) || isWraithDamage(attacker)) {
			reduction *= 2.0F;
		}
		reduceSanity(player, reduction);
	}

	@SubscribeEvent
	public static void onTeddyRightClick(PlayerInteractEvent.RightClickItem event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			tryUseTeddy(player, event.getItemStack());
		}
	}

	@SubscribeEvent
	public static void onTeddyRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			tryUseTeddy(player, event.getItemStack());
		}
	}

	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		// A death clone starts at full sanity. Any other clone keeps the old value, and the
		// respawn handler syncs it later.
		if (event.isWasDeath()) {
			setRawSanity(event.getEntity(), MAX_SANITY);
			return;
		}

		float old = getSanity(event.getOriginal());
		setRawSanity(event.getEntity(), old);
	}

	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			syncSanity(player);
		}
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// Only a respawn that comes from leaving the End keeps the current value; every other
			// respawn resets to 100.
			if (!event.isEndConquered()) {
				setSanity(player, MAX_SANITY);
			}
			syncSanity(player);
		}
	}

	@SubscribeEvent
	public static void onPlayerDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			syncSanity(player);
		}
	}

	public static float getSanity(Player player) {
		CompoundTag data = getPersistentData(player);
		if (!data.m_128441_(DATA_SANITY)) {
			data.m_128350_(DATA_SANITY, MAX_SANITY);
		}
		// The stored float is clamped on read, so values edited out of range still come back
		// inside 1 to 100.
		return Mth.m_14036_(data.m_128457_(DATA_SANITY), MIN_SANITY, MAX_SANITY);
	}

	public static void addSanity(ServerPlayer player, float amount) {
		setSanity(player, getSanity(player) + amount);
	}

	public static void reduceSanity(ServerPlayer player, float amount) {
		setSanity(player, getSanity(player) - amount);
	}

	public static void syncSanity(ServerPlayer player) {
		InjectedNetwork.syncSanity(player, getSanity(player));
	}

	// Only writes and syncs when the value actually changes (or is not stored yet).
	private static void setSanity(ServerPlayer player, float value) {
		float clamped = Mth.m_14036_(value, MIN_SANITY, MAX_SANITY);
		CompoundTag data = getPersistentData(player);
		float current = data.m_128441_(DATA_SANITY) ? data.m_128457_(DATA_SANITY) : MAX_SANITY;
		// Changes under 0.01 are neither written nor synced. Example: at 100, adding 0.85 clamps
		// back to 100, so recovery at full sanity sends nothing.
		if (Math.abs(current - clamped) < 0.01F) {
			if (!data.m_128441_(DATA_SANITY)) {
				data.m_128350_(DATA_SANITY, clamped);
				syncSanity(player);
			}
			return;
		}
		data.m_128350_(DATA_SANITY, clamped);
		syncSanity(player);
	}

	/**
	 * Writes the clamped value without syncing the client.
	 */
	private static void setRawSanity(Player player, float value) {
		CompoundTag data = getPersistentData(player);
		data.m_128350_(DATA_SANITY, Mth.m_14036_(value, MIN_SANITY, MAX_SANITY));
	}

	private static void tryUseTeddy(ServerPlayer player, ItemStack stack) {
		Item teddy = ForgeRegistries.ITEMS.getValue(TEDDY_ITEM_ID);
		// The item is looked up in the registry on each call, and nothing happens if it is not
		// registered.
		if (teddy == null || stack.m_41720_() != teddy) {
			return;
		}
		if (player.m_36335_().m_41519_(teddy)) {
			return;
		}
		float sanity = getSanity(player);
		// A player already at full sanity does not use up the teddy's cooldown.
		if (sanity >= 99.99F) {
			return;
		}

		addSanity(player, TEDDY_RESTORE);
		player.m_36335_().m_41524_(teddy, TEDDY_COOLDOWN_TICKS);
	}

	private static void tryPlayDailyWhistle(ServerPlayer player, float sanity) {
		if (sanity > DAILY_WHISTLE_THRESHOLD || !InjectedConfig.areSpecialServerSoundsEnabled()) {
			return;
		}

		long dayTime = player.m_9236_().m_46468_();
		// One in-game day is 24000 ticks. For example, a day time of 50000 gives day 2, and
		// negative times are held at day 0.
		long day = Math.max(0L, dayTime / 24000L);
		CompoundTag data = getPersistentData(player);
		// The stored day number limits the whistle to once per player per in-game day, even while
		// sanity stays low.
		if (data.m_128441_(DATA_LAST_WHISTLE_DAY) && data.m_128454_(DATA_LAST_WHISTLE_DAY) == day) {
			return;
		}

		SoundEvent whistleSound = SmileyExpansionContent.sound(WHISTLE_SOUND_ID);
		player.m_9236_().m_5594_(null, player.m_20183_(), whistleSound, SoundSource.AMBIENT, 1.0F, 1.0F);
		data.m_128356_(DATA_LAST_WHISTLE_DAY, day);
	}

	private static boolean isSmileyDamage(Entity entity) {
		ResourceLocation id = entity == null ? null : ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return id != null && "smiley".equals(id.m_135827_());
	}

	private static boolean isWraithDamage(Entity entity) {
		ResourceLocation id = entity == null ? null : ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		// Matches only the entity type whose namespace is "smiley" and whose path is "wraith".
		return id != null && "smiley".equals(id.m_135827_()) && "wraith".equals(id.m_135815_());
	}

	// Data lives in the persisted sub-tag so it is carried over when the player is cloned.
	private static CompoundTag getPersistentData(Player player) {
		CompoundTag root = player.getPersistentData();
		// The sub-tag is put back into the root so that a newly created empty one keeps the writes
		// made to it.
		CompoundTag data = root.m_128469_(Player.PERSISTED_NBT_TAG);
		root.m_128365_(Player.PERSISTED_NBT_TAG, data);
		return data;
	}
}
