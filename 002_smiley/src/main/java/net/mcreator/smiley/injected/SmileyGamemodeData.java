/*
 * Persists the chosen Smiley gamemode as one id string in world saved data, with an empty string
 * meaning no mode chosen yet.
 */
package net.mcreator.smiley.injected;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class SmileyGamemodeData extends SavedData {
    private static final String DATA_NAME = "smiley_gamemode_data";
    private static final String MODE_TAG = "mode";

    private String selectedModeId = "";

    /**
     * Always resolves storage through level.m_7654_().m_129783_(), so callers in any level share
     * one record; load reads an existing entry and the constructor makes a fresh one.
     */
    public static SmileyGamemodeData get(ServerLevel level) {
        ServerLevel storageLevel = level.m_7654_().m_129783_();
        return storageLevel.m_8895_().m_164861_(SmileyGamemodeData::load, SmileyGamemodeData::new, DATA_NAME);
    }

    public boolean hasSelectedMode() {
        return !this.selectedModeId.isBlank();
    }

    public SmileyGamemode getSelectedMode() {
        return SmileyGamemode.byId(this.selectedModeId);
    }

    public void setSelectedMode(SmileyGamemode gamemode) {
        String nextId = gamemode == null ? "" : gamemode.id();
        // Calls m_77762_ only when the id really changes; null stores the empty id.
        if (!this.selectedModeId.equals(nextId)) {
            this.selectedModeId = nextId;
            m_77762_();
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128359_(MODE_TAG, this.selectedModeId);
        return tag;
    }

    private static SmileyGamemodeData load(CompoundTag tag) {
        SmileyGamemodeData data = new SmileyGamemodeData();
        data.selectedModeId = tag.m_128461_(MODE_TAG);
        return data;
    }
}
