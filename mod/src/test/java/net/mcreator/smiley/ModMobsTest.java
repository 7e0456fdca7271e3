package net.mcreator.smiley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.mcreator.smiley.entity.ArachnoseekerEntity;
import net.mcreator.smiley.entity.BlockyRavenEntity;
import net.mcreator.smiley.entity.MiniArachnoseekerEntity;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;
import stubhost.Server;

/** J30: a few representative mobs spawned and ticked: the raven's chase and flight, splitting on death, the husk gone by day. */
class ModMobsTest {
	private static <T extends Entity> List<T> all(Class<T> type) {
		return Server.player.m_284548_().allEntities().stream().filter(type::isInstance).map(type::cast).filter(Entity::m_6084_).toList();
	}

	@Test
	void mobsChaseFlySplitAndKeepTheirDayRule() {
		HostSession.run("play");
		HostSession.run("tick 5");
		String out = HostSession.run("spawn smiley:arachnoseeker 8 64 8") + HostSession.run("spawn smiley:blocky_raven 0 66 10")
				+ HostSession.run("spawn smiley:corrupted_husk 8 64 0");
		assertTrue(out.contains("spawned smiley:corrupted_husk"), out);
		ArachnoseekerEntity spider = all(ArachnoseekerEntity.class).get(0);
		BlockyRavenEntity raven = all(BlockyRavenEntity.class).get(0);
		double ravenStart = raven.m_20280_(Server.player);
		out = HostSession.run("tick 40") + HostSession.run("state");
		for (int i = 0; i < 40 && raven.m_20280_(Server.player) >= ravenStart; i++) // it spots the player on a chance roll each tick
			HostSession.run("tick 10");
		assertTrue(raven.m_20280_(Server.player) < ravenStart, "the raven flies at the player");
		assertTrue(raven.m_20186_() > 64.0D, "and stays off the ground");
		assertTrue(!out.contains("smiley:corrupted_husk"), "the corrupted husk is gone by day: " + out);

		spider.m_6469_(Server.player.m_269291_().m_269075_(Server.player), 10000.0F);
		HostSession.run("tick 5");
		assertEquals(2, all(MiniArachnoseekerEntity.class).size(), "a dead arachnoseeker splits in two");
		assertTrue(all(MiniArachnoseekerEntity.class).get(0).getPersistentData().m_128471_("smiley_split_spawn"));
	}
}
