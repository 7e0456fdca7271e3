/*
 * Keeps one saved record of world progress under fixed tag keys: one-shot flags, tick and day
 * markers for scheduled events, small counters, two tuning multipliers, music preference flags and
 * two stored block positions. get looks the record up in the level's data storage and builds it
 * through load from a saved tag, or through the no-argument constructor for a world that has none.
 * m_7176_ writes every field back under the same key strings that load reads, so the two lists
 * must stay in step. Every setter, and resetSmileyConfig, follows its write with the inherited
 * m_77762_ call, and many setters clamp or floor their input before storing it.
 */
package net.mcreator.smiley.world;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Extends SavedData so the save system can persist it. Outside this class, fields change only
 * through the setters or resetSmileyConfig, so each change passes through a setter's clamping and
 * its m_77762_ call.
 */
public final class AgentPeterWorldData extends SavedData {
	/**
	 * Storage key passed to get. Renaming it means existing worlds no longer find their saved
	 * record and start again from the field defaults.
	 */
	public static final String DATA_NAME = "smiley_agent_peter_world";

	/**
	 * Plain independent flags: no method here sets one flag as a side effect of setting another,
	 * so any rules linking them are kept by callers.
	 */
	private boolean generated;
	private boolean active;
	private boolean defeated;
	private boolean auxiliarySpawnDone;
	private boolean objectiveIntroShown;
	private boolean nebdySecretClaimed;
	private boolean tacoBellSecretClaimed;
	private boolean okabeCreatorShown;
	/**
	 * Counter floored at 0 by its setter. load reads it as stored, and when the key is missing the
	 * tag's int read gives 0.
	 */
	private int auxiliarySpawnWave;
	/**
	 * Tick and day markers are longs. Setters for the markers without Math.max (this one,
	 * peterSpawnReadyTick, dayAnnouncementDay, nightStartedDay, nextForestTrollSpawnTick) accept
	 * any value, negatives included.
	 */
	private long activationTick;
	private long peterSpawnReadyTick;
	private long dayAnnouncementDay;
	private long nightStartedDay;
	private long nextForestTrollSpawnTick;
	private long nextJumpscareEventTick;
	private long nextStoneWraithCatTick;
	private int jumpscareEventIndex;
	/**
	 * Both multipliers start at 1.0 for a new world. After load or a setter they stay within the
	 * clamp ranges: 0.25 to 4.0 for music and 0.25 to 2.5 for creatures.
	 */
	private double musicFrequencyMultiplier = 1.0;
	private double creatureSpawnMultiplier = 1.0;
	private boolean preferPassiveMusic2;
	private boolean preferPassiveMusic4;
	private boolean preferPassiveMusic5;
	private boolean preferPassiveMusic6;
	private boolean preferPassiveMusic3;
	private boolean preferRandomMusicPeaceful;
	private boolean peterBattleTipShown;
	private boolean finalFormSpawned;
	private boolean finalFormActive;
	private boolean sleepFreakShown;
	private boolean smilingEndHelloShown;
	private long smilingEndHelloTick;
	private boolean wraithCatLureShown;
	private long wraithCatLureTick;
	private boolean earlyWraithCatLureShown;
	private long earlyWraithCatLureTick;
	private boolean dayTwoMammothSpawned;
	private boolean tragicEndingStarted;
	private boolean tragicEndingCompleted;
	private boolean playerDeathRecorded;
	private boolean tranquilityEndingCompleted;
	/**
	 * These start at -1 rather than 0, and load restores -1 when the key is missing. Callers can
	 * then tell a value that was never set apart from a stored 0.
	 */
	private long lastCorruptedHuskNight = -1L;
	private long lastDayOmenDay = -1L;
	/**
	 * Positions are kept as six plain ints rather than BlockPos objects. An all-zero triple
	 * doubles as "not set" in hasSpawnPos and hasMammothSpawnPos.
	 */
	private int spawnX;
	private int spawnY;
	private int spawnZ;
	private int mammothX;
	private int mammothY;
	private int mammothZ;
	/**
	 * -1 means no id is stored. load falls back to -1, not 0, when the key is absent, the same as
	 * finalFormSpawnDay below.
	 */
	private int finalFormEntityId = -1;
	private int finalFormChatIndex;
	private long finalFormDespawnTick;
	private long finalFormNextChatTick;
	private long finalFormNextStepTick;
	private long finalFormSpawnDay = -1L;
	private long nextThreatSignEventTick;
	private int threatSignEventCount;

