/*
 * Declares the moon mission blocks, items, entity types, sounds and one block entity type through
 * Forge deferred registers. Each entry is a lazy supplier that runs only when its registry event
 * fires. register attaches all five registers to the mod event bus and adds three network
 * messages, once. Until that call and the events that follow, no RegistryObject field here holds a
 * value. Each of the six blocks gets a same-named block item, and four of them share one block
 * entity type built through reflection.
 */
package net.mcreator.smiley.moon;

import com.mojang.datafixers.types.Type;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Set;

import net.mcreator.smiley.SmileyMod;
import net.mcreator.smiley.moon.block.MoonGeoBlock;
import net.mcreator.smiley.moon.block.MoonStructureBlock;
import net.mcreator.smiley.moon.block.entity.MoonGeoBlockEntity;
import net.mcreator.smiley.moon.entity.MoonSpiderEntity;
import net.mcreator.smiley.moon.entity.RayEntity;
import net.mcreator.smiley.moon.item.FieldNotesItem;
import net.mcreator.smiley.moon.item.LampdariaItem;
import net.mcreator.smiley.moon.item.MoonPickaxeItem;
import net.mcreator.smiley.moon.network.MoonHudPacket;
import net.mcreator.smiley.moon.network.MoonMapChoicePacket;
import net.mcreator.smiley.moon.network.MoonUsePacket;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class MoonMissionContent {
	/**
	 * All five registers use the smiley namespace, so moon_floor becomes smiley:moon_floor. The
	 * same short name may appear in two registers, as each block and its item do.
	 */
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "smiley");
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "smiley");
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"smiley");
	public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
			"smiley");
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister
			.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "smiley");

	/**
	 * The floor and the lampdaria plant are plain Block instances. The other four use the mod's
	 * own block classes and are the only blocks the geo block entity type accepts.
	 */
	public static final RegistryObject<Block> MOON_FLOOR = BLOCKS.register("moon_floor", () -> new Block(
			BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(2F, 6F)));
	public static final RegistryObject<Block> OMMINITE_BLOCK = BLOCKS
			.register("omminite_block",
					() -> new MoonGeoBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56739_)
							.m_60913_(3.5F, 8.0F).m_60955_()));
	public static final RegistryObject<Block> OXIGEN_TANK = BLOCKS
			.register("oxigen_tank",
					() -> new MoonGeoBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_)
							.m_60913_(-1F, 3600000F).m_60955_()));
	public static final RegistryObject<Block> CENTER_CORE = BLOCKS
			.register("center_core_moon_mission",
					() -> new MoonGeoBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_)
							.m_60913_(-1F, 3600000F).m_60955_()));
	public static final RegistryObject<Block> BLOCK_STRUCTURE = BLOCKS
			.register("moon_block_structure",
					() -> new MoonStructureBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_)
							.m_60913_(-1F, 3600000F).m_60955_()));
	public static final RegistryObject<Block> LAMPDARIA_PLANT = BLOCKS.register("lampdaria_plant",
			() -> new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_60918_(SoundType.f_56736_)
					.m_60913_(0F, 0F).m_60955_()));

	/**
	 * The method reference defers building the type to registration time.
	 * createMoonGeoBlockEntityType reads four block objects, so it relies on Forge filling the
	 * block registry before block entity types.
	 */
	public static final RegistryObject<BlockEntityType<?>> MOON_GEO_BLOCK_ENTITY = BLOCK_ENTITIES.register(
			"moon_geo_block_entity",
			MoonMissionContent::createMoonGeoBlockEntityType);

	public static final RegistryObject<Item> MOON_FLOOR_ITEM = blockItem("moon_floor", MOON_FLOOR);
	public static final RegistryObject<Item> OMMINITE_BLOCK_ITEM = blockItem("omminite_block", OMMINITE_BLOCK);
	public static final RegistryObject<Item> OXIGEN_TANK_ITEM = blockItem("oxigen_tank", OXIGEN_TANK);
	public static final RegistryObject<Item> CENTER_CORE_ITEM = blockItem("center_core_moon_mission",
			CENTER_CORE);
	public static final RegistryObject<Item> BLOCK_STRUCTURE_ITEM = blockItem("moon_block_structure",
			BLOCK_STRUCTURE);
	public static final RegistryObject<Item> LAMPDARIA_PLANT_ITEM = blockItem("lampdaria_plant", LAMPDARIA_PLANT);

	public static final RegistryObject<Item> OMMINITE = ITEMS.register("omminite",
			() -> new Item(new Item.Properties()));
	public static final RegistryObject<Item> RAY_MEAT_RAW = ITEMS.register("ray_meat_raw",
			() -> new Item(
					new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.25F).m_38767_())));
	public static final RegistryObject<Item> COOKED_RAY_MEAT = ITEMS.register("cooked_ray_meat",
			() -> new Item(
					new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.6F).m_38767_())));
	public static final RegistryObject<Item> LAMPDARIA = ITEMS.register("lampdaria", () -> new LampdariaItem(new Item.Properties()));
	public static final RegistryObject<Item> MOON_PICKAXE = ITEMS.register("moon_pickaxe", () -> new MoonPickaxeItem(new Item.Properties()));
	public static final RegistryObject<Item> FIELD_NOTES = ITEMS.register("field_notes", () -> new FieldNotesItem(new Item.Properties().m_41487_(1)));

	public static final RegistryObject<SoundEvent> BREAKING_OMMINITE = sound("breaking_omminite_sound");
	public static final RegistryObject<SoundEvent> OMMINITE_DISAPPEAR = sound("omminite_block_dissapear");
	public static final RegistryObject<SoundEvent> REFILL_CENTER_CORE = sound("refill_center_core");
	public static final RegistryObject<SoundEvent> REFILL_OXIGEN = sound("refill_oxigen_sound");
	public static final RegistryObject<SoundEvent> TEMPERATURE_IS_LOW = sound("temperature_is_low");
	public static final RegistryObject<SoundEvent> HUNGER_IS_LOW = sound("hunger_is_low");
	public static final RegistryObject<SoundEvent> OXIGEN_IS_LOW = sound("oxigen_is_low");
	public static final RegistryObject<SoundEvent> HEARTBEAT_LOW_OXYGEN = sound("heartbeat_low_oxygen");

	/**
	 * Both entity types take their factory from the entity class constructor. The string passed
	 * last in each builder chain repeats the registry name.
	 */
	public static final RegistryObject<EntityType<RayEntity>> RAY = ENTITIES.register("ray",
			() -> EntityType.Builder.m_20704_(RayEntity::new, MobCategory.CREATURE).m_20699_(1.45F, 0.42F).m_20702_(8)
					.m_20712_("ray"));

	public static final RegistryObject<EntityType<MoonSpiderEntity>> MOON_SPIDER = ENTITIES.register(
			"moon_spider",
			() -> EntityType.Builder.m_20704_(MoonSpiderEntity::new, MobCategory.MONSTER).m_20699_(1.4F, 0.9F).m_20702_(8)
					.m_20712_("moon_spider"));

	/**
	 * Guards registerNetwork so the three messages are added only once, even if register runs more
	 * than once.
	 */
	private static boolean networkRegistered;

	private MoonMissionContent() {
	}

	/**
	 * Each DeferredRegister must be attached to the bus before the registry events fire, or its
	 * entries are never added. That is why all five are attached here, before networking is set
	 * up.
	 */
	public static void register(IEventBus modBus) {
		BLOCKS.register(modBus);
		ITEMS.register(modBus);
		ENTITIES.register(modBus);
		SOUNDS.register(modBus);
		BLOCK_ENTITIES.register(modBus);
		registerNetwork();
	}

	/**
	 * block.get() sits inside the supplier, so it runs when items are registered, after blocks.
	 * Calling it while the static field is built would fail, because the block object has no value
	 * yet.
	 */
	private static RegistryObject<Item> blockItem(String name, RegistryObject<Block> block) {
		return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
	}

	// BlockEntitySupplier is not accessible here, so it is implemented through a proxy
	// and the BlockEntityType constructor is invoked reflectively.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static BlockEntityType<?> createMoonGeoBlockEntityType() {
		try {
			Class<?> supplierType = Class.forName("net.minecraft.world.level.block.entity.BlockEntityType$BlockEntitySupplier");
			// The handler treats any call with a BlockPos and BlockState argument pair as the
			// factory call and returns a new MoonGeoBlockEntity each time. toString, hashCode and
			// equals are matched by name, so the proxy behaves as an identity-based object. Any
			// other method returns null.
			Object supplier = Proxy.newProxyInstance(
					MoonMissionContent.class.getClassLoader(),
					new Class[] { supplierType },
					(proxy, method, args) -> {
						if (args != null && args.length == 2 && args[0] instanceof BlockPos pos
								&& args[1] instanceof BlockState state)
							return new MoonGeoBlockEntity(pos, state);
						if ("toString".equals(method.getName()))
							return "MoonGeoBlockEntitySupplier";
						if ("hashCode".equals(method.getName()))
							return System.identityHashCode(proxy);
						if ("equals".equals(method.getName()))
							return proxy == args[0];
						return null;
					});
			// Looks up the constructor taking the supplier, the set of valid blocks and a data
			// fixer Type by parameter types. setAccessible lets the call through regardless of the
			// constructor's declared access.
			Constructor<?> constructor = BlockEntityType.class.getDeclaredConstructor(supplierType, Set.class,
					Type.class);
			constructor.setAccessible(true);
			// Only these four blocks may carry this block entity type; MOON_FLOOR and
			// LAMPDARIA_PLANT are left out. The Type argument is null.
			return (BlockEntityType<?>) constructor.newInstance(supplier,
					Set.of(OMMINITE_BLOCK.get(), BLOCK_STRUCTURE.get(), OXIGEN_TANK.get(), CENTER_CORE.get()),
					null);
		} catch (Throwable error) {
			// Any failure, from a missing class or constructor to a block without a value yet,
			// leaves the supplier as an IllegalStateException with the original cause attached.
			throw new IllegalStateException("Could not create Moon Mission GeckoLib block entity type", error);
		}
	}

	/**
	 * The name is both the registry name and the path of the sound's id, so
	 * breaking_omminite_sound becomes smiley:breaking_omminite_sound.
	 */
	private static RegistryObject<SoundEvent> sound(String name) {
		return SOUNDS.register(name,
				() -> SoundEvent.m_262824_(new ResourceLocation("smiley", name)));
	}

	private static void registerNetwork() {
		if (networkRegistered)
			return;
		networkRegistered = true;
		SmileyMod.addNetworkMessage(MoonHudPacket.class, MoonHudPacket::encode, MoonHudPacket::decode,
				MoonHudPacket::handle);
		SmileyMod.addNetworkMessage(MoonUsePacket.class, MoonUsePacket::encode, MoonUsePacket::decode,
				MoonUsePacket::handle);
		SmileyMod.addNetworkMessage(MoonMapChoicePacket.class, MoonMapChoicePacket::encode,
				MoonMapChoicePacket::decode, MoonMapChoicePacket::handle);
	}
}
