/*
 * Stores the selected gamemode id as saved world data under "smiley_gamemode_data", loading and
 * creating it through the server's level data storage. A missing or blank id falls back to STORY
 * both on load and on read. Setting a different mode marks the data dirty so it gets saved.
 */
package net.mcreator.smiley.injected;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class SmileyGamemodeData extends SavedData {
	private static final String DATA_NAME = "smiley_gamemode_data";
	private static final String MODE_TAG = "mode";

	private String selectedModeId = SmileyGamemode.STORY.id();

	public static SmileyGamemodeData get(ServerLevel level) {
		return level.m_7654_().m_129783_().m_8895_().m_164861_(SmileyGamemodeData::load, SmileyGamemodeData::new, DATA_NAME);
	}

	public boolean hasSelectedMode() {
		return true;
	}

	public SmileyGamemode getSelectedMode() {
		if (this.selectedModeId == null || this.selectedModeId.isBlank()) {
			this.selectedModeId = SmileyGamemode.STORY.id();
		}
		return SmileyGamemode.byId(this.selectedModeId);
	}

	public void setSelectedMode(SmileyGamemode mode) {
		// A null mode stores an empty id, which getSelectedMode turns back into STORY on the next
		// read.
		String newId = mode == null ? "" : mode.id();
		if (!this.selectedModeId.equals(newId)) {
			this.selectedModeId = newId;
			this.m_77762_();
		}
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128359_(MODE_TAG, this.selectedModeId);
		return tag;
	}

	private static SmileyGamemodeData load(CompoundTag tag) {
		SmileyGamemodeData data = new SmileyGamemodeData();
		// A missing "mode" key yields an empty string, which the following check replaces with
		// STORY.
		data.selectedModeId = tag.m_128461_(MODE_TAG);
		if (data.selectedModeId == null || data.selectedModeId.isBlank()) {
			data.selectedModeId = SmileyGamemode.STORY.id();
		}
		return data;
	}
}
