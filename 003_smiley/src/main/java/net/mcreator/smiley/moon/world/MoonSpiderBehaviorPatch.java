/*
 * Server-side moon spider rules driven by Forge events. A moon spider that dies without the split
 * mark is marked and spawns two marked children, and moon spider drops are cleared. Marked cave
 * spiders are refused entry to a level. After a moon spider's uncancelled attack, an entry keyed
 * by its UUID goes into the static RETREATS map. The end-of-tick handler walks that map, moving
 * the spider toward a point 5 blocks farther from its victim for 55 ticks and then handing the
 * victim back.
 */
package net.mcreator.smiley.moon.world;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.smiley.moon.MoonMissionContent;
import net.mcreator.smiley.moon.entity.MoonSpiderEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class MoonSpiderBehaviorPatch {
	/**
	 * Stored both as an entity tag and as a persistent-data boolean; either one counts as marked.
	 */
	public static final String SPLIT_CHILD_TAG = "smiley_moon_spider_split_child";
	private static final ResourceLocation SPLIT_SOUND = new ResourceLocation("smiley", "arachnoseeker_split");
	private static final int RETREAT_TICKS = 55;
	private static final Map<UUID, RetreatState> RETREATS = new HashMap<>();

	private MoonSpiderBehaviorPatch() {
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onMoonSpiderDrops(LivingDropsEvent event) {
		if (!(event.getEntity() instanceof MoonSpiderEntity spider))
			return;
		if (!(spider.m_9236_() instanceof ServerLevel level))
			return;
		// The parent is marked before its children spawn, so a repeated drops event for it does
		// not split again; an already marked spider dies without splitting.
		if (!isSplitChild(spider)) {
			markSplitChild(spider);
			spawnChildren(level, spider);
			playSplitSound(level, spider);
		}
		// Clears the list for split and unsplit spiders alike.
		event.getDrops().clear();
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void removeLegacySplitSpiders(EntityJoinLevelEvent event) {
		if (!(event.getLevel() instanceof ServerLevel))
			return;
		Entity entity = event.getEntity();
		// Only CaveSpider instances carrying the tag are cancelled; other tagged entities still
		// join.
		if (entity instanceof CaveSpider && entity.m_19880_().contains(SPLIT_CHILD_TAG))
			event.setCanceled(true);
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onMoonSpiderAttack(LivingAttackEvent event) {
		Entity source = event.getSource().m_7639_();
		if (!(source instanceof MoonSpiderEntity spider) || !(event.getEntity() instanceof LivingEntity))
			return;
		if (event.isCanceled() || !(spider.m_9236_() instanceof ServerLevel level))
			return;
		startRetreat(spider, event.getEntity(), level);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && event.getServer() != null && !RETREATS.isEmpty())
			tickRetreats(event.getServer());
	}

	private static void spawnChildren(ServerLevel level, MoonSpiderEntity parent) {
		for (int i = 0; i < 2; i++) {
			// Two children, offset 0.45 to either side on x, take the parent's yaw and zero pitch;
			// a created entity that is not a MoonSpiderEntity is skipped.
			Entity child = MoonMissionContent.MOON_SPIDER.get().m_20615_(level);
			if (child instanceof MoonSpiderEntity spider) {
				markSplitChild(spider);
				double xOffset = i == 0 ? -0.45 : 0.45;
				spider.m_7678_(parent.m_20185_() + xOffset, parent.m_20186_(), parent.m_20189_(), parent.m_146908_(), 0.0F);
				level.m_7967_(spider);
				markSplitChild(spider);
			}
		}
	}

	private static boolean isSplitChild(MoonSpiderEntity spider) {
		return spider.m_19880_().contains(SPLIT_CHILD_TAG)
				|| spider.getPersistentData().m_128471_(SPLIT_CHILD_TAG);
	}

	private static void markSplitChild(MoonSpiderEntity spider) {
		spider.m_20049_(SPLIT_CHILD_TAG);
		spider.getPersistentData().m_128379_(SPLIT_CHILD_TAG, true);
	}

	private static void playSplitSound(ServerLevel level, MoonSpiderEntity spider) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(SPLIT_SOUND);
		if (sound != null)
			level.m_5594_(null, spider.m_20183_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
	}

	private static void startRetreat(MoonSpiderEntity spider, LivingEntity target, ServerLevel level) {
		long now = level.m_46467_();
		RetreatState existing = RETREATS.get(spider.m_20148_());
		// An unexpired retreat is left alone, so hits during it neither move its destination nor
		// reset its timer.
		if (existing != null && existing.untilTick > now)
			return;
		// The direction runs horizontally from victim to spider, with the flattened look vector
		// used when they nearly coincide. E.g. a spider at 10,64,10 and a victim at 7,64,6 give
		// 3,0,4, normalized to 0.6,0,0.8, so the destination is 13,64,14.
		Vec3 away = spider.m_20182_().m_82546_(target.m_20182_()).m_82542_(1.0, 0.0, 1.0);
		if (away.m_82556_() < 0.001)
			away = spider.m_20154_().m_82542_(1.0, 0.0, 1.0);
		away = away.m_82541_();
		Vec3 destination = spider.m_20182_().m_82520_(away.f_82479_ * 5.0, 0.0, away.f_82481_ * 5.0);
		// Ends at now + 55: an attack at time 1000 keeps retreating through 1054 and hands the
		// victim back at 1055.
		RETREATS.put(spider.m_20148_(), new RetreatState(level, spider.m_20148_(), target.m_20148_(), now + RETREAT_TICKS, destination));
		spider.m_6710_(null);
		moveAway(spider, destination);
	}

	private static void tickRetreats(MinecraftServer server) {
		Iterator<Map.Entry<UUID, RetreatState>> iterator = RETREATS.entrySet().iterator();
		while (iterator.hasNext()) {
			RetreatState state = iterator.next().getValue();
			// The stored level is resolved again through the server by its m_46472_ value, and a
			// null result ends the retreat.
			ServerLevel level = server.m_129880_(state.level.m_46472_());
			if (level == null) {
				iterator.remove();
				continue;
			}
			Entity spiderEntity = level.m_8791_(state.spiderId);
			Entity targetEntity = level.m_8791_(state.targetId);
			// The entry ends if either UUID finds no entity of the expected type, or if the spider
			// fails m_6084_.
			if (!(spiderEntity instanceof MoonSpiderEntity spider) || !(targetEntity instanceof LivingEntity target) || !spiderEntity.m_6084_()) {
				iterator.remove();
				continue;
			}
			if (level.m_46467_() < state.untilTick) {
				spider.m_6710_(null);
				moveAway(spider, state.destination);
			} else {
				spider.m_6710_(target);
				// Once time is up, the victim goes to m_6710_ and to m_5624_ at speed 1.25, then
				// the entry is removed.
				spider.m_21573_().m_5624_(target, 1.25);
				iterator.remove();
			}
		}
	}

	/**
	 * Sends the destination to m_26519_ at speed 1.15 and faces it; within about 0.03 blocks yaw
	 * stays unchanged, because atan2 of near-zero offsets gives an arbitrary heading.
	 */
	private static void moveAway(Mob mob, Vec3 destination) {
		mob.m_21573_().m_26519_(destination.f_82479_, destination.f_82480_, destination.f_82481_, 1.15);
		double dx = destination.f_82479_ - mob.m_20185_();
		double dz = destination.f_82481_ - mob.m_20189_();
		if (dx * dx + dz * dz > 0.001) {
			mob.m_146922_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
		}
	}

	/**
	 * One retreat's data; the entities are held by UUID and looked up in the level each tick.
	 */
	private static final class RetreatState {
		private final ServerLevel level;
		private final UUID spiderId;
		private final UUID targetId;
		private final long untilTick;
		private final Vec3 destination;

		private RetreatState(ServerLevel level, UUID spiderId, UUID targetId, long untilTick, Vec3 destination) {
			this.level = level;
			this.spiderId = spiderId;
			this.targetId = targetId;
			this.untilTick = untilTick;
			this.destination = destination;
		}
	}
}
