/*
 * Grants and revokes endings by command and reads the results back as chat lines, advancement
 * lines and _completed flags in the state dump. Short or spaced names are accepted: "moth"
 * resolves to moth_ending, and "tragic ending" names the tragic one. The tragic flags are also
 * checked in AgentPeterWorldData after a reload, so they must come from saved data.
 */
package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.smiley.world.AgentPeterWorldData;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** /ending grant|revoke and /endings revoke all set and clear the ending flags and answer in chat. */
class EndingCommandsTest {
	@Test
	void grantRevokeAndRevokeAll() {
		HostSession.run("play");
		HostSession.run("tick 5");
		String out = HostSession.run("/ending grant melancholy_ending");
		assertTrue(out.contains("[chat] Granted melancholy_ending.") && out.contains("smiley:endings/melancholy_ending"), out);
		// The short name "moth" must resolve to moth_ending and also award its advancement.
		String moth = HostSession.run("/ending grant moth");
		assertTrue(moth.contains("[chat] Granted moth_ending.") && moth.contains("[advancement] smiley:endings/moth_ending"), moth);
		String state = HostSession.run("state");
		assertTrue(state.contains("smiley_melancholy_ending_completed:1b") && state.contains("smiley_moth_ending_completed:1b"), state);
		assertTrue(HostSession.run("/ending revoke melancholy_ending").contains("[chat] Ending state revoked: melancholy"));
		state = HostSession.run("state");
		assertFalse(state.contains("smiley_melancholy_ending_completed"), state);
		assertTrue(state.contains("smiley_moth_ending_completed:1b"), "only the named ending is revoked: " + state);
		assertTrue(HostSession.run("/endings revoke all").contains("[chat] Ending state revoked: all"));
		// No key ending in _ending_completed may remain, so revoking removes the flags rather than
		// setting them to 0b.
		assertFalse(HostSession.run("state").contains("_ending_completed"));
		assertTrue(HostSession.run("/ending grant nothing").contains("[chat] Unknown ending."));
	}

	@Test
	void tragicFlagsSurviveASaveAndReload() {
		HostSession.run("play");
		HostSession.run("tick 5");
		assertTrue(HostSession.run("/ending grant tragic ending").contains("Granted Tragic Ending."));
		// A reload between the grant and the check means the completed, started and death-recorded
		// flags must have been saved.
		HostSession.run("reload");
		assertTrue(HostSession.run("state").contains("smiley_tragic_ending_completed:1b"));
		AgentPeterWorldData reloaded = AgentPeterWorldData.get(Server.server.m_129783_());
		assertTrue(reloaded.isTragicEndingCompleted() && reloaded.isTragicEndingStarted() && reloaded.hasPlayerDeathRecorded());
		assertTrue(HostSession.run("/ending revoke tragic ending").contains("Revoked Tragic Ending."));
		HostSession.run("reload");
		assertFalse(AgentPeterWorldData.get(Server.server.m_129783_()).isTragicEndingCompleted());
	}

	@Test
	void revokingAShortNameKeepsTheMothEnding() {
		HostSession.run("play");
		HostSession.run("tick 5");
		HostSession.run("/ending grant moth");
		// "mot" is only a prefix of moth, so this revoke must leave the moth flag at 1b; its reply
		// is printed only if the check fails.
		String out = HostSession.run("/ending revoke mot");
		String state = HostSession.run("state");
		assertTrue(state.contains("smiley_moth_ending_completed:1b"), out + state);
	}
}
