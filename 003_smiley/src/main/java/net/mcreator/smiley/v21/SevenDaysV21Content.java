/*
 * Creates and registers the mod's radio-escape blocks, block entity types, items and sound events
 * during Forge's RegisterEvent, and keeps them in public static fields for the rest of the code.
 * Each event.register call runs its lambda only for the matching registry. The block entity and
 * item lambdas read the block fields, so they depend on blocks being registered first. Block
 * entity types are built by reflection with a proxy supplier that creates V21GeoBlockEntity, and
 * sound returns a SoundEvent for any id, never null.
 */
package net.mcreator.smiley.v21;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "smiley", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SevenDaysV21Content {
    /**
     * A block and its BlockItem share one id, which works because each is registered in a separate
     * registry.
     */
    public static final ResourceLocation RADIO_ID = new ResourceLocation("smiley", "radio_escape");
    public static final ResourceLocation GENERATOR_ID = new ResourceLocation("smiley", "generator_satelite");
    public static final ResourceLocation SATELLITE_POST_ID = new ResourceLocation("smiley", "satellite_post");
    public static final ResourceLocation SATELLITE_BEACON_ID = new ResourceLocation("smiley", "satellite_beacon_tip");
    public static final ResourceLocation V21_GEO_BLOCK_ENTITY_ID = new ResourceLocation("smiley", "v21_geo_block_entity");
    public static final ResourceLocation SATELLITE_BEACON_BLOCK_ENTITY_ID =
            new ResourceLocation("smiley", "satellite_beacon_block_entity");
    public static final ResourceLocation BATTERY_A_ID = new ResourceLocation("smiley", "battery_a");
    public static final ResourceLocation BATTERY_B_ID = new ResourceLocation("smiley", "battery_b");
    public static final ResourceLocation BATTERY_C_ID = new ResourceLocation("smiley", "battery_c");
    public static final ResourceLocation ANTENNA_ID = new ResourceLocation("smiley", "radio_antenna");
    public static final ResourceLocation ESCAPE_MANUAL_ID = new ResourceLocation("smiley", "escape_manual");
    public static final ResourceLocation ADVANCED_DYNAMITE_ID = new ResourceLocation("smiley", "advanced_dynamite");
    public static final ResourceLocation RADIO_WORKBENCH_ID = new ResourceLocation("smiley", "radio_workbench");

    /**
     * Sound event ids; note that MISSING_ANTENNA_RADIO_ID names missing_items_radio2.
     */
    public static final ResourceLocation MISSING_ITEMS_RADIO_ID = new ResourceLocation("smiley", "missing_items_radio");
    public static final ResourceLocation MISSING_ANTENNA_RADIO_ID = new ResourceLocation("smiley", "missing_items_radio2");
    public static final ResourceLocation ITEMS_PLACED_RADIO_ID = new ResourceLocation("smiley", "items_placed_radio");
    public static final ResourceLocation GENERATOR_AMBIENT_ID = new ResourceLocation("smiley", "generator_ambient");
    public static final ResourceLocation GENERATOR_EXPLODE_ID = new ResourceLocation("smiley", "generator_explode");
    public static final ResourceLocation POWER_SOURCE_ID = new ResourceLocation("smiley", "power_source");
    public static final ResourceLocation PLAYER_RADIO_READY_ID = new ResourceLocation("smiley", "player_radio_ready");
    public static final ResourceLocation LOCATION_RADIO_ID = new ResourceLocation("smiley", "location_radio");
    public static final ResourceLocation MUSIC_BEFORE_HELICOPTER_ID = new ResourceLocation("smiley", "music_before_helicopter");

    /**
     * All of these stay null until register has run for their registry, so code that reads them
     * earlier sees null.
     */
    public static Block RADIO;
    public static Block GENERATOR;
    public static Block SATELLITE_POST;
    public static Block SATELLITE_BEACON;
    public static Block ADVANCED_DYNAMITE_BLOCK;
    public static Block RADIO_WORKBENCH;
    /**
     * RADIO and GENERATOR share V21_GEO_BLOCK_ENTITY, while the beacon tip gets its own type with
     * the same entity class.
     */
    public static BlockEntityType<V21GeoBlockEntity> V21_GEO_BLOCK_ENTITY;
    public static BlockEntityType<V21GeoBlockEntity> SATELLITE_BEACON_BLOCK_ENTITY;
    public static Item RADIO_ITEM;
    public static Item GENERATOR_ITEM;
    public static Item SATELLITE_POST_ITEM;
    public static Item SATELLITE_BEACON_ITEM;
    public static Item BATTERY_A;
    public static Item BATTERY_B;
    public static Item BATTERY_C;
    public static Item ANTENNA;
    public static Item ESCAPE_MANUAL;
    public static Item ADVANCED_DYNAMITE;
    public static Item RADIO_WORKBENCH_ITEM;

    private SevenDaysV21Content() {
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // Blocks are constructed inside this callback rather than in static initializers, so they
        // exist only once the block registry is being filled.
        event.register(Registries.f_256747_, helper -> {
            RADIO = new RadioBlock();
            GENERATOR = new GeneratorSatelliteBlock();
            SATELLITE_POST = new SatellitePostBlock();
            SATELLITE_BEACON = new SatelliteBeaconTipBlock();
            ADVANCED_DYNAMITE_BLOCK = new AdvancedDynamiteBlock();
            RADIO_WORKBENCH = new RadioWorkbenchBlock();
            helper.register(RADIO_ID, RADIO);
            helper.register(GENERATOR_ID, GENERATOR);
            helper.register(SATELLITE_POST_ID, SATELLITE_POST);
            helper.register(SATELLITE_BEACON_ID, SATELLITE_BEACON);
            helper.register(ADVANCED_DYNAMITE_ID, ADVANCED_DYNAMITE_BLOCK);
            helper.register(RADIO_WORKBENCH_ID, RADIO_WORKBENCH);
        });

        // Uses the block fields set in the block callback; if this ran before it, the types would
        // be built with null blocks.
        event.register(Registries.f_256922_, helper -> {
            V21_GEO_BLOCK_ENTITY = createV21BlockEntityType(RADIO, GENERATOR);
            SATELLITE_BEACON_BLOCK_ENTITY = createV21BlockEntityType(SATELLITE_BEACON);
            helper.register(V21_GEO_BLOCK_ENTITY_ID, V21_GEO_BLOCK_ENTITY);
            helper.register(SATELLITE_BEACON_BLOCK_ENTITY_ID, SATELLITE_BEACON_BLOCK_ENTITY);
        });

        event.register(Registries.f_256913_, helper -> {
            // Stack sizes set with m_41487_ are 1 for the placeable blocks, the antenna and the
            // workbench, 16 for batteries and 8 for dynamite; the manual keeps the default.
            RADIO_ITEM = new BlockItem(RADIO, new Item.Properties().m_41487_(1));
            GENERATOR_ITEM = new BlockItem(GENERATOR, new Item.Properties().m_41487_(1));
            SATELLITE_POST_ITEM = new BlockItem(SATELLITE_POST, new Item.Properties().m_41487_(1));
            SATELLITE_BEACON_ITEM = new BlockItem(SATELLITE_BEACON, new Item.Properties().m_41487_(1));
            BATTERY_A = new Item(new Item.Properties().m_41487_(16));
            BATTERY_B = new Item(new Item.Properties().m_41487_(16));
            BATTERY_C = new Item(new Item.Properties().m_41487_(16));
            ANTENNA = new Item(new Item.Properties().m_41487_(1));
            ESCAPE_MANUAL = new EscapeManualItem(new Item.Properties());
            ADVANCED_DYNAMITE = new BlockItem(ADVANCED_DYNAMITE_BLOCK, new Item.Properties().m_41487_(8));
            RADIO_WORKBENCH_ITEM = new BlockItem(RADIO_WORKBENCH, new Item.Properties().m_41487_(1));
            // ADVANCED_DYNAMITE_ID names both the block and this item, and RadioWorkbenchCrafting
            // looks up smiley:advanced_dynamite in the item registry, so it finds this item.
            helper.register(RADIO_ID, RADIO_ITEM);
            helper.register(GENERATOR_ID, GENERATOR_ITEM);
            helper.register(SATELLITE_POST_ID, SATELLITE_POST_ITEM);
            helper.register(SATELLITE_BEACON_ID, SATELLITE_BEACON_ITEM);
            helper.register(BATTERY_A_ID, BATTERY_A);
            helper.register(BATTERY_B_ID, BATTERY_B);
            helper.register(BATTERY_C_ID, BATTERY_C);
            helper.register(ANTENNA_ID, ANTENNA);
            helper.register(ESCAPE_MANUAL_ID, ESCAPE_MANUAL);
            helper.register(ADVANCED_DYNAMITE_ID, ADVANCED_DYNAMITE);
            helper.register(RADIO_WORKBENCH_ID, RADIO_WORKBENCH_ITEM);
        });

        event.register(Registries.f_256840_, helper -> {
            // Each sound is created with m_262824_ from its own id, so the event's location
            // matches its registry key.
            helper.register(MISSING_ITEMS_RADIO_ID, SoundEvent.m_262824_(MISSING_ITEMS_RADIO_ID));
            helper.register(MISSING_ANTENNA_RADIO_ID, SoundEvent.m_262824_(MISSING_ANTENNA_RADIO_ID));
            helper.register(ITEMS_PLACED_RADIO_ID, SoundEvent.m_262824_(ITEMS_PLACED_RADIO_ID));
            helper.register(GENERATOR_AMBIENT_ID, SoundEvent.m_262824_(GENERATOR_AMBIENT_ID));
            helper.register(GENERATOR_EXPLODE_ID, SoundEvent.m_262824_(GENERATOR_EXPLODE_ID));
            helper.register(POWER_SOURCE_ID, SoundEvent.m_262824_(POWER_SOURCE_ID));
            helper.register(PLAYER_RADIO_READY_ID, SoundEvent.m_262824_(PLAYER_RADIO_READY_ID));
            helper.register(LOCATION_RADIO_ID, SoundEvent.m_262824_(LOCATION_RADIO_ID));
            helper.register(MUSIC_BEFORE_HELICOPTER_ID, SoundEvent.m_262824_(MUSIC_BEFORE_HELICOPTER_ID));
        });
    }

    /**
     * Returns the registered sound if there is one; otherwise it builds a new unregistered event
     * for the id with m_262824_, so callers never get null.
     */
    public static SoundEvent sound(ResourceLocation id) {
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(id);
        return sound != null ? sound : SoundEvent.m_262824_(id);
    }

    /**
     * Returns ESCAPE_MANUAL as an ItemLike, which is null until item registration has run.
     */
    public static ItemLike manualLike() {
        return ESCAPE_MANUAL;
    }

    /**
     * Builds a block entity type bound to the given blocks through reflection. A dynamic proxy
     * implements BlockEntityType.BlockEntitySupplier, the builder factory m_155273_ is invoked
     * with the proxy and the block array, and m_58966_ is called with a null datafixer type to
     * finish. Any lookup or invocation failure becomes an IllegalStateException, which stops
     * registration.
     */
    private static BlockEntityType<V21GeoBlockEntity> createV21BlockEntityType(Block... blocks) {
        try {
            Class<?> supplierType = Class.forName("net.minecraft.world.level.block.entity.BlockEntityType$BlockEntitySupplier");
            Object supplier = Proxy.newProxyInstance(
                    SevenDaysV21Content.class.getClassLoader(),
                    new Class[]{supplierType},
                    (proxy, method, args) -> {
                        // m_155267_ is the supplier's create call; its args carry the position and
                        // the state, and it returns a new V21GeoBlockEntity for each placed block
                        // of the listed kinds.
                        if ("m_155267_".equals(method.getName())) {
                            return new V21GeoBlockEntity((BlockPos) args[0], (BlockState) args[1]);
                        }
                        // The Object methods get identity-based answers so that the proxy works as
                        // a map key and in logs; any other method returns null.
                        if ("toString".equals(method.getName())) {
                            return "smiley_v21_geo_block_entity_supplier";
                        }
                        if ("hashCode".equals(method.getName())) {
                            return System.identityHashCode(proxy);
                        }
                        if ("equals".equals(method.getName())) {
                            return proxy == args[0];
                        }
                        return null;
                    }
            );
            Method factory = BlockEntityType.Builder.class.getMethod("m_155273_", supplierType, Block[].class);
            Object builder = factory.invoke(null, supplier, blocks);
            Class<?> datafixType = Class.forName("com.mojang.datafixers.types.Type");
            // The cast is unchecked; the proxy only ever returns V21GeoBlockEntity instances,
            // which matches the declared type.
            return (BlockEntityType<V21GeoBlockEntity>) builder.getClass()
                    .getMethod("m_58966_", datafixType)
                    .invoke(builder, (Object) null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Unable to create 7DTL v21 block entity type", ex);
        }
    }
}
