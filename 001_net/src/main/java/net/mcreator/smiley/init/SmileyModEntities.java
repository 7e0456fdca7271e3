/*
 * Declares every entity type of the smiley namespace in one deferred registry and wires two
 * mod-bus hooks around it. Each public field pairs a registry id with a builder chain through
 * register(), which wraps the build step in a supplier so the type is only constructed when Forge
 * fires the entity-type registry. The resulting RegistryObject handles are then read by init, by
 * registerAttributes and by the client renderer registration. Of the 21 registered types, 19
 * receive attributes and 18 receive an init() call; ACID_BALL and STONEPROJECTILE get neither.
 */
package net.mcreator.smiley.init;

import net.mcreator.smiley.entity.AcidBallEntity;
import net.mcreator.smiley.entity.CrosssEntity;
import net.mcreator.smiley.entity.DevilHandEntity;
import net.mcreator.smiley.entity.FloatingEyeEntity;
import net.mcreator.smiley.entity.ForestTrollEntity;
import net.mcreator.smiley.entity.MammothEntity;
import net.mcreator.smiley.entity.ScrofaEntity;
import net.mcreator.smiley.entity.SmileyEntity;
import net.mcreator.smiley.entity.SmileyStalkerEntity;
import net.mcreator.smiley.entity.SmileynormalEntity;
import net.mcreator.smiley.entity.StoneprojectileEntity;
import net.mcreator.smiley.entity.TentaclesEntity;
import net.mcreator.smiley.entity.ThatthingEntity;
import net.mcreator.smiley.entity.TheDissolverEntity;
import net.mcreator.smiley.entity.TheMonsterEntity;
import net.mcreator.smiley.entity.TheSpiderEntity;
import net.mcreator.smiley.entity.ThemooncrawlerEntity;
import net.mcreator.smiley.entity.WendigoEntity;
import net.mcreator.smiley.entity.WraithCatEntity;
import net.mcreator.smiley.entity.WraithEntity;
import net.mcreator.smiley.entity.YoquieroTacoBellEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SmileyModEntities {
	/**
	 * Must stay the first static field: the fields after it call register() during class
	 * initialisation, and a REGISTRY still null at that point would throw. Its entries only come
	 * into being once this DeferredRegister has been registered on the mod event bus; before that,
	 * get() on any field fails.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"smiley");
	/**
	 * Most mob entries share one template: MONSTER category, velocity updates on, tracking range
	 * 64, update interval 3, the entity's own constructor as client factory, and m_20699_(0.6f,
	 * 1.8f) at the end; the entries below differ only where their chain says so.
	 */
	public static final RegistryObject<EntityType<ForestTrollEntity>> FOREST_TROLL = register("forest_troll",
			EntityType.Builder.<ForestTrollEntity>m_20704_(ForestTrollEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ForestTrollEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Uses MobCategory.MISC instead of MONSTER, yet still receives attributes and an init() call
	 * below like the MONSTER entries.
	 */
	public static final RegistryObject<EntityType<SmileyEntity>> SMILEY = register("smiley",
			EntityType.Builder.<SmileyEntity>m_20704_(SmileyEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(SmileyEntity::new)
					.m_20699_(0.6f, 1.8f));
	/**
	 * One of four entries (with CROSSS, WRAITH and THE_SPIDER) whose chain adds m_20719_() before
	 * the final m_20699_ call.
	 */
	public static final RegistryObject<EntityType<SmileyStalkerEntity>> SMILEY_STALKER = register("smiley_stalker",
			EntityType.Builder.<SmileyStalkerEntity>m_20704_(SmileyStalkerEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SmileyStalkerEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<CrosssEntity>> CROSSS = register("crosss",
			EntityType.Builder.<CrosssEntity>m_20704_(CrosssEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(CrosssEntity::new).m_20719_()
					.m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ThatthingEntity>> THATTHING = register("thatthing",
			EntityType.Builder.<ThatthingEntity>m_20704_(ThatthingEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ThatthingEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<DevilHandEntity>> DEVIL_HAND = register("devil_hand",
			EntityType.Builder.<DevilHandEntity>m_20704_(DevilHandEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(DevilHandEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<WraithCatEntity>> WRAITH_CAT = register("wraith_cat",
			EntityType.Builder.<WraithCatEntity>m_20704_(WraithCatEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(WraithCatEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<TentaclesEntity>> TENTACLES = register("tentacles",
			EntityType.Builder.<TentaclesEntity>m_20704_(TentaclesEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(TentaclesEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Projectile-style entry: the client factory is set before the sync settings, the update
	 * interval is 1 instead of 3 so its position is sent every tick, and m_20699_ gets 1f, 1f. It
	 * has no attributes or init() below and is drawn with ThrownItemRenderer on the client.
	 */
	public static final RegistryObject<EntityType<AcidBallEntity>> ACID_BALL = register("acid_ball",
			EntityType.Builder.<AcidBallEntity>m_20704_(AcidBallEntity::new, MobCategory.MISC)
					.setCustomClientFactory(AcidBallEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(1f, 1f));
	public static final RegistryObject<EntityType<TheDissolverEntity>> THE_DISSOLVER = register("the_dissolver",
			EntityType.Builder.<TheDissolverEntity>m_20704_(TheDissolverEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(TheDissolverEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * The only AMBIENT entry; it also carries m_20719_().
	 */
	public static final RegistryObject<EntityType<WraithEntity>> WRAITH = register("wraith",
			EntityType.Builder.<WraithEntity>m_20704_(WraithEntity::new, MobCategory.AMBIENT)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(WraithEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<FloatingEyeEntity>> FLOATING_EYE = register("floating_eye",
			EntityType.Builder.<FloatingEyeEntity>m_20704_(FloatingEyeEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(FloatingEyeEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<TheSpiderEntity>> THE_SPIDER = register("the_spider",
			EntityType.Builder.<TheSpiderEntity>m_20704_(TheSpiderEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(TheSpiderEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	/**
	 * Same projectile layout as ACID_BALL, with m_20699_(0.5f, 0.5f) instead.
	 */
	public static final RegistryObject<EntityType<StoneprojectileEntity>> STONEPROJECTILE = register("stoneprojectile",
			EntityType.Builder.<StoneprojectileEntity>m_20704_(StoneprojectileEntity::new, MobCategory.MISC)
					.setCustomClientFactory(StoneprojectileEntity::new).setShouldReceiveVelocityUpdates(true)
					.setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<MammothEntity>> MAMMOTH = register("mammoth",
			EntityType.Builder.<MammothEntity>m_20704_(MammothEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MammothEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<WendigoEntity>> WENDIGO = register("wendigo",
			EntityType.Builder.<WendigoEntity>m_20704_(WendigoEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(WendigoEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<SmileynormalEntity>> SMILEYNORMAL = register("smileynormal",
			EntityType.Builder.<SmileynormalEntity>m_20704_(SmileynormalEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SmileynormalEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<TheMonsterEntity>> THE_MONSTER = register("the_monster",
			EntityType.Builder.<TheMonsterEntity>m_20704_(TheMonsterEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(TheMonsterEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ThemooncrawlerEntity>> THEMOONCRAWLER = register("themooncrawler",
			EntityType.Builder.<ThemooncrawlerEntity>m_20704_(ThemooncrawlerEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ThemooncrawlerEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ScrofaEntity>> SCROFA = register("scrofa",
			EntityType.Builder.<ScrofaEntity>m_20704_(ScrofaEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ScrofaEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Only CREATURE entry and the only one with m_20699_(0.8f, 0.8f); its registry id has no
	 * underscore although the constant does, and the id string, not the field name, is what
	 * identifies the type in the registry. It gets attributes but no init() call.
	 */
	public static final RegistryObject<EntityType<YoquieroTacoBellEntity>> YOQUIERO_TACOBELL = register(
			"yoquierotacobell",
			EntityType.Builder.<YoquieroTacoBellEntity>m_20704_(YoquieroTacoBellEntity::new, MobCategory.CREATURE)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(YoquieroTacoBellEntity::new).m_20699_(0.8f, 0.8f));

	/**
	 * Returns a handle at once; the lambda captures the builder and the id, and
	 * m_20712_(registryname) is run by the registry later, so the builder stays unbuilt until
	 * then. DeferredRegister rejects a second entry under an id it already holds.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname,
			EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork defers the body until parallel mod setup has finished and then runs it on
		// the main thread, so the init() calls run one after another in the listed order rather
		// than concurrently with other mods.
		event.enqueueWork(() -> {
			// Only 18 types are listed; ACID_BALL, STONEPROJECTILE and YOQUIERO_TACOBELL are
			// absent, so a new type whose class has an init() must be added here or it is never
			// called.
			ForestTrollEntity.init();
			SmileyEntity.init();
			SmileyStalkerEntity.init();
			CrosssEntity.init();
			ThatthingEntity.init();
			DevilHandEntity.init();
			WraithCatEntity.init();
			TentaclesEntity.init();
			TheDissolverEntity.init();
			WraithEntity.init();
			FloatingEyeEntity.init();
			TheSpiderEntity.init();
			MammothEntity.init();
			WendigoEntity.init();
			SmileynormalEntity.init();
			TheMonsterEntity.init();
			ThemooncrawlerEntity.init();
			ScrofaEntity.init();
		});
	}

	/**
	 * Fires after entity types are registered, which is why get() on each RegistryObject returns a
	 * value here; a living type left out of this method has no attribute map.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each builder returned by the entity class is finished with m_22265_() before being put;
		// the order of the puts does not matter because each is keyed by its own type.
		event.put(FOREST_TROLL.get(), ForestTrollEntity.createAttributes().m_22265_());
		event.put(SMILEY.get(), SmileyEntity.createAttributes().m_22265_());
		event.put(SMILEY_STALKER.get(), SmileyStalkerEntity.createAttributes().m_22265_());
		event.put(CROSSS.get(), CrosssEntity.createAttributes().m_22265_());
		event.put(THATTHING.get(), ThatthingEntity.createAttributes().m_22265_());
		event.put(DEVIL_HAND.get(), DevilHandEntity.createAttributes().m_22265_());
		event.put(WRAITH_CAT.get(), WraithCatEntity.createAttributes().m_22265_());
		event.put(TENTACLES.get(), TentaclesEntity.createAttributes().m_22265_());
		// TheDissolverEntity, TheSpiderEntity and WendigoEntity supply their builder through
		// m_33815_() rather than createAttributes(), so edits to their base attributes do not go
		// through a createAttributes() of their own.
		event.put(THE_DISSOLVER.get(), TheDissolverEntity.m_33815_().m_22265_());
		event.put(WRAITH.get(), WraithEntity.createAttributes().m_22265_());
		event.put(FLOATING_EYE.get(), FloatingEyeEntity.createAttributes().m_22265_());
		event.put(THE_SPIDER.get(), TheSpiderEntity.m_33815_().m_22265_());
		event.put(MAMMOTH.get(), MammothEntity.createAttributes().m_22265_());
		event.put(WENDIGO.get(), WendigoEntity.m_33815_().m_22265_());
		event.put(SMILEYNORMAL.get(), SmileynormalEntity.createAttributes().m_22265_());
		event.put(THE_MONSTER.get(), TheMonsterEntity.createAttributes().m_22265_());
		event.put(THEMOONCRAWLER.get(), ThemooncrawlerEntity.createAttributes().m_22265_());
		event.put(SCROFA.get(), ScrofaEntity.createAttributes().m_22265_());
		// Nineteenth and last put; the two projectile types have no entry.
		event.put(YOQUIERO_TACOBELL.get(), YoquieroTacoBellEntity.createAttributes().m_22265_());
	}
}