	/**
	 * These last three fields are saved and loaded like the rest. The tick is floored at 0 by its
	 * setter.
	 */
	private boolean smileyWorldEventShown;
	private long nextHoldingPlayerEventTick;
	private boolean holdingPlayerEventShown;

	/**
	 * Returns the stored record for the given level. load runs only when saved data exists under
	 * DATA_NAME; otherwise the constructor supplies a record with the field defaults shown above.
	 */
	public static AgentPeterWorldData get(ServerLevel level) {
		return level.m_8895_().m_164861_(AgentPeterWorldData::load, AgentPeterWorldData::new, DATA_NAME);
	}

	/**
	 * Builds a fresh object, so no m_77762_ call is made while reading. Plain reads of absent keys
	 * give false, 0 or 0L, which for most fields is the same as the field default.
	 */
	public static AgentPeterWorldData load(CompoundTag tag) {
		AgentPeterWorldData data = new AgentPeterWorldData();
		data.generated = tag.m_128471_("Generated");
		data.active = tag.m_128471_("Active");
		data.defeated = tag.m_128471_("Defeated");
		data.auxiliarySpawnDone = tag.m_128471_("AuxiliarySpawnDone");
		data.objectiveIntroShown = tag.m_128471_("ObjectiveIntroShown");
		data.nebdySecretClaimed = tag.m_128471_("NebdySecretClaimed");
		data.tacoBellSecretClaimed = tag.m_128471_("TacoBellSecretClaimed");
		data.okabeCreatorShown = tag.m_128471_("OkabeCreatorShown");
		data.auxiliarySpawnWave = tag.m_128451_("AuxiliarySpawnWave");
		data.activationTick = tag.m_128454_("ActivationTick");
		data.peterSpawnReadyTick = tag.m_128454_("PeterSpawnReadyTick");
		data.dayAnnouncementDay = tag.m_128454_("DayAnnouncementDay");
		data.nightStartedDay = tag.m_128454_("NightStartedDay");
		data.nextForestTrollSpawnTick = tag.m_128454_("NextForestTrollSpawnTick");
		data.nextJumpscareEventTick = tag.m_128454_("NextJumpscareEventTick");
		data.nextStoneWraithCatTick = tag.m_128454_("NextStoneWraithCatTick");
		data.jumpscareEventIndex = tag.m_128451_("JumpscareEventIndex");
		// A missing key falls back to 1.0 before clamping, and a stored value is clamped on the
		// way in. A saved 10.0 loads as 4.0, and a saved 0.1 loads as 0.25.
		data.musicFrequencyMultiplier = clamp(tag.m_128441_("MusicFrequencyMultiplier") ? tag.m_128459_("MusicFrequencyMultiplier") : 1.0D, 0.25D, 4.0D);
		// Same pattern with a lower ceiling: a stored 3.0 loads as 2.5 and an absent key loads as
		// 1.0.
		data.creatureSpawnMultiplier = clamp(tag.m_128441_("CreatureSpawnMultiplier") ? tag.m_128459_("CreatureSpawnMultiplier") : 1.0D, 0.25D, 2.5D);
		data.preferPassiveMusic2 = tag.m_128471_("PreferPassiveMusic2");
		data.preferPassiveMusic4 = tag.m_128471_("PreferPassiveMusic4");
		data.preferPassiveMusic5 = tag.m_128471_("PreferPassiveMusic5");
		data.preferPassiveMusic6 = tag.m_128471_("PreferPassiveMusic6");
		data.preferPassiveMusic3 = tag.m_128471_("PreferPassiveMusic3");
		data.preferRandomMusicPeaceful = tag.m_128471_("PreferRandomMusicPeaceful");
		data.peterBattleTipShown = tag.m_128471_("PeterBattleTipShown");
		data.finalFormSpawned = tag.m_128471_("FinalFormSpawned");
		data.finalFormActive = tag.m_128471_("FinalFormActive");
		data.sleepFreakShown = tag.m_128471_("SleepFreakShown");
		data.smilingEndHelloShown = tag.m_128471_("SmilingEndHelloShown");
		data.smilingEndHelloTick = tag.m_128454_("SmilingEndHelloTick");
		data.wraithCatLureShown = tag.m_128471_("WraithCatLureShown");
		data.wraithCatLureTick = tag.m_128454_("WraithCatLureTick");
		data.earlyWraithCatLureShown = tag.m_128471_("EarlyWraithCatLureShown");
		data.earlyWraithCatLureTick = tag.m_128454_("EarlyWraithCatLureTick");
		data.dayTwoMammothSpawned = tag.m_128471_("DayTwoMammothSpawned");
		data.tragicEndingStarted = tag.m_128471_("TragicEndingStarted");
		data.tragicEndingCompleted = tag.m_128471_("TragicEndingCompleted");
		data.playerDeathRecorded = tag.m_128471_("PlayerDeathRecorded");
		data.tranquilityEndingCompleted = tag.m_128471_("TranquilityEndingCompleted");
		// Only the -1 fields and the two multipliers check for the key with m_128441_ first. Every
		// other field takes the tag's default for an absent key. The integer and tick floors are
		// applied by the setters, not here.
		data.lastCorruptedHuskNight = tag.m_128441_("LastCorruptedHuskNight") ? tag.m_128454_("LastCorruptedHuskNight") : -1L;
		data.lastDayOmenDay = tag.m_128441_("LastDayOmenDay") ? tag.m_128454_("LastDayOmenDay") : -1L;
		data.spawnX = tag.m_128451_("SpawnX");
		data.spawnY = tag.m_128451_("SpawnY");
		data.spawnZ = tag.m_128451_("SpawnZ");
		data.mammothX = tag.m_128451_("MammothX");
		data.mammothY = tag.m_128451_("MammothY");
		data.mammothZ = tag.m_128451_("MammothZ");
		// With the m_128441_ check, an older tag that lacks this key loads as -1 and not 0.
		data.finalFormEntityId = tag.m_128441_("FinalFormEntityId") ? tag.m_128451_("FinalFormEntityId") : -1;
		data.finalFormChatIndex = tag.m_128451_("FinalFormChatIndex");
		data.finalFormDespawnTick = tag.m_128454_("FinalFormDespawnTick");
		data.finalFormNextChatTick = tag.m_128454_("FinalFormNextChatTick");
		data.finalFormNextStepTick = tag.m_128454_("FinalFormNextStepTick");
		data.finalFormSpawnDay = tag.m_128441_("FinalFormSpawnDay") ? tag.m_128454_("FinalFormSpawnDay") : -1L;
		data.nextThreatSignEventTick = tag.m_128454_("NextThreatSignEventTick");
		data.threatSignEventCount = tag.m_128451_("ThreatSignEventCount");

		data.smileyWorldEventShown = tag.m_128471_("SmileyWorldEventShown");
		data.nextHoldingPlayerEventTick = tag.m_128454_("NextHoldingPlayerEventTick");
		data.holdingPlayerEventShown = tag.m_128471_("HoldingPlayerEventShown");
		return data;
	}

