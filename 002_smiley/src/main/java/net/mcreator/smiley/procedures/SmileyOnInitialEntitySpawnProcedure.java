/*
 * Plays a chase sound at once at (x, y, z), then two screams through nested queueServerWork calls.
 * Each sound is played to nearby players on the server side and only locally on the client side.
 * Each inner delay starts when its outer task runs. So, if every delay counts from its own call,
 * the first scream falls at 130 after the call (60 then 70) and the second at 210 (a further 80).
 */
package net.mcreator.smiley.procedures;

import net.mcreator.smiley.SmileyMod;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class SmileyOnInitialEntitySpawnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				// The opening sound uses volume 1 and pitch 20; both screams use pitch 1.
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:smiley_chase2")),
						net.minecraft.sounds.SoundSource.AMBIENT, (float) 1, (float) 20);
			} else {
				_level.m_7785_(x, y, z,
						(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:smiley_chase2")),
						net.minecraft.sounds.SoundSource.AMBIENT, (float) 1, (float) 20, false);
			}
		}
		// The 60 delay only queues the 70 one, so nothing plays at 60 itself.
		SmileyMod.queueServerWork(60, () -> {
			SmileyMod.queueServerWork(70, () -> {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:smiley_scream")),
								net.minecraft.sounds.SoundSource.AMBIENT, (float) 1, 1);
					} else {
						_level.m_7785_(x, y, z,
								(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:smiley_scream")),
								net.minecraft.sounds.SoundSource.AMBIENT, (float) 1, 1, false);
					}
				}
				// Second scream, queued when the first one plays and due 80 later.
				SmileyMod.queueServerWork(80, () -> {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:smiley_scream")),
									net.minecraft.sounds.SoundSource.AMBIENT, (float) 1, 1);
						} else {
							_level.m_7785_(x, y, z,
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("smiley:smiley_scream")),
									net.minecraft.sounds.SoundSource.AMBIENT, (float) 1, 1, false);
						}
					}
				});
			});
		});
	}
}
