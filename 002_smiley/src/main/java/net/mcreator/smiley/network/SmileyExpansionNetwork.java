/*
 * Sets up one Forge SimpleChannel for the mod and registers every message type on it, each with
 * its own encoder, decoder and handler. A connection is accepted only when the peer reports
 * exactly the same protocol string. Message ids are not written out anywhere; they come from the
 * order of the calls in register(). Both sides must therefore call register() once, with the same
 * list in the same order, before any packet is sent.
 */
package net.mcreator.smiley.network;

import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class SmileyExpansionNetwork {

    /**
     * Both acceptance predicates compare the peer's version to this value with equals, so any
     * other string fails the check and the connection is refused. Changing it locks out peers
     * built with the old value.
     */
    private static final String PROTOCOL = "1";

    /**
     * Built once during class initialisation, so the channel name and version rules are fixed
     * before register() adds any messages.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            SmileyResourceLocation.of("smiley", "smiley_expansion"),
            () -> PROTOCOL,
            clientVersion -> PROTOCOL.equals(clientVersion),
            serverVersion -> PROTOCOL.equals(serverVersion)
    );

    /**
     * Discriminator counter, starting at 0. Each registration takes the current value and then
     * increments it, so ActivateAgentPeterPacket gets 0, CharacterClassActionPacket gets 1, and so
     * on up to RedWorldEffectPacket, which gets 20.
     */
    private static int nextId;

    private SmileyExpansionNetwork() {
    }

    /**
     * Ids depend on position in this list. Inserting or removing a registration in the middle
     * shifts every id after it, and both sides must then be updated together. The counter is never
     * reset, so a second call would keep numbering from 21.
     */
    public static void register() {
        // Each registration pairs the instance encode, which writes the fields, with the static
        // decode, which reads them back in the same order. The static handle then runs on the
        // receiving side.
        CHANNEL.registerMessage(nextId++, ActivateAgentPeterPacket.class,
                ActivateAgentPeterPacket::encode,
                ActivateAgentPeterPacket::decode,
                ActivateAgentPeterPacket::handle);

        CHANNEL.registerMessage(nextId++, CharacterClassActionPacket.class,
                CharacterClassActionPacket::encode,
                CharacterClassActionPacket::decode,
                CharacterClassActionPacket::handle);

        CHANNEL.registerMessage(nextId++, AgentAbilityPacket.class,
                AgentAbilityPacket::encode,
                AgentAbilityPacket::decode,
                AgentAbilityPacket::handle);

        CHANNEL.registerMessage(nextId++, BossMusicPacket.class,
                BossMusicPacket::encode,
                BossMusicPacket::decode,
                BossMusicPacket::handle);

        CHANNEL.registerMessage(nextId++, AnnouncementPacket.class,
                AnnouncementPacket::encode,
                AnnouncementPacket::decode,
                AnnouncementPacket::handle);

        CHANNEL.registerMessage(nextId++, CameraSequencePacket.class,
                CameraSequencePacket::encode,
                CameraSequencePacket::decode,
                CameraSequencePacket::handle);

        CHANNEL.registerMessage(nextId++, AgentDavidStatePacket.class,
                AgentDavidStatePacket::encode,
                AgentDavidStatePacket::decode,
                AgentDavidStatePacket::handle);

        CHANNEL.registerMessage(nextId++, LocatorMapPacket.class,
                LocatorMapPacket::encode,
                LocatorMapPacket::decode,
                LocatorMapPacket::handle);

        CHANNEL.registerMessage(nextId++, CameraShakePacket.class,
                CameraShakePacket::encode,
                CameraShakePacket::decode,
                CameraShakePacket::handle);

        // With the current order this packet gets id 9.
        CHANNEL.registerMessage(nextId++, SmileyGuiConfigPacket.class,
                SmileyGuiConfigPacket::encode,
                SmileyGuiConfigPacket::decode,
                SmileyGuiConfigPacket::handle);

        CHANNEL.registerMessage(nextId++, TheEndStatePacket.class,
                TheEndStatePacket::encode,
                TheEndStatePacket::decode,
                TheEndStatePacket::handle);

        CHANNEL.registerMessage(nextId++, LocalSoundPacket.class,
                LocalSoundPacket::encode,
                LocalSoundPacket::decode,
                LocalSoundPacket::handle);

        CHANNEL.registerMessage(nextId++, PlayerCinematicPacket.class,
                PlayerCinematicPacket::encode,
                PlayerCinematicPacket::decode,
                PlayerCinematicPacket::handle);
        CHANNEL.registerMessage(nextId++, DeathScreenChoicePacket.class,
                DeathScreenChoicePacket::encode,
                DeathScreenChoicePacket::decode,
                DeathScreenChoicePacket::handle);

        CHANNEL.registerMessage(nextId++, MelancholyEndingPacket.class,
                MelancholyEndingPacket::encode,
                MelancholyEndingPacket::decode,
                MelancholyEndingPacket::handle);

        CHANNEL.registerMessage(nextId++, MelancholyEndingChoicePacket.class,
                MelancholyEndingChoicePacket::encode,
                MelancholyEndingChoicePacket::decode,
                MelancholyEndingChoicePacket::handle);

        CHANNEL.registerMessage(nextId++, TragicPostMainScreenPacket.class,
                TragicPostMainScreenPacket::encode,
                TragicPostMainScreenPacket::decode,
                TragicPostMainScreenPacket::handle);

        CHANNEL.registerMessage(nextId++, SmileyJumpscarePacket.class,
                SmileyJumpscarePacket::encode,
                SmileyJumpscarePacket::decode,
                SmileyJumpscarePacket::handle);

        CHANNEL.registerMessage(nextId++, SanityVisualOverridePacket.class,
                SanityVisualOverridePacket::encode,
                SanityVisualOverridePacket::decode,
                SanityVisualOverridePacket::handle);

        CHANNEL.registerMessage(nextId++, DragonLightShowPacket.class,
                DragonLightShowPacket::encode,
                DragonLightShowPacket::decode,
                DragonLightShowPacket::handle);

        // Last registration, with id 20. New messages added after this line leave every earlier id
        // unchanged.
        CHANNEL.registerMessage(nextId++, RedWorldEffectPacket.class,
                RedWorldEffectPacket::encode,
                RedWorldEffectPacket::decode,
                RedWorldEffectPacket::handle);
    }
}
