// Stand-in for the game class net.minecraft.client.gui.screens.worldselection.WorldOpenFlows: creates a world under saves/ and starts it
// in the host with the settings chosen (game mode, cheats, rules), or loads one and starts it as the host's `play` does.
package net.minecraft.client.gui.screens.worldselection;

import java.io.IOException;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.storage.LevelStorageSource;
import stubhost.Host;

/**
 * Writes a world's level data through the storage source, then hands the world to the host; unlike
 * the game, which starts an integrated server, it ignores the dimensions function and the screen
 * given to load.
 */
public class WorldOpenFlows {
	private final Minecraft minecraft;
	private final LevelStorageSource levelSource;

	public WorldOpenFlows(Minecraft minecraft, LevelStorageSource levelSource) {
		this.minecraft = minecraft;
		this.levelSource = levelSource;
	}

	/** createFreshLevel */
	public void m_233157_(String levelId, LevelSettings settings, WorldOptions options, Function<RegistryAccess, WorldDimensions> dimensions) {
		try (LevelStorageSource.LevelStorageAccess access = levelSource.m_78260_(levelId)) {
			access.saveLevelData(settings.m_46917_());
		} catch (IOException e) {
			throw new IllegalStateException("could not create world " + levelId, e);
		}
		Host.out.println("[host] world '" + settings.m_46917_() + "' created in saves/" + levelId + ": " + settings.m_46929_().name().toLowerCase(java.util.Locale.ROOT)
				+ ", " + settings.m_46931_().name().toLowerCase(java.util.Locale.ROOT) + ", cheats " + (settings.m_46932_() ? "on" : "off") + ", keepInventory "
				+ settings.m_46933_().m_46207_(net.minecraft.world.level.GameRules.f_46133_) + ", bonus chest " + options.m_64660_() + ", seed " + options.m_64619_());
		Host.play("Player", settings);
	}

	/** loadLevel */
	public void m_233133_(Screen lastScreen, String levelId) {
		String name = levelId;
		try (LevelStorageSource.LevelStorageAccess access = levelSource.m_78260_(levelId)) {
			for (var summary : levelSource.m_230813_(levelSource.m_230833_()).join())
				if (summary.m_78358_().equals(levelId))
					name = summary.m_78361_();
			access.saveLevelData(name);
		} catch (IOException e) {
			throw new IllegalStateException("could not open world " + levelId, e);
		}
		Host.out.println("[host] world '" + name + "' loaded from saves/" + levelId);
		Host.run("play");
	}
}
