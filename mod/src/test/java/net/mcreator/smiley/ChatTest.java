/*
 * Sends chat lines through the session and checks the Smiling End's replies, the one-time rewards
 * for secret words and the client's hiding of one of them. Flags and rewards are read from the
 * "state" dump. A "reload" ends session-held event state but keeps player data, which the last
 * test uses to try a non-greeting line on a player who is already awake.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Chat lines wake the Smiling End, the secret words reward once per world, the hello line comes when due. */
class ChatTest {
	@Test
	void helloWakesTheSmilingEndAndItsLineComesWhenDue() {
		HostSession.run("play");
		String hi = HostSession.run("say hi");
		assertTrue(hi.contains("StartSmilingEndEventPacket"), hi);
		assertTrue(hi.contains("[chat] [THE_SMILING_END]: I HEARD YOU."), hi);
		String state = HostSession.run("state");
		assertTrue(state.contains("smiley_smiling_end_awake:1b"), state);
		assertTrue(state.contains("smiley:the_smiling_end"), state);

		// Story mode is set and the hello event is triggered directly, so its line is expected
		// within 25 ticks rather than at its natural time.
		HostSession.run("/smileygamemodes story");
		HostSession.run("/days_event trigger smiling_end_hello");
		String hello = HostSession.run("tick 25");
		assertTrue(hello.contains("[chat] [THE_SMILING_END]: H3|_|_0 TH3R3"), hello);
	}

	@Test
	void secretWordsRewardOncePerWorldAndTheClientHidesSmellzzy() {
		HostSession.run("play");
		String taco = HostSession.run("say smellzzy");
		// The server still handles the word, as the reward below shows; only the echoed line must
		// be missing from the output.
		assertFalse(taco.contains("smellzzy"), "the client chat filter hides the line: " + taco);
		HostSession.run("say smellzzy");
		String state = HostSession.run("state");
		assertTrue(state.contains("64 smiley:taco_bell"), state);
		// Fails only when the dump both lists "smiley:taco_bell, " and names the item more than
		// once, so a repeat of the word must add no second stack.
		assertFalse(state.contains("smiley:taco_bell, ") && state.indexOf("smiley:taco_bell") != state.lastIndexOf("smiley:taco_bell"), "one reward: " + state);

		assertTrue(HostSession.run("say nebdy").contains("[chat] secret"));
		String again = HostSession.run("say nebdy");
		assertFalse(again.contains("[chat] secret"), again);
		assertTrue(again.contains("[chat] <Player> nebdy"), again);
		String after = HostSession.run("state");
		// Equal first and last indexes mean the painting is named at most once, so the repeated
		// word gave nothing.
		assertTrue(after.indexOf("minecraft:painting") == after.lastIndexOf("minecraft:painting"), after);
	}

	@Test
	void aQuestionContainingHiIsAnsweredNotTakenForAGreeting() {
		HostSession.run("play");
		HostSession.run("say hi");
		HostSession.run("reload"); // the hello event and its cooldown end with the session; the player stays awake
		// "this" contains "hi", so the line must be answered without being taken for the greeting.
		String out = HostSession.run("say what is this");
		assertFalse(out.contains("StartSmilingEndEventPacket") || out.contains("I HEARD YOU."), out);
		assertTrue(out.contains("[chat] [THE_SMILING_END]: "), out);
	}
}
