/*
 * Keeps per-world progress for the escape sequence: six flags, a helicopter due day and three
 * optional block positions, all in one named saved-data record. get looks the record up by
 * DATA_NAME. It builds the record with load when a stored tag exists, or with the no-argument
 * constructor when none does. m_7176_ writes the same keys back. Every setter calls m_77762_ after
 * changing its field, which marks the record as needing to be written, so fields should be changed
 * only through the setters.
 */
package net.mcreator.smiley.v21;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class SevenDaysV21WorldData extends SavedData {
    /**
     * Key the record is stored under; changing it makes existing worlds start from a fresh record.
     */
    private static final String DATA_NAME = "smiley_v21_escape_data";

    private boolean mainHouseGenerated;
    private boolean mainHouseRescueGenerated;
    private boolean satelliteGenerated;
    private boolean generatorDestroyed;
    private boolean radioSequenceUsed;
    private boolean radioWinScheduled;
    /**
     * A newly constructed record starts at -1 until a day is set.
     */
    private long helicopterDueDay = -1L;
    /**
     * The three positions are null until set; a null position is left out of the saved tag.
     */
    private BlockPos satellitePos;
    private BlockPos generatorPos;
    private BlockPos radioPos;

    public static SevenDaysV21WorldData get(ServerLevel level) {
        return level.m_8895_().m_164861_(SevenDaysV21WorldData::load, SevenDaysV21WorldData::new, DATA_NAME);
    }

    /**
     * Reads each key that m_7176_ writes; the spellings must match there exactly or stored values
     * are not found.
     */
    public static SevenDaysV21WorldData load(CompoundTag tag) {
        SevenDaysV21WorldData data = new SevenDaysV21WorldData();
        data.mainHouseGenerated = tag.m_128471_("MainHouseGenerated");
        data.mainHouseRescueGenerated = tag.m_128471_("MainHouseRescueGenerated");
        data.satelliteGenerated = tag.m_128471_("SatelliteGenerated");
        data.generatorDestroyed = tag.m_128471_("GeneratorDestroyed");
        data.radioSequenceUsed = tag.m_128471_("RadioSequenceUsed");
        data.radioWinScheduled = tag.m_128471_("RadioWinScheduled");
        data.helicopterDueDay = tag.m_128454_("HelicopterDueDay");
        data.satellitePos = readPos(tag, "Satellite");
        data.generatorPos = readPos(tag, "Generator");
        data.radioPos = readPos(tag, "Radio");
        return data;
    }

    /**
     * Positions go through writePos, which skips null ones, so a cleared position disappears from
     * the tag on the next save.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("MainHouseGenerated", mainHouseGenerated);
        tag.m_128379_("MainHouseRescueGenerated", mainHouseRescueGenerated);
        tag.m_128379_("SatelliteGenerated", satelliteGenerated);
        tag.m_128379_("GeneratorDestroyed", generatorDestroyed);
        tag.m_128379_("RadioSequenceUsed", radioSequenceUsed);
        tag.m_128379_("RadioWinScheduled", radioWinScheduled);
        tag.m_128356_("HelicopterDueDay", helicopterDueDay);
        writePos(tag, "Satellite", satellitePos);
        writePos(tag, "Generator", generatorPos);
        writePos(tag, "Radio", radioPos);
        return tag;
    }

    public boolean isMainHouseGenerated() {
        return mainHouseGenerated;
    }

    /**
     * Each setter stores the value and then calls m_77762_, so the change is flagged to be written
     * with the world.
     */
    public void setMainHouseGenerated(boolean mainHouseGenerated) {
        this.mainHouseGenerated = mainHouseGenerated;
        this.m_77762_();
    }

    public boolean isMainHouseRescueGenerated() {
        return mainHouseRescueGenerated;
    }

    public void setMainHouseRescueGenerated(boolean mainHouseRescueGenerated) {
        this.mainHouseRescueGenerated = mainHouseRescueGenerated;
        this.m_77762_();
    }

    public boolean isSatelliteGenerated() {
        return satelliteGenerated;
    }

    public void setSatelliteGenerated(boolean satelliteGenerated) {
        this.satelliteGenerated = satelliteGenerated;
        this.m_77762_();
    }

    public boolean isGeneratorDestroyed() {
        return generatorDestroyed;
    }

    public void setGeneratorDestroyed(boolean generatorDestroyed) {
        this.generatorDestroyed = generatorDestroyed;
        this.m_77762_();
    }

    public boolean isRadioSequenceUsed() {
        return radioSequenceUsed;
    }

    public void setRadioSequenceUsed(boolean radioSequenceUsed) {
        this.radioSequenceUsed = radioSequenceUsed;
        this.m_77762_();
    }

    public boolean isRadioWinScheduled() {
        return radioWinScheduled;
    }

    public void setRadioWinScheduled(boolean radioWinScheduled) {
        this.radioWinScheduled = radioWinScheduled;
        this.m_77762_();
    }

    public long getHelicopterDueDay() {
        return helicopterDueDay;
    }

    /**
     * No range check is made here; any long, including -1 or a past day, is stored as given.
     */
    public void setHelicopterDueDay(long helicopterDueDay) {
        this.helicopterDueDay = helicopterDueDay;
        this.m_77762_();
    }

    public boolean hasSatellitePos() {
        return satellitePos != null;
    }

    public BlockPos getSatellitePos() {
        return satellitePos;
    }

    /**
     * Null clears the position, so hasSatellitePos reports false and the Satellite keys are
     * omitted on save; the generator and radio setters follow the same pattern.
     */
    public void setSatellitePos(BlockPos satellitePos) {
        this.satellitePos = satellitePos == null ? null : satellitePos.m_7949_();
        this.m_77762_();
    }

    public boolean hasGeneratorPos() {
        return generatorPos != null;
    }

    public BlockPos getGeneratorPos() {
        return generatorPos;
    }

    public void setGeneratorPos(BlockPos generatorPos) {
        this.generatorPos = generatorPos == null ? null : generatorPos.m_7949_();
        this.m_77762_();
    }

    public boolean hasRadioPos() {
        return radioPos != null;
    }

    public BlockPos getRadioPos() {
        return radioPos;
    }

    public void setRadioPos(BlockPos radioPos) {
        this.radioPos = radioPos == null ? null : radioPos.m_7949_();
        this.m_77762_();
    }

    /**
     * Only the X entry is checked, because writePos writes X, Y and Z together or not at all.
     * Example: Generator stored as 10, 64, -3 reads back as that position; with no GeneratorX key
     * it reads as null.
     */
    private static BlockPos readPos(CompoundTag tag, String prefix) {
        if (!tag.m_128425_(prefix + "X", 99)) {
            return null;
        }
        return new BlockPos(tag.m_128451_(prefix + "X"), tag.m_128451_(prefix + "Y"), tag.m_128451_(prefix + "Z"));
    }

    /**
     * Writes nothing for null rather than zeros, so an absent position stays distinct from one at
     * 0, 0, 0.
     */
    private static void writePos(CompoundTag tag, String prefix, BlockPos pos) {
        if (pos == null) {
            return;
        }
        tag.m_128405_(prefix + "X", pos.m_123341_());
        tag.m_128405_(prefix + "Y", pos.m_123342_());
        tag.m_128405_(prefix + "Z", pos.m_123343_());
    }
}
