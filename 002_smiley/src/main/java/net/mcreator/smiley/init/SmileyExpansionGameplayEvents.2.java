package net.mcreator.smiley.init;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import java.util.Locale;
import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.entity.ArachnoseekerEntity;
import net.mcreator.smiley.entity.DevilHandEntity;
import net.mcreator.smiley.entity.FloatingEyeEntity;
import net.mcreator.smiley.entity.ForestTrollEntity;
import net.mcreator.smiley.entity.MiniArachnoseekerEntity;
import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.mcreator.smiley.entity.SmileynormalEntity;
import net.mcreator.smiley.entity.SmilingEndFinalFormEntity;
import net.mcreator.smiley.entity.TheDissolverEntity;
import net.mcreator.smiley.entity.TheSmilingEndEntity;
import net.mcreator.smiley.entity.WraithCatEntity;
import net.mcreator.smiley.entity.WraithEntity;
import net.mcreator.smiley.injected.InjectedCommandHooks;
import net.mcreator.smiley.injected.SanitySystem;
import net.mcreator.smiley.injected.SmileyGamemodeHooks;
import net.mcreator.smiley.injected.SmilingEndSystem;
import net.mcreator.smiley.injected.WraithSanityHooks;
import net.mcreator.smiley.system.AgentDavidSystem;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "smiley")
public final class SmileyExpansionGameplayEvents {
	private static final ResourceLocation RAT_MONSTER_ENTITY_ID = SmileyResourceLocation.of("smiley", "the_monster");
	private static final ResourceLocation TEDDY_FRIEND = SmileyResourceLocation.of("smiley", "will-you-be-my-friend_1");
	private static final ResourceLocation TEDDY_LETS_BE_FRIENDS = SmileyResourceLocation.of("smiley", "let-s-be-friends");
	private static final ResourceLocation TEDDY_LOVE = SmileyResourceLocation.of("smiley", "i-love-you");
	private static final String TEDDY_VOICE_INDEX_TAG = "smiley_teddy_voice_index";
	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (event.getLevel().isClientSide())
			return;
		if (event.getItemStack().getItem() != SmileyModItems.TEDDY.get())
			return;
		Player player = event.getEntity();
		CompoundTag data = PlayerPersistedData.get(player);
		// getInt returns 0 for a missing tag, so the first use plays the first line.
		int index = data.getInt(TEDDY_VOICE_INDEX_TAG);
		// Cycles through the teddy's voice lines on each use
		ResourceLocation soundId = switch (index % 3) {
			case 0 -> TEDDY_FRIEND;
			case 1 -> TEDDY_LETS_BE_FRIENDS;
			default -> TEDDY_LOVE;
		};
		SoundEvent sound = SmileyExpansionContent.sound(soundId);
		event.getLevel().playSound(null, player.blockPosition(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
		// The counter is stored unreduced. Only the switch applies the modulo.
		data.putInt(TEDDY_VOICE_INDEX_TAG, index + 1);
	}
	@SubscribeEvent
	public static void onClone(PlayerEvent.Clone event) {
		// The copy keeps the old and new player entities from sharing one tag. A missing tag
		// copies as empty.
		CompoundTag original = event.getOriginal().getPersistentData().getCompound(Player.PERSISTED_NBT_TAG).copy();
		event.getEntity().getPersistentData().put(Player.PERSISTED_NBT_TAG, original);
	}
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		// Login and respawn both restore the locator map and the equipped loadout, then sync it.
		ensureLocatorMap(player);
		AgentDavidSystem.ensureEquippedLoadout(player);
		AgentDavidSystem.sync(player);
		// Timed events start only once a gamemode has been chosen for the world.
		if (SmileyGamemodeHooks.hasSelectedGamemode(player.serverLevel())) {
			queueWorldWakeupIfNeeded(player);
			scheduleTimedSmileyEvents(player);
			// The break-tree objective is queued only after the world wakeup has finished, 40
			// ticks (about 2 seconds) after login.
			if (PlayerPersistedData.getBoolean(player, "smiley_world_wakeup_completed"))
				queueObjectiveBreakTreeIfNeeded(player, player.serverLevel().getGameTime() + 40L);
		}
	}
	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		ensureLocatorMap(player);
		AgentDavidSystem.ensureEquippedLoadout(player);
		AgentDavidSystem.sync(player);
	}
	@SubscribeEvent
	public static void onPlayerSleepInBed(PlayerSleepInBedEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level))
			return;
		// A non-null result means sleeping has already been refused, so this handler leaves that
		// decision alone.
		if (!SmileyGamemodeHooks.hasSelectedGamemode(level) || event.getResultStatus() != null)
			return;
		if (!isNightTime(level))
			return;
		AgentPeterWorldData data = AgentPeterWorldData.get(level);
		if (data.isSleepFreakShown())
			return;
		BlockPos bedPos = event.getPos();
		if (bedPos == null || !(level.getBlockState(bedPos).getBlock() instanceof BedBlock))
			return;
		// The world-wide flag is set only if the preview actually spawned. The sleep is then
		// refused, so this happens at most once per world.
		if (spawnSleepFreakPreview(level, player, bedPos)) {
			data.setSleepFreakShown(true);
			event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
		}
	}
	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		if (!(event.getPlayer() instanceof ServerPlayer player) || !(event.getLevel() instanceof ServerLevel level))
			return;
		// The break event fires before removal, so the position still holds the log being broken.
		if (!level.getBlockState(event.getPos()).is(BlockTags.LOGS))
			return;
		if (PlayerPersistedData.getBoolean(player, "smiley_objective_break_tree_done")) {
			return;
		}
		PlayerPersistedData.putBoolean(player, "smiley_objective_break_tree_done", true);
	}
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || player.level().isClientSide)
			return;
		if (!SmileyGamemodeHooks.hasSelectedGamemode(player.serverLevel()))
			return;
		AgentPeterWorldData data = AgentPeterWorldData.get(player.serverLevel());
		data.setPlayerDeathRecorded(true);
		// Every player death is recorded, but the tragic ending is queued only while no ending has
		// started or completed.
		if (!data.isTranquilityEndingCompleted() && !data.isTragicEndingStarted() && !data.isTragicEndingCompleted())
			queueTragicEndingForAll(player);
	}
	@SubscribeEvent
	public static void onItemToss(ItemTossEvent event) {
		if (!AgentDavidSystem.isEquipped(event.getPlayer()))
			return;
		// Only protected items are held back. Other items toss normally, even while equipped.
		if (AgentDavidSystem.isProtectedItem(event.getEntity().getItem()))
			event.setCanceled(true);
	}
	@SubscribeEvent
	public static void onLivingDrops(LivingDropsEvent event) {
		if (event.getEntity() instanceof AgentPeterEntity) {
			addScrapDrop(event, 50);
		} else if (event.getEntity() instanceof Mob mob && shouldDropNaturalScrap(mob)) {
			// nextInt(3) yields 0–2, so qualifying mobs drop 3–5 scrap. Agent Peter always drops
			// 50.
			addScrapDrop(event, 3 + mob.getRandom().nextInt(3));
		}
		if (event.getEntity() instanceof ServerPlayer player && AgentDavidSystem.isEquipped(player)) {
			// Protected items are kept out of the death drops only while the loadout is equipped.
			event.getDrops().removeIf(drop -> AgentDavidSystem.isProtectedItem(drop.getItem()));
		}
	}
	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (event.getLevel().isClientSide())
			return;
		// Only Smiling Ends carrying the hi-event spawn tag are kept, and they are frozen in
		// place. Any other instance is discarded as it joins.
		if (event.getEntity() instanceof TheSmilingEndEntity smilingEnd) {
			if (!smilingEnd.getPersistentData().getBoolean(SmilingEndSystem.getHiEventSpawnTag())) {
				smilingEnd.discard();
				return;
			}
			smilingEnd.setNoAi(true);
			smilingEnd.setInvulnerable(true);
			smilingEnd.setNoGravity(true);
			return;
		}
		// These early returns keep the final form, the Smiling End and the preview cat out of the
		// follow-range tuning and goal attachment below.
		if (event.getEntity() instanceof SmilingEndFinalFormEntity finalForm) {
			finalForm.setPersistenceRequired();
			finalForm.getPersistentData().putBoolean("smiley_final_form", true);
			return;
		}
		if (event.getEntity() instanceof WraithCatEntity previewCat && previewCat.getPersistentData().getBoolean("smiley_stone_wraith_cat_preview")) {
			previewCat.setPersistenceRequired();
			previewCat.setNoAi(true);
			previewCat.setInvulnerable(true);
			previewCat.setNoGravity(true);
			previewCat.setTarget(null);
			return;
		}
		if (event.getEntity() instanceof Mob mob) {
			tuneNightMobAttributes(mob);
			ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(mob.getType());
			// Agent Peter gets 120 blocks and other mobs in the "smiley" namespace get 60. A
			// target of 0 leaves every other mob's follow range unchanged.
			double followRangeTarget = event.getEntity() instanceof AgentPeterEntity ? 120.0D
					: typeId != null && "smiley".equals(typeId.getNamespace()) ? 60.0D : 0.0D;
			if (followRangeTarget > 0.0D) {
				AttributeInstance followRange = mob.getAttribute(Attributes.FOLLOW_RANGE);
				if (followRange != null)
					followRange.setBaseValue(followRangeTarget);
			}
		}
		// Mini arachnoseekers exist only when spawned with the split tag. Any other join is
		// discarded, after the attribute tuning above has already run.
		if (event.getEntity() instanceof MiniArachnoseekerEntity mini && !mini.getPersistentData().getBoolean("smiley_split_spawn")) {
			mini.discard();
			return;
		}
		// When this returns true, all per-type setup below is skipped for this mob, including
		// break-front goals and texture setup.
		if (event.getLevel() instanceof ServerLevel level && event.getEntity() instanceof Mob spawnedMob && applyConfiguredSpawnMultiplier(level, spawnedMob)) {
			return;
		}
		if (event.getEntity() instanceof Mob breakFrontMob && shouldGainBreakFrontGoal(breakFrontMob)) {
			attachBreakFrontGoal(breakFrontMob);
		}
		if (event.getEntity() instanceof SmileynormalEntity smiley) {
			smiley.setTexture("smiling_freak_textures_model");
			AttributeInstance maxHealth = smiley.getAttribute(Attributes.MAX_HEALTH);
			// The 0.01 tolerance means health is refilled only when the base value actually
			// changes, not on every reload of an already-tuned smiley.
			if (maxHealth != null && Math.abs(maxHealth.getBaseValue() - 30.0D) > 0.01D) {
				maxHealth.setBaseValue(30.0D);
				smiley.setHealth(30.0F);
			}
			attachBreakFrontGoal(smiley);
		} else if (event.getEntity() instanceof SmileyStalkerEntity stalker) {
			stalker.setTexture("smiley_stalker_smiley");
			stalker.setNoGravity(true);
			attachBreakFrontGoal(stalker);
		} else if (event.getEntity() instanceof DevilHandEntity hand) {
			hand.getPersistentData().putLong("smiley_hand_texture_toggle", 0L);
			hand.setTexture("hand_textures");
		} else if (event.getEntity() instanceof ForestTrollEntity troll) {
			troll.setNoGravity(true);
			// Trolls with an expiry tag are made persistent so normal despawning cannot remove
			// them before they expire.
			if (troll.getPersistentData().contains("smiley_forest_troll_expire")) {
				troll.setPersistenceRequired();
			}
			tuneForestTroll(troll);
		} else if (event.getEntity() instanceof TheDissolverEntity dissolver) {
			tuneDissolver(dissolver);
		} else if (event.getEntity() instanceof ArachnoseekerEntity arachnoseeker) {
			arachnoseeker.refreshDimensions();
			attachBreakFrontGoal(arachnoseeker);
		} else if (event.getEntity() instanceof FloatingEyeEntity floatingEye) {
			attachBreakFrontGoal(floatingEye);
		} else if (event.getEntity() instanceof WraithEntity wraith && event.getLevel() instanceof ServerLevel wraithLevel && WraithSanityHooks.isSanityWraith(wraith)) {
			attachBreakFrontGoal(wraith);
			ServerPlayer owner = WraithSanityHooks.getTrackedPlayer(wraithLevel, wraith);
			// Relocation applies only when the tracked player's sanity is 25 or lower and the
			// wraith joined within 34 blocks.
			if (owner == null || SanitySystem.getSanity(owner) > 25.0F) {
				return;
			}
			if (wraith.distanceTo(owner) >= 34.0F) {
				return;
			}
			// Relocates a wraith that joins too close to a low-sanity player to the surface 88 blocks away
			Vec3 away = wraith.position().subtract(owner.position()).multiply(1.0D, 0.0D, 1.0D);
			// A wraith directly above or below the player has no horizontal offset to normalize,
			// so it is sent behind the direction the player is facing instead.
			if (away.lengthSqr() < 0.001D) {
				away = Vec3.directionFromRotation(0.0F, owner.getYRot()).scale(-1.0D);
			} else {
				away = away.normalize();
			}
			// MOTION_BLOCKING_NO_LEAVES puts the wraith on the ground under tree canopies rather
			// than on the leaves, and above() makes it stand on that surface. For example, a
			// wraith joining 10 blocks due east of the player lands 88 blocks east, on the
			// surface.
			BlockPos pos = wraithLevel.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.containing(owner.position().add(away.scale(88.0D)))).above();
			// The +0.5 offsets center the wraith on the block.
			wraith.moveTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, wraith.getYRot(), wraith.getXRot());
		} else if (event.getEntity() instanceof Mob ratMob && RAT_MONSTER_ENTITY_ID.equals(ForgeRegistries.ENTITY_TYPES.getKey(ratMob.getType()))) {
			ensureRatMonsterAggression(ratMob);
		}
	}
	
	@SubscribeEvent
	public static void onSpawnPlacementCheck(MobSpawnEvent.SpawnPlacementCheck event) {
		ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntityType());
		// The placement check has no position, so only the unmanaged-spawn rule applies here.
		if (shouldBlockUnmanagedNaturalSpawn(event.getLevel(), event.getSpawnType(), typeId)) {
			event.setResult(Event.Result.DENY);
		}
	}
	@SubscribeEvent
	public static void onPositionCheck(MobSpawnEvent.PositionCheck event) {
		Mob mob = event.getEntity();
		ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(mob.getType());
		// The same rules are applied again in the finalize handler, so a spawn that passes this
		// stage can still be cancelled there.
		if (shouldBlockUnmanagedNaturalSpawn(event.getLevel(), event.getSpawnType(), typeId)
				|| shouldBlockCloseNaturalSpawn(event.getLevel(), event.getSpawnType(), typeId, mob.getX(), mob.getY(), mob.getZ())) {
			event.setResult(Event.Result.DENY);
		}
	}
	@SubscribeEvent
	public static void onFinalizeMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
		Mob mob = event.getEntity();
		ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(mob.getType());
		if (shouldBlockUnmanagedNaturalSpawn(event.getLevel(), event.getSpawnType(), typeId)
				|| shouldBlockCloseNaturalSpawn(event.getLevel(), event.getSpawnType(), typeId, mob.getX(), mob.getY(), mob.getZ())) {
			event.setSpawnCancelled(true);
		}
	}
	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		// Event-tagged entities ignore all damage. The amount is also zeroed.
		if (event.getEntity().getPersistentData().getBoolean("smiley_event_invulnerable")) {
			event.setCanceled(true);
			event.setAmount(0.0F);
			return;
		}
		if (event.getEntity() instanceof SmileynormalEntity smiley) {
			smiley.setTexture("smiling_freak_textures_model");
			smiley.setAnimation("empty");
		}
		Entity sourceEntity = event.getSource().getEntity();
		if (sourceEntity != null) {
			ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(sourceEntity.getType());
			// Hits from the smiley and smileynormal types are capped at 8 damage.
			if (id != null && "smiley".equals(id.getNamespace()) && ("smiley".equals(id.getPath()) || "smileynormal".equals(id.getPath())) && event.getAmount() > 8.0F) {
				event.setAmount(8.0F);
			}
		}
	}
	
	
	
	@SubscribeEvent
	public static void onServerChat(ServerChatEvent event) {
		ServerPlayer player = event.getPlayer();
		String raw = event.getRawText();
		if (raw == null || raw.isBlank())
			return;
		// Matching is case-insensitive and by substring, so the word counts anywhere in the
		// message.
		String message = raw.toLowerCase(Locale.ROOT).trim();
		ServerLevel level = player.serverLevel();
		AgentPeterWorldData data = AgentPeterWorldData.get(level);
		// Each secret is stored in world data, so it can be claimed once per world by whoever
		// types it first.
		if (message.contains("smellzzy") && !data.isTacoBellSecretClaimed()) {
			data.setTacoBellSecretClaimed(true);
			ItemStack tacos = new ItemStack(SmileyExpansionContent.TACO_BELL, 64);
			// Inventory.add shrinks the stack as it inserts, so only the part that did not fit is
			// dropped at the player's feet.
			if (!player.getInventory().add(tacos)) {
				player.drop(tacos, false);
			}
		}
		if (message.contains("nebdy") && !data.isNebdySecretClaimed()) {
			data.setNebdySecretClaimed(true);
			ItemStack reward = new ItemStack(Items.PAINTING);
			// The EntityTag variant decides which painting appears when it is placed.
			reward.getOrCreateTagElement("EntityTag").putString("variant", "smiley:nebdy");
			reward.setHoverName(Component.literal("Nebdy Frame"));
			if (!player.getInventory().add(reward)) {
				player.drop(reward, false);
			}
			player.sendSystemMessage(Component.literal("secret").withStyle(ChatFormatting.DARK_PURPLE));
		}
	}
	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		InjectedCommandHooks.onRegisterCommands(event);
		CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
		// The troll command is registered under three alias spellings.
		registerForestTrollCommand(dispatcher, "forest_troll");
		registerForestTrollCommand(dispatcher, "forestroll");
		registerForestTrollCommand(dispatcher, "foresttroll");
		// Level 2 permission is required for each debug and event command.
		dispatcher.register(Commands.literal("smiley_jumpscare_event_timer")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runJumpscareTimerCommand));
		dispatcher.register(Commands.literal("agentpeter")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runAgentPeterTimerCommand));
		dispatcher.register(Commands.literal("threat_signs")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runThreatSignsCommand));
		dispatcher.register(Commands.literal("smiley_world")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runSmileyWorldCommand));
		dispatcher.register(Commands.literal("holdingplayer")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runHoldingPlayerCommand));
		dispatcher.register(Commands.literal("holding_player")
				.requires(source -> source.hasPermission(2))
				.executes(SmileyExpansionGameplayEvents::runHoldingPlayerCommand));
		// The config command has no permission requirement. Brigadier rejects music multipliers
		// outside 0.25–4 and spawn multipliers outside 0.25–2.5.
		dispatcher.register(Commands.literal("smileyconfig")
				.executes(SmileyExpansionGameplayEvents::runSmileyConfigGuiCommand)
				.then(Commands.literal("gui")
						.executes(SmileyExpansionGameplayEvents::runSmileyConfigGuiCommand))
				.then(Commands.literal("show")
						.executes(SmileyExpansionGameplayEvents::runSmileyConfigShowCommand))
				.then(Commands.literal("reset")
						.executes(SmileyExpansionGameplayEvents::runSmileyConfigResetCommand))
				.then(Commands.literal("music")
						.then(Commands.literal("frequency")
								.then(Commands.argument("multiplier", DoubleArgumentType.doubleArg(0.25D, 4.0D))
										.executes(SmileyExpansionGameplayEvents::runSmileyMusicFrequencyCommand)))
						.then(Commands.literal("preference")
								.then(Commands.argument("track", StringArgumentType.word())
										.then(Commands.argument("enabled", BoolArgumentType.bool())
												.executes(SmileyExpansionGameplayEvents::runSmileyMusicPreferenceCommand)))))
				.then(Commands.literal("spawns")
						.then(Commands.literal("multiplier")
								.then(Commands.argument("multiplier", DoubleArgumentType.doubleArg(0.25D, 2.5D))
										.executes(SmileyExpansionGameplayEvents::runSmileySpawnMultiplierCommand)))));
	}
}