	/**
	 * Writes every field on each call, whether or not it changed, and returns the same tag it was
	 * given. The key strings here must match load exactly; a mismatch on one key silently brings
	 * that field back as its default on the next load.
	 */
	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		// Booleans, ints, longs and doubles each use their own typed put, and load reads each key
		// back with the matching typed read.
		tag.m_128379_("Generated", this.generated);
		tag.m_128379_("Active", this.active);
		tag.m_128379_("Defeated", this.defeated);
		tag.m_128379_("AuxiliarySpawnDone", this.auxiliarySpawnDone);
		tag.m_128379_("ObjectiveIntroShown", this.objectiveIntroShown);
		tag.m_128379_("NebdySecretClaimed", this.nebdySecretClaimed);
		tag.m_128379_("TacoBellSecretClaimed", this.tacoBellSecretClaimed);
		tag.m_128379_("OkabeCreatorShown", this.okabeCreatorShown);
		tag.m_128405_("AuxiliarySpawnWave", this.auxiliarySpawnWave);
		tag.m_128356_("ActivationTick", this.activationTick);
		tag.m_128356_("PeterSpawnReadyTick", this.peterSpawnReadyTick);
		tag.m_128356_("DayAnnouncementDay", this.dayAnnouncementDay);
		tag.m_128356_("NightStartedDay", this.nightStartedDay);
		tag.m_128356_("NextForestTrollSpawnTick", this.nextForestTrollSpawnTick);
		tag.m_128356_("NextJumpscareEventTick", this.nextJumpscareEventTick);
		tag.m_128356_("NextStoneWraithCatTick", this.nextStoneWraithCatTick);
		tag.m_128405_("JumpscareEventIndex", this.jumpscareEventIndex);
		// Doubles are written as stored. They are already inside their ranges because both the
		// setters and load clamp them.
		tag.m_128347_("MusicFrequencyMultiplier", this.musicFrequencyMultiplier);
		tag.m_128347_("CreatureSpawnMultiplier", this.creatureSpawnMultiplier);
		tag.m_128379_("PreferPassiveMusic2", this.preferPassiveMusic2);
		tag.m_128379_("PreferPassiveMusic4", this.preferPassiveMusic4);
		tag.m_128379_("PreferPassiveMusic5", this.preferPassiveMusic5);
		tag.m_128379_("PreferPassiveMusic6", this.preferPassiveMusic6);
		tag.m_128379_("PreferPassiveMusic3", this.preferPassiveMusic3);
		tag.m_128379_("PreferRandomMusicPeaceful", this.preferRandomMusicPeaceful);
		tag.m_128379_("PeterBattleTipShown", this.peterBattleTipShown);
		tag.m_128379_("FinalFormSpawned", this.finalFormSpawned);
		tag.m_128379_("FinalFormActive", this.finalFormActive);
		tag.m_128379_("SleepFreakShown", this.sleepFreakShown);
		tag.m_128379_("SmilingEndHelloShown", this.smilingEndHelloShown);
		tag.m_128356_("SmilingEndHelloTick", this.smilingEndHelloTick);
		tag.m_128379_("WraithCatLureShown", this.wraithCatLureShown);
		tag.m_128356_("WraithCatLureTick", this.wraithCatLureTick);
		tag.m_128379_("EarlyWraithCatLureShown", this.earlyWraithCatLureShown);
		tag.m_128356_("EarlyWraithCatLureTick", this.earlyWraithCatLureTick);
		tag.m_128379_("DayTwoMammothSpawned", this.dayTwoMammothSpawned);
		tag.m_128379_("TragicEndingStarted", this.tragicEndingStarted);
		tag.m_128379_("TragicEndingCompleted", this.tragicEndingCompleted);
		tag.m_128379_("PlayerDeathRecorded", this.playerDeathRecorded);
		tag.m_128379_("TranquilityEndingCompleted", this.tranquilityEndingCompleted);
		// The -1 markers are written out explicitly. After the first save the key exists, so load
		// reads back -1 through the m_128441_ branch and the round trip keeps the unset state.
		tag.m_128356_("LastCorruptedHuskNight", this.lastCorruptedHuskNight);
		tag.m_128356_("LastDayOmenDay", this.lastDayOmenDay);
		tag.m_128405_("SpawnX", this.spawnX);
		tag.m_128405_("SpawnY", this.spawnY);
		tag.m_128405_("SpawnZ", this.spawnZ);
		tag.m_128405_("MammothX", this.mammothX);
		tag.m_128405_("MammothY", this.mammothY);
		tag.m_128405_("MammothZ", this.mammothZ);
		// -1 is saved as an ordinary int and comes back unchanged, so an absent final form
		// survives save and load.
		tag.m_128405_("FinalFormEntityId", this.finalFormEntityId);
		tag.m_128405_("FinalFormChatIndex", this.finalFormChatIndex);
		tag.m_128356_("FinalFormDespawnTick", this.finalFormDespawnTick);
		tag.m_128356_("FinalFormNextChatTick", this.finalFormNextChatTick);
		tag.m_128356_("FinalFormNextStepTick", this.finalFormNextStepTick);
		tag.m_128356_("FinalFormSpawnDay", this.finalFormSpawnDay);
		tag.m_128356_("NextThreatSignEventTick", this.nextThreatSignEventTick);
		tag.m_128405_("ThreatSignEventCount", this.threatSignEventCount);
		tag.m_128379_("SmileyWorldEventShown", this.smileyWorldEventShown);
		tag.m_128356_("NextHoldingPlayerEventTick", this.nextHoldingPlayerEventTick);
		tag.m_128379_("HoldingPlayerEventShown", this.holdingPlayerEventShown);
		return tag;
	}

	public boolean isGenerated() {
		return this.generated;
	}

	/**
	 * Pattern shared by every setter: store the value, then call the inherited m_77762_. A field
	 * written directly inside this class skips that call unless the method makes it itself, as
	 * resetSmileyConfig does.
	 */
	public void setGenerated(boolean generated) {
		this.generated = generated;
		this.m_77762_();
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
		this.m_77762_();
	}

	public boolean isDefeated() {
		return this.defeated;
	}

	public void setDefeated(boolean defeated) {
		this.defeated = defeated;
		this.m_77762_();
	}

	public long getPeterSpawnReadyTick() {
		return this.peterSpawnReadyTick;
	}

	public void setPeterSpawnReadyTick(long peterSpawnReadyTick) {
		this.peterSpawnReadyTick = peterSpawnReadyTick;
		this.m_77762_();
	}

	public boolean isAuxiliarySpawnDone() {
		return this.auxiliarySpawnDone;
	}

	public void setAuxiliarySpawnDone(boolean auxiliarySpawnDone) {
		this.auxiliarySpawnDone = auxiliarySpawnDone;
		this.m_77762_();
	}

	public boolean isObjectiveIntroShown() {
		return this.objectiveIntroShown;
	}

	public void setObjectiveIntroShown(boolean objectiveIntroShown) {
		this.objectiveIntroShown = objectiveIntroShown;
		this.m_77762_();
	}

	public boolean isNebdySecretClaimed() {
		return this.nebdySecretClaimed;
	}

	public void setNebdySecretClaimed(boolean nebdySecretClaimed) {
		this.nebdySecretClaimed = nebdySecretClaimed;
		this.m_77762_();
	}

	public boolean isTacoBellSecretClaimed() {
		return this.tacoBellSecretClaimed;
	}

	public void setTacoBellSecretClaimed(boolean tacoBellSecretClaimed) {
		this.tacoBellSecretClaimed = tacoBellSecretClaimed;
		this.m_77762_();
	}

	public boolean isOkabeCreatorShown() {
		return this.okabeCreatorShown;
	}

	public void setOkabeCreatorShown(boolean okabeCreatorShown) {
		this.okabeCreatorShown = okabeCreatorShown;
		this.m_77762_();
	}

	public int getAuxiliarySpawnWave() {
		return this.auxiliarySpawnWave;
	}

	/**
	 * Negative input is floored: setAuxiliarySpawnWave(-2) stores 0 and setAuxiliarySpawnWave(3)
	 * stores 3.
	 */
	public void setAuxiliarySpawnWave(int auxiliarySpawnWave) {
		this.auxiliarySpawnWave = Math.max(0, auxiliarySpawnWave);
		this.m_77762_();
	}

	public long getActivationTick() {
		return this.activationTick;
	}

	/**
	 * No floor is applied here, unlike the next-event tick setters, so any long is stored as
	 * given.
	 */
	public void setActivationTick(long activationTick) {
		this.activationTick = activationTick;
		this.m_77762_();
	}

	public long getNightStartedDay() {
		return this.nightStartedDay;
	}

	public long getDayAnnouncementDay() {
		return this.dayAnnouncementDay;
	}

	public void setDayAnnouncementDay(long dayAnnouncementDay) {
		this.dayAnnouncementDay = dayAnnouncementDay;
		this.m_77762_();
	}

	/**
	 * Declared after the day announcement methods but independent of them: setting one day value
	 * never changes the other.
	 */
	public void setNightStartedDay(long nightStartedDay) {
		this.nightStartedDay = nightStartedDay;
		this.m_77762_();
	}

	public long getNextForestTrollSpawnTick() {
		return this.nextForestTrollSpawnTick;
	}

	public void setNextForestTrollSpawnTick(long nextForestTrollSpawnTick) {
		this.nextForestTrollSpawnTick = nextForestTrollSpawnTick;
		this.m_77762_();
	}

	public long getNextJumpscareEventTick() {
		return this.nextJumpscareEventTick;
	}

	public void setNextJumpscareEventTick(long nextJumpscareEventTick) {
		// Tick schedules are floored at 0: setNextJumpscareEventTick(-20) stores 0 and
		// setNextJumpscareEventTick(1200) stores 1200.
		this.nextJumpscareEventTick = Math.max(0L, nextJumpscareEventTick);
		this.m_77762_();
	}

	public int getJumpscareEventIndex() {
		return this.jumpscareEventIndex;
	}

	/**
	 * The index is floored at 0, so a decrement below zero stores 0 rather than a negative index.
	 */
	public void setJumpscareEventIndex(int jumpscareEventIndex) {
		this.jumpscareEventIndex = Math.max(0, jumpscareEventIndex);
		this.m_77762_();
	}

	public long getNextStoneWraithCatTick() {
		return this.nextStoneWraithCatTick;
	}

	public void setNextStoneWraithCatTick(long nextStoneWraithCatTick) {
		this.nextStoneWraithCatTick = Math.max(0L, nextStoneWraithCatTick);
		this.m_77762_();
	}

	public double getMusicFrequencyMultiplier() {
		return this.musicFrequencyMultiplier;
	}

	/**
	 * Uses the same range as load: 5.0 is stored as 4.0, 0.1 as 0.25 and 2.0 unchanged.
	 */
	public void setMusicFrequencyMultiplier(double musicFrequencyMultiplier) {
		this.musicFrequencyMultiplier = clamp(musicFrequencyMultiplier, 0.25D, 4.0D);
		this.m_77762_();
	}

	public double getCreatureSpawnMultiplier() {
		return this.creatureSpawnMultiplier;
	}

	/**
	 * A narrower ceiling than music: 3.0 is stored as 2.5 and 0.25 is kept as the lowest allowed
	 * value.
	 */
	public void setCreatureSpawnMultiplier(double creatureSpawnMultiplier) {
		this.creatureSpawnMultiplier = clamp(creatureSpawnMultiplier, 0.25D, 2.5D);
		this.m_77762_();
	}

	public boolean isPreferPassiveMusic2() {
		return this.preferPassiveMusic2;
	}

	public void setPreferPassiveMusic2(boolean preferPassiveMusic2) {
		this.preferPassiveMusic2 = preferPassiveMusic2;
		this.m_77762_();
	}

	public boolean isPreferPassiveMusic4() {
		return this.preferPassiveMusic4;
	}

	public void setPreferPassiveMusic4(boolean preferPassiveMusic4) {
		this.preferPassiveMusic4 = preferPassiveMusic4;
		this.m_77762_();
	}

	public boolean isPreferPassiveMusic5() {
		return this.preferPassiveMusic5;
	}

	public void setPreferPassiveMusic5(boolean preferPassiveMusic5) {
		this.preferPassiveMusic5 = preferPassiveMusic5;
		this.m_77762_();
	}

	public boolean isPreferPassiveMusic6() {
		return this.preferPassiveMusic6;
	}

	public void setPreferPassiveMusic6(boolean preferPassiveMusic6) {
		this.preferPassiveMusic6 = preferPassiveMusic6;
		this.m_77762_();
	}

	public boolean isPreferPassiveMusic3() {
		return this.preferPassiveMusic3;
	}

	public void setPreferPassiveMusic3(boolean preferPassiveMusic3) {
		this.preferPassiveMusic3 = preferPassiveMusic3;
		this.m_77762_();
	}

	public boolean isPreferRandomMusicPeaceful() {
		return this.preferRandomMusicPeaceful;
	}

	public void setPreferRandomMusicPeaceful(boolean preferRandomMusicPeaceful) {
		this.preferRandomMusicPeaceful = preferRandomMusicPeaceful;
		this.m_77762_();
	}

	public boolean isPeterBattleTipShown() {
		return this.peterBattleTipShown;
	}

	public void setPeterBattleTipShown(boolean peterBattleTipShown) {
		this.peterBattleTipShown = peterBattleTipShown;
		this.m_77762_();
	}

	public boolean isFinalFormSpawned() {
		return this.finalFormSpawned;
	}

	public void setFinalFormSpawned(boolean finalFormSpawned) {
		this.finalFormSpawned = finalFormSpawned;
		this.m_77762_();
	}

	public boolean isFinalFormActive() {
		return this.finalFormActive;
	}

	public void setFinalFormActive(boolean finalFormActive) {
		this.finalFormActive = finalFormActive;
		this.m_77762_();
	}

	public boolean isSleepFreakShown() {
		return this.sleepFreakShown;
	}

	public void setSleepFreakShown(boolean sleepFreakShown) {
		this.sleepFreakShown = sleepFreakShown;
		this.m_77762_();
	}

	public boolean isSmilingEndHelloShown() {
		return this.smilingEndHelloShown;
	}

	public void setSmilingEndHelloShown(boolean smilingEndHelloShown) {
		this.smilingEndHelloShown = smilingEndHelloShown;
		this.m_77762_();
	}

	public long getSmilingEndHelloTick() {
		return this.smilingEndHelloTick;
	}

	/**
	 * Like the other scheduled ticks, a negative value is stored as 0.
	 */
	public void setSmilingEndHelloTick(long smilingEndHelloTick) {
		this.smilingEndHelloTick = Math.max(0L, smilingEndHelloTick);
		this.m_77762_();
	}

	public boolean isWraithCatLureShown() {
		return this.wraithCatLureShown;
	}

	public void setWraithCatLureShown(boolean wraithCatLureShown) {
		this.wraithCatLureShown = wraithCatLureShown;
		this.m_77762_();
	}

	public long getWraithCatLureTick() {
		return this.wraithCatLureTick;
	}

	public void setWraithCatLureTick(long wraithCatLureTick) {
		this.wraithCatLureTick = Math.max(0L, wraithCatLureTick);
		this.m_77762_();
	}

	public boolean isEarlyWraithCatLureShown() {
		return this.earlyWraithCatLureShown;
	}

	public void setEarlyWraithCatLureShown(boolean earlyWraithCatLureShown) {
		this.earlyWraithCatLureShown = earlyWraithCatLureShown;
		this.m_77762_();
	}

	public long getEarlyWraithCatLureTick() {
		return this.earlyWraithCatLureTick;
	}

	public void setEarlyWraithCatLureTick(long earlyWraithCatLureTick) {
		this.earlyWraithCatLureTick = Math.max(0L, earlyWraithCatLureTick);
		this.m_77762_();
	}

	public boolean isDayTwoMammothSpawned() {
		return this.dayTwoMammothSpawned;
	}

	public void setDayTwoMammothSpawned(boolean dayTwoMammothSpawned) {
		this.dayTwoMammothSpawned = dayTwoMammothSpawned;
		this.m_77762_();
	}

	public boolean isTragicEndingStarted() {
		return this.tragicEndingStarted;
	}

	public void setTragicEndingStarted(boolean tragicEndingStarted) {
		this.tragicEndingStarted = tragicEndingStarted;
		this.m_77762_();
	}

	public boolean isTragicEndingCompleted() {
		return this.tragicEndingCompleted;
	}

	public void setTragicEndingCompleted(boolean tragicEndingCompleted) {
		this.tragicEndingCompleted = tragicEndingCompleted;
		this.m_77762_();
	}

	public boolean hasPlayerDeathRecorded() {
		return this.playerDeathRecorded;
	}

	public void setPlayerDeathRecorded(boolean playerDeathRecorded) {
		this.playerDeathRecorded = playerDeathRecorded;
		this.m_77762_();
	}

	public boolean isTranquilityEndingCompleted() {
		return this.tranquilityEndingCompleted;
	}

	public void setTranquilityEndingCompleted(boolean tranquilityEndingCompleted) {
		this.tranquilityEndingCompleted = tranquilityEndingCompleted;
		this.m_77762_();
	}

	public long getLastCorruptedHuskNight() {
		return this.lastCorruptedHuskNight;
	}

	/**
	 * Not floored, so passing -1 returns the field to its unset marker.
	 */
	public void setLastCorruptedHuskNight(long lastCorruptedHuskNight) {
		this.lastCorruptedHuskNight = lastCorruptedHuskNight;
		this.m_77762_();
	}

	public long getLastDayOmenDay() {
		return this.lastDayOmenDay;
	}

	/**
	 * Also unfloored, so -1 can be written back to mark that no day is recorded.
	 */
	public void setLastDayOmenDay(long lastDayOmenDay) {
		this.lastDayOmenDay = lastDayOmenDay;
		this.m_77762_();
	}

	public int getFinalFormEntityId() {
		return this.finalFormEntityId;
	}

	/**
	 * Accepts -1 to clear the stored id. No other value is treated specially here.
	 */
	public void setFinalFormEntityId(int finalFormEntityId) {
		this.finalFormEntityId = finalFormEntityId;
		this.m_77762_();
	}

	public int getFinalFormChatIndex() {
		return this.finalFormChatIndex;
	}

	/**
	 * Floored at 0: setFinalFormChatIndex(-1) stores 0.
	 */
	public void setFinalFormChatIndex(int finalFormChatIndex) {
		this.finalFormChatIndex = Math.max(0, finalFormChatIndex);
		this.m_77762_();
	}

	public long getFinalFormDespawnTick() {
		return this.finalFormDespawnTick;
	}

	/**
	 * The final-form despawn, chat and step ticks are all floored at 0, the same as the other
	 * scheduled ticks.
	 */
	public void setFinalFormDespawnTick(long finalFormDespawnTick) {
		this.finalFormDespawnTick = Math.max(0L, finalFormDespawnTick);
		this.m_77762_();
	}

	public long getFinalFormNextChatTick() {
		return this.finalFormNextChatTick;
	}

	public void setFinalFormNextChatTick(long finalFormNextChatTick) {
		this.finalFormNextChatTick = Math.max(0L, finalFormNextChatTick);
		this.m_77762_();
	}

	public long getFinalFormNextStepTick() {
		return this.finalFormNextStepTick;
	}

	public void setFinalFormNextStepTick(long finalFormNextStepTick) {
		this.finalFormNextStepTick = Math.max(0L, finalFormNextStepTick);
		this.m_77762_();
	}

	public long getFinalFormSpawnDay() {
		return this.finalFormSpawnDay;
	}

	/**
	 * Not floored, so -1 can be set to return to the "no spawn day" state that load also uses.
	 */
	public void setFinalFormSpawnDay(long finalFormSpawnDay) {
		this.finalFormSpawnDay = finalFormSpawnDay;
		this.m_77762_();
	}

	public long getNextThreatSignEventTick() {
		return this.nextThreatSignEventTick;
	}

	public void setNextThreatSignEventTick(long nextThreatSignEventTick) {
		this.nextThreatSignEventTick = Math.max(0L, nextThreatSignEventTick);
		this.m_77762_();
	}

	public int getThreatSignEventCount() {
		return this.threatSignEventCount;
	}

	/**
	 * The count is floored at 0, so it never drops below zero through this setter.
	 */
	public void setThreatSignEventCount(int threatSignEventCount) {
		this.threatSignEventCount = Math.max(0, threatSignEventCount);
		this.m_77762_();
	}

	public boolean isSmileyWorldEventShown() {
		return this.smileyWorldEventShown;
	}

	public void setSmileyWorldEventShown(boolean smileyWorldEventShown) {
		this.smileyWorldEventShown = smileyWorldEventShown;
		this.m_77762_();
	}

	public long getNextHoldingPlayerEventTick() {
		return this.nextHoldingPlayerEventTick;
	}

	public void setNextHoldingPlayerEventTick(long nextHoldingPlayerEventTick) {
		this.nextHoldingPlayerEventTick = Math.max(0L, nextHoldingPlayerEventTick);
		this.m_77762_();
	}

	public boolean isHoldingPlayerEventShown() {
		return this.holdingPlayerEventShown;
	}

	public void setHoldingPlayerEventShown(boolean holdingPlayerEventShown) {
		this.holdingPlayerEventShown = holdingPlayerEventShown;
		this.m_77762_();
	}

	/**
	 * Resets only the two multipliers and the music preference flags to their new-world defaults,
	 * leaving progress flags, ticks and positions untouched. It writes the fields directly, so no
	 * clamping runs, and makes one m_77762_ call after all eight writes.
	 */
	public void resetSmileyConfig() {
		this.musicFrequencyMultiplier = 1.0D;
		this.creatureSpawnMultiplier = 1.0D;
		this.preferPassiveMusic2 = false;
		this.preferPassiveMusic4 = false;
		this.preferPassiveMusic5 = false;
		this.preferPassiveMusic6 = false;
		this.preferPassiveMusic3 = false;
		this.preferRandomMusicPeaceful = false;
		this.m_77762_();
	}

	/**
	 * Reports a position only when at least one coordinate is non-zero. setSpawnPos(new
	 * BlockPos(0, 0, 0)) stores the origin, and this then returns false as if nothing had been
	 * set.
	 */
	public boolean hasSpawnPos() {
		return this.spawnX != 0 || this.spawnY != 0 || this.spawnZ != 0;
	}

	/**
	 * Builds a new BlockPos on every call. When nothing is set it returns the origin, so callers
	 * check hasSpawnPos first.
	 */
	public BlockPos getSpawnPos() {
		return new BlockPos(this.spawnX, this.spawnY, this.spawnZ);
	}

	/**
	 * Copies the three coordinates out of pos, so later changes to a mutable pos passed in do not
	 * reach the stored values. A null pos throws before any field changes.
	 */
	public void setSpawnPos(BlockPos pos) {
		this.spawnX = pos.m_123341_();
		this.spawnY = pos.m_123342_();
		this.spawnZ = pos.m_123343_();
		this.m_77762_();
	}

	/**
	 * Same all-zero rule as hasSpawnPos, applied to the mammoth coordinates.
	 */
	public boolean hasMammothSpawnPos() {
		return this.mammothX != 0 || this.mammothY != 0 || this.mammothZ != 0;
	}

	public BlockPos getMammothSpawnPos() {
		return new BlockPos(this.mammothX, this.mammothY, this.mammothZ);
	}

	/**
	 * Stores copies of the coordinates, then calls m_77762_ once after all three writes.
	 */
	public void setMammothSpawnPos(BlockPos pos) {
		this.mammothX = pos.m_123341_();
		this.mammothY = pos.m_123342_();
		this.mammothZ = pos.m_123343_();
		this.m_77762_();
	}

	/**
	 * Applies min first, then max: clamp(0.1, 0.25, 4.0) gives min(4.0, 0.1) = 0.1, then max(0.25,
	 * 0.1) = 0.25. The callers always pass min below max.
	 */
	private static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}
}
