package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.smiley.client.screen.CharactersScreen;
import net.mcreator.smiley.system.AgentDavidSystem;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** J28: Agent David bought, upgraded and equipped for scrap on the characters screen; dash, jetpack and drone. */
class AgentDavidTest {
	@Test
	void explore() {
		HostSession.run("play");
		HostSession.run("tick 20");
		int mark = HostSession.output().length();
		AgentDavidSystem.unlockAgentDavid(Server.player);
		StringBuilder out = new StringBuilder(HostSession.output().substring(mark));
		out.append(HostSession.run("tick 2"));
		Minecraft.m_91087_().m_91152_(new CharactersScreen(null));
		out.append(HostSession.run("hold smiley:scrap 64"));
		out.append(HostSession.run("tick 10"));
		out.append(HostSession.run("click 435 310"));
		out.append(HostSession.run("tick 2"));
		for (int i = 0; i < 16; i++) {
			HostSession.run("hold smiley:scrap 64");
			HostSession.run("tick 10");
		}
		out.append(HostSession.run("click 435 310"));
		out.append(HostSession.run("tick 2"));
		out.append(HostSession.run("click 258 341"));
		out.append(HostSession.run("tick 2"));
		out.append(HostSession.run("screen"));
		out.append(HostSession.run("click 258 341"));
		out.append(HostSession.run("tick 2"));
		out.append(HostSession.run("click 435 310"));
		out.append(HostSession.run("tick 2"));
		out.append(HostSession.run("esc"));
		out.append(HostSession.run("state"));
		out.append(HostSession.run("key C"));
		out.append(HostSession.run("tick 2"));
		out.append(HostSession.run("state"));
		out.append(HostSession.run("tick 40"));
		out.append(HostSession.run("key space 10"));
		out.append(HostSession.run("tick 10"));
		out.append(HostSession.run("state"));
		out.append(HostSession.run("tick 20"));
		out.append(HostSession.run("state"));
		out.append(HostSession.run("spawn smiley:smiley"));
		out.append(HostSession.run("tick 50"));
		out.append(HostSession.run("state"));
		out.append(HostSession.run("hold smiley:agent_david_arm_cannon"));
		out.append(HostSession.run("use"));
		out.append(HostSession.run("tick 2"));
		out.append(HostSession.run("state"));
		System.out.println(out.toString().replaceAll("(?m)^\\[(hud\\] |packet\\] smiley:injected Sync).*\\n", ""));
	}
}
