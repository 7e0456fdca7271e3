/*
 * Plays a scripted sequence for each player who logs in. After a first delay, it awards an
 * advancement and plays a sound. Chained queueServerWork calls then play five more sounds and
 * finally spawn a SMILEY_STALKER at the player's position. Each step queues the next only when it
 * runs itself, so if every delay counts from its own call, the steps land at 1500, 3500, 5500,
 * 7500, 18700, 19200 and 19400 after login. Sounds use the coordinates captured at login, while
 * the spawn reads the entity's position at that later moment.
 */
package net.mcreator.smiley.procedures;

import javax.annotation.Nullable;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.init.SmileyModEntities;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class PlayerJoinsTheWorldSmileyProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// Passes the player's level and its coordinates at login; these x, y and z stay fixed for
		// every sound played below.
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Both the advancement and the first sound wait for this delay of 1500.
		SmileyMod.queueServerWork(1500, () -> {
			if (entity instanceof ServerPlayer _player) {
				// Awards each criterion still missing from smiley:hello_im_behind_you; a player
				// who has already completed it is left unchanged, and only a ServerPlayer is
				// considered.
				Advancement _adv = _player.f_8924_.m_129889_().m_136041_(new ResourceLocation("smiley:hello_im_behind_you"));
				AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
				if (!_ap.m_8193_()) {
					for (String criteria : _ap.m_8219_())
						_player.m_8960_().m_135988_(_adv, criteria);
				}
			}
			if (world instanceof Level _level) {
				// The server branch plays the sound to nearby players, with null as the source
				// player; the client branch plays it locally only. This one uses volume 5 and
				// pitch 1.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:glitch_minions_livingsound")),
							net.minecraft.sounds.SoundSource.AMBIENT, (float) 5, 1);
				} else {
					_level.m_7785_(x, y, z,
							(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:glitch_minions_livingsound")),
							net.minecraft.sounds.SoundSource.AMBIENT, (float) 5, 1, false);
				}
			}
			// Runs 2000 after the first step, 3500 in total, and raises the volume to 10.
			SmileyMod.queueServerWork(2000, () -> {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:i_ve-been-watching-you")),
								net.minecraft.sounds.SoundSource.AMBIENT, (float) 10, 1);
					} else {
						_level.m_7785_(x, y, z,
								(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:i_ve-been-watching-you")),
								net.minecraft.sounds.SoundSource.AMBIENT, (float) 10, 1, false);
					}
				}
				// Third sound, at 5500 in total.
				SmileyMod.queueServerWork(2000, () -> {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:yournotalone")),
									net.minecraft.sounds.SoundSource.AMBIENT, (float) 10, 1);
						} else {
							_level.m_7785_(x, y, z,
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:yournotalone")),
									net.minecraft.sounds.SoundSource.AMBIENT, (float) 10, 1, false);
						}
					}
					// Fourth sound, at 7500 in total.
					SmileyMod.queueServerWork(2000, () -> {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:whistle")),
										net.minecraft.sounds.SoundSource.AMBIENT, (float) 10, 1);
							} else {
								_level.m_7785_(x, y, z,
										(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:whistle")),
										net.minecraft.sounds.SoundSource.AMBIENT, (float) 10, 1, false);
							}
						}
						// Two stacked delays, 11000 and then 200, add 11200 before this sound, for
						// 18700 in total. This sound and the next use the NEUTRAL source at volume
						// 1.
						SmileyMod.queueServerWork(11000, () -> SmileyMod.queueServerWork(200, () -> {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:smiling_creature_spotted")),
											net.minecraft.sounds.SoundSource.NEUTRAL, (float) 1, 1);
								} else {
									_level.m_7785_(x, y, z,
											(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:smiling_creature_spotted")),
											net.minecraft.sounds.SoundSource.NEUTRAL, (float) 1, 1, false);
								}
							}
							// Plays 500 later, at 19200 in total.
							SmileyMod.queueServerWork(500, () -> {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:i_can_see_you")),
												net.minecraft.sounds.SoundSource.NEUTRAL, (float) 1, 1);
									} else {
										_level.m_7785_(x, y, z,
												(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:i_can_see_you")),
												net.minecraft.sounds.SoundSource.NEUTRAL, (float) 1, 1, false);
									}
								}
								SmileyMod.queueServerWork(200, () -> {
									// Spawning needs a ServerLevel, so a client-side level spawns
									// nothing. The stalker appears at the player's block position
									// as of this moment, 19400 after login.
									if (world instanceof ServerLevel _level) {
										Entity entityToSpawn = SmileyModEntities.SMILEY_STALKER.get().m_262496_(_level, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
												MobSpawnType.MOB_SUMMONED);
										if (entityToSpawn != null) {
											// Zeroes the new entity's motion so it starts at rest
											// at the spawn point.
											entityToSpawn.m_20334_(0, 0, 0);
										}
									}
								});
							});
						}));
					});
				});
			});
		});
	}
}
