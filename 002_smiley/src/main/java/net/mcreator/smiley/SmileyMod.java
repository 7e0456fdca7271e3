/*
 * The constructor attaches each deferred register and the moon mission content to the given mod
 * bus, then subscribes this instance to the Forge bus so that tick runs on every server tick.
 * addNetworkMessage registers packet types on PACKET_HANDLER with ids in call order.
 * queueServerWork adds entries to workQueue, which tick counts down and drains.
 */
package net.mcreator.smiley;

import com.mojang.logging.LogUtils;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.mcreator.smiley.init.SmileyModBlocks;
import net.mcreator.smiley.init.SmileyModEntities;
import net.mcreator.smiley.init.SmileyModItems;
import net.mcreator.smiley.init.SmileyModMenus;
import net.mcreator.smiley.init.SmileyModMobEffects;
import net.mcreator.smiley.init.SmileyModPotions;
import net.mcreator.smiley.init.SmileyModSounds;
import net.mcreator.smiley.moon.MoonMissionContent;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import org.slf4j.Logger;

/**
 * The mod's main class, created by the @Mod entry: attaches the registers and owns the main
 * channel and the server work queue.
 */
public class SmileyMod {
    public static final Logger LOGGER = LogUtils.getLogger();
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance checks compare the peer's version string with PROTOCOL_VERSION, so a side
     * reporting anything other than "1" is refused.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("smiley", "smiley"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
    /**
     * Next message id. Ids follow registration order, so client and server must register the same
     * messages in the same order to agree on them.
     */
    private static int messageID = 0;
    /**
     * Each entry pairs an action with its remaining tick count. tick decrements the count in
     * place, and the concurrent queue lets work be added while a tick pass is running.
     */
    private static final ConcurrentLinkedQueue<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

    public SmileyMod(IEventBus bus) {
        SmileyModSounds.REGISTRY.register(bus);
        SmileyModBlocks.REGISTRY.register(bus);
        SmileyModItems.REGISTRY.register(bus);
        SmileyModEntities.REGISTRY.register(bus);
        SmileyModMenus.REGISTRY.register(bus);
        SmileyModMobEffects.REGISTRY.register(bus);
        SmileyModPotions.REGISTRY.register(bus);
        MoonMissionContent.register(bus);
        // The @SubscribeEvent method is an instance method, so the instance itself is registered
        // rather than the class.
        MinecraftForge.EVENT_BUS.register(this);
    }

    public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
        PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
        // Incremented after each registration, so the ids run 0, 1, 2 and so on in call order.
        messageID++;
    }

    /**
     * Runs the action after the given number of server ticks. Work queued from queued work counts
     * from the tick it was queued on.
     */
    public static void queueServerWork(int tick, Runnable action) {
        // With tick 3, the next three END phases take the count to 2, 1 and then 0, and the action
        // runs on the third. A count of 0 or below never becomes exactly 0 after decrementing, so
        // that action never runs.
        workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
    }

    @SubscribeEvent
    public void tick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Due entries are collected during the pass and run only after it, so running an
            // action never happens inside the forEach over the queue.
            List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
            workQueue.forEach(work -> {
                work.setValue(work.getValue() - 1);
                if (work.getValue() == 0)
                    actions.add(work);
            });
            actions.forEach(e -> e.getKey().run());
            // Removal comes after all due actions have run.
            workQueue.removeAll(actions);
        }
    }
}
