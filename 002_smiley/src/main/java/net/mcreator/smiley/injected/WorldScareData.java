/*
 * Keeps two world-wide one-shot flags as saved data: whether the night smile has happened and
 * whether the smiling end has happened. get always goes through the overworld's storage whatever
 * level is passed, so every dimension shares one instance. That instance is rebuilt with load or
 * created fresh under DATA_NAME.
 */
package net.mcreator.smiley.injected;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class WorldScareData extends SavedData {
	private static final String DATA_NAME = "smiley_world_scare_data";
	private static final String NIGHT_SMILE_TRIGGERED_TAG = "night_smile_triggered";
	private static final String SMILING_END_TRIGGERED_TAG = "smiling_end_triggered";

	private boolean nightSmileTriggered;
	private boolean smilingEndTriggered;

	public static WorldScareData get(ServerLevel anyServerLevel) {
		ServerLevel overworld = anyServerLevel.m_7654_().m_129783_();
		return overworld.m_8895_().m_164861_(WorldScareData::load, WorldScareData::new, DATA_NAME);
	}

	public boolean hasNightSmileTriggered() {
		return nightSmileTriggered;
	}

	/**
	 * The flag only goes from false to true, and m_77762_ runs only on that change, so repeat
	 * calls do nothing.
	 */
	public void markNightSmileTriggered() {
		if (nightSmileTriggered)
			return;

		nightSmileTriggered = true;
		m_77762_();
	}

	public boolean hasSmilingEndTriggered() {
		return smilingEndTriggered;
	}

	public void markSmilingEndTriggered() {
		if (smilingEndTriggered)
			return;

		smilingEndTriggered = true;
		m_77762_();
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128379_(NIGHT_SMILE_TRIGGERED_TAG, nightSmileTriggered);
		tag.m_128379_(SMILING_END_TRIGGERED_TAG, smilingEndTriggered);
		return tag;
	}

	private static WorldScareData load(CompoundTag tag) {
		WorldScareData data = new WorldScareData();
		data.nightSmileTriggered = tag.m_128471_(NIGHT_SMILE_TRIGGERED_TAG);
		data.smilingEndTriggered = tag.m_128471_(SMILING_END_TRIGGERED_TAG);
		return data;
	}
}
