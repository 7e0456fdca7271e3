/*
 * Plays a scripted sequence for one entity: sounds, screens, effects, lines of text, music and a
 * forced midnight, spread out through nested SmileyMod.queueServerWork calls. execute does the
 * first stage at once and queues the next one. Each queued lambda does its own stage and then
 * queues the one after it, so a stage is only scheduled once the stage before it has run. The
 * counts passed along the chain add up to 6233 by the last stage. Every stage reuses the world,
 * entity and x, y, z captured from the first call, so sounds and screens stay tied to the starting
 * block position.
 */
package net.mcreator.smiley.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.transformation.SleepingCinematicEvents;
import net.mcreator.smiley.world.inventory.ARATHERINTERESTINGTURNOFEVENTSMenu;
import net.mcreator.smiley.world.inventory.LoadingMenu;
import net.mcreator.smiley.world.inventory.RedactedMenu;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class Close2Procedure {
	/**
	 * Any entity is accepted. Stages that act on the entity first check its type, so a non-Player
	 * entity still gets the sounds and the effects but no screens or text.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Runs before the null check, so it is reached on every call, including one whose entity
		// is null.
		SleepingCinematicEvents.startFromClose2(entity);
		// Returning here means that, for a null entity, no sound, effect or queued stage is ever
		// set up.
		if (entity == null)
			return;
		// The same branch is repeated for every sound in the chain. When m_5776_ is false, m_5594_
		// gets a null first argument and the BlockPos. Otherwise m_7785_ gets the raw doubles and
		// false. Both forms pass the sound key, the SoundSource and two numbers.
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				// The sound is looked up by key in the Forge sound registry on each call. The
				// number after the SoundSource is 10 here and changes per stage (15, 25, 5, 3,
				// 20). The last number stays 1 throughout.
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:start_sound_3")),
						SoundSource.PLAYERS, 10, 1);
			} else {
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:start_sound_3")), SoundSource.PLAYERS, 10, 1,
						false);
			}
		}
		// In each screen stage the player gets m_6915_ before a new screen is opened.
		if (entity instanceof Player _player)
			_player.m_6915_();
		// Each of the four effect lines checks the type again on its own, so a non-living entity
		// skips all of them. Each effect lasts 99999 ticks. Three use amplifier 100; f_19604_ uses
		// amplifier 1.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 99999, 100));
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 99999, 100));
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 99999, 1));
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 99999, 100));
		// Only a ServerPlayer can be sent a screen. NetworkHooks.openScreen sends _bpos as the
		// extra data for the client-side menu.
		if (entity instanceof ServerPlayer _ent) {
			BlockPos _bpos = BlockPos.m_274561_(x, y, z);
			NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("Loading");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// The server-side menu is built from a fresh buffer on which m_130064_ has
					// been called with the same _bpos. The same pattern is used for every screen
					// in the chain.
					return new LoadingMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
				}
			}, _bpos);
		}
		// First queued stage, with a count of 20. The Redacted screen is opened in place of
		// Loading, and start_sound_3 plays again with 15 in place of 10.
		SmileyMod.queueServerWork(20, () -> {
			if (entity instanceof Player _player)
				_player.m_6915_();
			if (entity instanceof ServerPlayer _ent) {
				BlockPos _bpos = BlockPos.m_274561_(x, y, z);
				NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
					@Override
					public Component m_5446_() {
						return Component.m_237113_("Redacted");
					}

					@Override
					public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
						return new RedactedMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
					}
				}, _bpos);
			}
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:start_sound_3")), SoundSource.PLAYERS, 15, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:start_sound_3")), SoundSource.PLAYERS, 15,
							1, false);
				}
			}
			// Running total 60. This stage only calls m_6915_ and queues the next one.
			SmileyMod.queueServerWork(40, () -> {
				if (entity instanceof Player _player)
					_player.m_6915_();
				// Running total 90. start_sound_3 plays a third time, back at 10.
				SmileyMod.queueServerWork(30, () -> {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:start_sound_3")), SoundSource.PLAYERS, 10, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:start_sound_3")), SoundSource.PLAYERS, 10,
									1, false);
						}
					}
					// Running total 120 (20 + 40 + 30 + 30). The first spoken line is sent with
					// its sound.
					SmileyMod.queueServerWork(30, () -> {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")), SoundSource.PLAYERS, 10, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")),
										SoundSource.PLAYERS, 10, 1, false);
							}
						}
						// Lines are sent only when the player's m_9236_().m_5776_() is false, the
						// same test the effect stages use. The trailing spaces are part of the
						// text as sent.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_(("[YOU]: 'I need to get out of here'        ")), (true));
						// Running total 300.
						SmileyMod.queueServerWork(180, () -> {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")), SoundSource.PLAYERS, 10, 1);
								} else {
									_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")),
											SoundSource.PLAYERS, 10, 1, false);
								}
							}
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_(("[YOU]: 'There's no time to sleep.'")), (true));
							// Running total 430. This stage uses a different sound key.
							SmileyMod.queueServerWork(130, () -> {
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start2")), SoundSource.PLAYERS, 10, 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start2")),
												SoundSource.PLAYERS, 10, 1, false);
									}
								}
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_(("[YOU]: 'GET UP.'")), (true));
								// Running total 530. Two sounds are started in the same stage: one
								// with 25 after the SoundSource, one with 5.
								SmileyMod.queueServerWork(100, () -> {
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_beggining")), SoundSource.PLAYERS, 25, 1);
										} else {
											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_beggining")),
													SoundSource.PLAYERS, 25, 1, false);
										}
									}
									if (world instanceof Level _level) {
										if (!_level.m_5776_()) {
											_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:player_wakes_up_sound_close")), SoundSource.PLAYERS, 5, 1);
										} else {
											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:player_wakes_up_sound_close")),
													SoundSource.PLAYERS, 5, 1, false);
										}
									}
									// Running total 600. m_21219_ applies to any LivingEntity, not
									// only players, and comes after the effects from the first
									// call.
									SmileyMod.queueServerWork(70, () -> {
										if (entity instanceof Player _player)
											_player.m_6915_();
										if (entity instanceof LivingEntity _entity)
											_entity.m_21219_();
										// Running total 1100. From here on, three stages use
										// SoundSource.MUSIC with 3 after it, queued 1000 counts
										// apart (totals 1100, 2100, 3100).
										SmileyMod.queueServerWork(500, () -> {
											if (world instanceof Level _level) {
												if (!_level.m_5776_()) {
													_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
															ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:passive_music_3")), SoundSource.MUSIC, 3, 1);
												} else {
													_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:passive_music_3")),
															SoundSource.MUSIC, 3, 1, false);
												}
											}
											SmileyMod.queueServerWork(1000, () -> {
												if (world instanceof Level _level) {
													if (!_level.m_5776_()) {
														_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:random_music_peaceful")), SoundSource.MUSIC, 3, 1);
													} else {
														_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:random_music_peaceful")),
																SoundSource.MUSIC, 3, 1, false);
													}
												}
												SmileyMod.queueServerWork(1000, () -> {
													if (world instanceof Level _level) {
														if (!_level.m_5776_()) {
															_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																	ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:passive_music2")), SoundSource.MUSIC, 3, 1);
														} else {
															_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:passive_music2")),
																	SoundSource.MUSIC, 3, 1, false);
														}
													}
													// Running total 5100, after the longest wait in the
													// chain. The spoken lines start again here.
													SmileyMod.queueServerWork(2000, () -> {
														// This stage and the five after it each pair one
														// line with a loading_screen_start1 sound. They run
														// at 5100, 5280, 5460, 5640, 5820 and 6000.
														if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Component.m_237113_(("[YOU]: 'They're probably going to spread.'")),
																	(true));
														if (world instanceof Level _level) {
															if (!_level.m_5776_()) {
																_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																		ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")), SoundSource.PLAYERS, 10, 1);
															} else {
																_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")),
																		SoundSource.PLAYERS, 10, 1, false);
															}
														}
														// Running total 5280.
														SmileyMod.queueServerWork(180, () -> {
															if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																_player.m_5661_(Component.m_237113_(("[YOU]: 'Multiply like bacteria.'")), (true));
															if (world instanceof Level _level) {
																if (!_level.m_5776_()) {
																	_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																			ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")), SoundSource.PLAYERS, 10, 1);
																} else {
																	_level.m_7785_(x, y, z,
																			ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")),
																			SoundSource.PLAYERS, 10, 1, false);
																}
															}
															// Running total 5460.
															SmileyMod.queueServerWork(180, () -> {
																if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																	_player.m_5661_(Component.m_237113_(("[YOU]: 'Society is doomed to be infected.'")),
																			(true));
																if (world instanceof Level _level) {
																	if (!_level.m_5776_()) {
																		_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")), SoundSource.PLAYERS, 10, 1);
																	} else {
																		_level.m_7785_(x, y, z,
																				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")),
																				SoundSource.PLAYERS, 10, 1, false);
																	}
																}
																// Running total 5640.
																SmileyMod.queueServerWork(180, () -> {
																	if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																		_player.m_5661_(Component.m_237113_(("[YOU]: 'I should just live out the rest of my days in peace.'")),
																				(true));
																	if (world instanceof Level _level) {
																		if (!_level.m_5776_()) {
																			_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																					ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")), SoundSource.PLAYERS, 10, 1);
																		} else {
																			_level.m_7785_(x, y, z,
																					ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")),
																					SoundSource.PLAYERS, 10, 1, false);
																		}
																	}
																	// Running total 5820.
																	SmileyMod.queueServerWork(180, () -> {
																		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																			_player.m_5661_(Component.m_237113_(("[YOU]: 'I mean what could i even do to stop this?'")),
																					(true));
																		if (world instanceof Level _level) {
																			if (!_level.m_5776_()) {
																				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")), SoundSource.PLAYERS, 10, 1);
																			} else {
																				_level.m_7785_(x, y, z,
																						ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")),
																						SoundSource.PLAYERS, 10, 1, false);
																			}
																		}
																		// Running total 6000. This is the last spoken line.
																		// Its text ends in a dash and is followed 50 counts
																		// later by the next stage's sound.
																		SmileyMod.queueServerWork(180, () -> {
																			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																				_player.m_5661_(
																						Component.m_237113_(("[YOU]: 'I don't have the proper resources and-'")), (true));
																			if (world instanceof Level _level) {
																				if (!_level.m_5776_()) {
																					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")), SoundSource.PLAYERS, 10, 1);
																				} else {
																					_level.m_7785_(x, y, z,
																							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:loading_screen_start1")),
																							SoundSource.PLAYERS, 10, 1, false);
																				}
																			}
																			// Running total 6050. Only two of the four effects
																			// from the first call are applied again, with the
																			// same 99999 ticks and amplifier 100. The third
																			// screen type is then opened.
																			SmileyMod.queueServerWork(50, () -> {
																				if (world instanceof Level _level) {
																					if (!_level.m_5776_()) {
																						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:turn_of_events")), SoundSource.PLAYERS, 20, 1);
																					} else {
																						_level.m_7785_(x, y, z,
																								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:turn_of_events")), SoundSource.PLAYERS, 20, 1, false);
																					}
																				}
																				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
																					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 99999, 100));
																				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
																					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 99999, 100));
																				if (entity instanceof ServerPlayer _ent) {
																					BlockPos _bpos = BlockPos.m_274561_(x, y, z);
																					NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
																						@Override
																						public Component m_5446_() {
																							return Component.m_237113_("ARATHERINTERESTINGTURNOFEVENTS");
																						}

																						@Override
																						public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
																							return new ARATHERINTERESTINGTURNOFEVENTSMenu(id, inventory,
																									new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
																						}
																					}, _bpos);
																				}
																				// Running total 6140. Starting here, five stages in
																				// a row each call m_6915_ and then open the same
																				// ARATHERINTERESTINGTURNOFEVENTS screen again. The
																				// last four of them are queued with a count of 1
																				// each (6141, 6142, 6143).
																				SmileyMod.queueServerWork(90, () -> {
																					if (entity instanceof Player _player)
																						_player.m_6915_();
																					if (entity instanceof ServerPlayer _ent) {
																						BlockPos _bpos = BlockPos.m_274561_(x, y, z);
																						NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
																							@Override
																							public Component m_5446_() {
																								return Component.m_237113_("ARATHERINTERESTINGTURNOFEVENTS");
																							}

																							@Override
																							public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
																								return new ARATHERINTERESTINGTURNOFEVENTSMenu(id, inventory,
																										new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
																							}
																						}, _bpos);
																					}
																					// Running total 6141. This stage also runs the first
																					// of two midnight commands.
																					SmileyMod.queueServerWork(1, () -> {
																						if (entity instanceof Player _player)
																							_player.m_6915_();
																						if (entity instanceof ServerPlayer _ent) {
																							BlockPos _bpos = BlockPos.m_274561_(x, y, z);
																							NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
																								@Override
																								public Component m_5446_() {
																									return Component.m_237113_("ARATHERINTERESTINGTURNOFEVENTS");
																								}

																								@Override
																								public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
																									return new ARATHERINTERESTINGTURNOFEVENTSMenu(id, inventory,
																											new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
																								}
																							}, _bpos);
																						}
																						// Only runs on a ServerLevel. It builds a command
																						// source at (x, y, z) with permission level 4, an
																						// empty name and no entity. After m_81324_ is
																						// applied to that source, the vanilla command text
																						// "time set midnight" is passed to the server's
																						// command handling.
																						if (world instanceof ServerLevel _servLevel)
																							_servLevel.m_7654_().m_129892_().m_230957_(
																									new CommandSourceStack(CommandSource.f_80164_,
																											new Vec3(x, y, z), Vec2.f_82462_, _servLevel, 4, "",
																											Component.m_237113_(""), _servLevel.m_7654_(), null)
																											.m_81324_(),
																									"time set midnight");
																						// Running total 6142. This stage only reopens the
																						// screen.
																						SmileyMod.queueServerWork(1, () -> {
																							if (entity instanceof Player _player)
																								_player.m_6915_();
																							if (entity instanceof ServerPlayer _ent) {
																								BlockPos _bpos = BlockPos.m_274561_(x, y, z);
																								NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
																									@Override
																									public Component m_5446_() {
																										return Component.m_237113_("ARATHERINTERESTINGTURNOFEVENTS");
																									}

																									@Override
																									public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
																										return new ARATHERINTERESTINGTURNOFEVENTSMenu(id, inventory,
																												new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
																									}
																								}, _bpos);
																							}
																							// Running total 6143. The screen is reopened and the
																							// midnight command is run a second time.
																							SmileyMod.queueServerWork(1, () -> {
																								if (entity instanceof Player _player)
																									_player.m_6915_();
																								if (entity instanceof ServerPlayer _ent) {
																									BlockPos _bpos = BlockPos.m_274561_(x, y, z);
																									NetworkHooks.openScreen((ServerPlayer) _ent, new MenuProvider() {
																										@Override
																										public Component m_5446_() {
																											return Component.m_237113_("ARATHERINTERESTINGTURNOFEVENTS");
																										}

																										@Override
																										public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
																											return new ARATHERINTERESTINGTURNOFEVENTSMenu(id, inventory,
																													new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
																										}
																									}, _bpos);
																								}
																								if (world instanceof ServerLevel _servLevel)
																									_servLevel.m_7654_().m_129892_().m_230957_(
																											new CommandSourceStack(CommandSource.f_80164_,
																													new Vec3(x, y, z), Vec2.f_82462_, _servLevel, 4, "",
																													Component.m_237113_(""), _servLevel.m_7654_(), null)
																													.m_81324_(),
																											"time set midnight");
																								// Running total 6233. This is the final stage: it
																								// queues nothing further.
																								SmileyMod.queueServerWork(90, () -> {
																									if (entity instanceof Player _player)
																										_player.m_6915_();
																									if (world instanceof Level _level) {
																										if (!_level.m_5776_()) {
																											_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
																													ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:close2_silent_sound_1")), SoundSource.PLAYERS, 10, 1);
																										} else {
																											_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:close2_silent_sound_1")),
																													SoundSource.PLAYERS, 10, 1, false);
																										}
																									}
																									// m_21219_ is called again on any LivingEntity, now
																									// after the two effects reapplied at 6050.
																									if (entity instanceof LivingEntity _entity)
																										_entity.m_21219_();
																								});
																							});
																						});
																					});
																				});
																			});
																		});
																	});
																});
															});
														});
													});
												});
											});
										});
									});
								});
							});
						});
					});
				});
			});
		});
	}
}
