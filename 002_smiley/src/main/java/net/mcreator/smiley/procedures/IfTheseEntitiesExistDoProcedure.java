/*
 * Gives each entity that joins a level a 0.001 chance, about one join in a thousand, of being
 * removed later. The roll happens during the join event. On a hit, a task queued with delay 20
 * discards the entity on the server side if it is a skeleton, creeper, zombie, drowned or spider.
 * Entities of other types pass through that task unchanged.
 */
package net.mcreator.smiley.procedures;

import javax.annotation.Nullable;

import net.mcreator.smiley.SmileyMod;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class IfTheseEntitiesExistDoProcedure {
	@SubscribeEvent
	public static void onEntitySpawned(EntityJoinLevelEvent event) {
		execute(event, event.getLevel(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		// Entry point without an event; it runs the same random roll and the same delayed check.
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (Math.random() < 0.001) {
			// Entity types are tested when the queued task runs, not at the moment of the roll.
			SmileyMod.queueServerWork(20, () -> {
				if (entity instanceof Skeleton && !entity.m_9236_().m_5776_()) {
					entity.m_146870_();
				}
				if (entity instanceof Creeper && !entity.m_9236_().m_5776_()) {
					entity.m_146870_();
				}
				if (entity instanceof Zombie && !entity.m_9236_().m_5776_()) {
					entity.m_146870_();
				}
				if (entity instanceof Drowned && !entity.m_9236_().m_5776_()) {
					entity.m_146870_();
				}
				if (entity instanceof Spider && !entity.m_9236_().m_5776_()) {
					entity.m_146870_();
				}
			});
		}
	}
}
