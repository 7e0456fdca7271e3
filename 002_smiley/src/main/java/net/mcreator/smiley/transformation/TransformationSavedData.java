/*
 * Stores per-world flags for the mod's scripted events (the day 3 and day 4 transformations, a
 * sleeping cinematic, a message and a "behind you" event) as saved data. get returns the instance
 * kept under DATA_NAME, building it with load from a stored tag or with the no-argument
 * constructor, where every flag starts false. Every setter changes its field and then calls the
 * inherited m_77762_. The save method writes the same keys load reads, plus an older "Triggered"
 * key tied to the day 4 flag.
 */
package net.mcreator.smiley.transformation;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class TransformationSavedData extends SavedData {
	private static final String DATA_NAME = "smiley_transformation_event";

	private boolean transformationDay3Triggered;
	private boolean transformationDay4Triggered;
	private boolean sleepingCinematicDone;
	private boolean smellzzyMessageDone;
	private boolean behindYouTriggered;

	public static TransformationSavedData get(ServerLevel level) {
		return level.m_8895_().m_164861_(TransformationSavedData::load, TransformationSavedData::new, DATA_NAME);
	}

	public static TransformationSavedData load(CompoundTag tag) {
		TransformationSavedData data = new TransformationSavedData();
		data.transformationDay3Triggered = tag.m_128471_("TransformationDay3Triggered");
		// "Triggered" is the older single flag, kept as the day 4 state
		data.transformationDay4Triggered = tag.m_128471_("TransformationDay4Triggered") || tag.m_128471_("Triggered");
		data.sleepingCinematicDone = tag.m_128471_("SleepingCinematicDone");
		// This field is stored under the key "ExampleUserMessageDone", and the save method uses
		// the same key, so the two strings must change together.
		data.smellzzyMessageDone = tag.m_128471_("ExampleUserMessageDone");
		data.behindYouTriggered = tag.m_128471_("BehindYouTriggered");
		return data;
	}

	/**
	 * True if either day's transformation has fired.
	 */
	public boolean isTriggered() {
		return this.transformationDay3Triggered || this.transformationDay4Triggered;
	}

	/**
	 * Sets both days at once, so after setTriggered(false) neither day counts as triggered.
	 */
	public void setTriggered(boolean triggered) {
		this.transformationDay3Triggered = triggered;
		this.transformationDay4Triggered = triggered;
		this.m_77762_();
	}

	/**
	 * Any day other than 3 or 4 reports true, so a query for day 5 sees that day as already done.
	 */
	public boolean isTransformationTriggeredForDay(long day) {
		if (day == 3L)
			return this.transformationDay3Triggered;
		if (day == 4L)
			return this.transformationDay4Triggered;
		return true;
	}

	/**
	 * For days other than 3 or 4 no flag changes, but m_77762_ is still called.
	 */
	public void setTransformationTriggeredForDay(long day, boolean triggered) {
		if (day == 3L) {
			this.transformationDay3Triggered = triggered;
		} else if (day == 4L) {
			this.transformationDay4Triggered = triggered;
		}
		this.m_77762_();
	}

	public boolean isSleepingCinematicDone() {
		return this.sleepingCinematicDone;
	}

	public void setSleepingCinematicDone(boolean sleepingCinematicDone) {
		this.sleepingCinematicDone = sleepingCinematicDone;
		this.m_77762_();
	}

	public boolean isSmellzzyMessageDone() {
		return this.smellzzyMessageDone;
	}

	public void setSmellzzyMessageDone(boolean smellzzyMessageDone) {
		this.smellzzyMessageDone = smellzzyMessageDone;
		this.m_77762_();
	}

	public boolean isBehindYouTriggered() {
		return this.behindYouTriggered;
	}

	public void setBehindYouTriggered(boolean behindYouTriggered) {
		this.behindYouTriggered = behindYouTriggered;
		this.m_77762_();
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		// Writing day 4 under the older key as well keeps the two keys equal, so the OR in load
		// returns the same value after a reload.
		tag.m_128379_("Triggered", this.transformationDay4Triggered);
		tag.m_128379_("TransformationDay3Triggered", this.transformationDay3Triggered);
		tag.m_128379_("TransformationDay4Triggered", this.transformationDay4Triggered);
		tag.m_128379_("SleepingCinematicDone", this.sleepingCinematicDone);
		tag.m_128379_("ExampleUserMessageDone", this.smellzzyMessageDone);
		tag.m_128379_("BehindYouTriggered", this.behindYouTriggered);
		return tag;
	}
}
