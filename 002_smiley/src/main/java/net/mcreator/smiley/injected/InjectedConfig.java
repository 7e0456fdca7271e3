/*
 * Holds the mod's extra settings as two Forge config specs, one common and one client, each built
 * once in the static initializer and tied to its own TOML file once register passes it to the mod
 * loading context. Gameplay code reads values through the static getters. Some getters combine two
 * entries, either a master switch with a sub-switch or a min/max pair that is reordered on read.
 * The snapshot classes copy every value into plain immutable fields and can write them back. The
 * common snapshot is clamped before it is applied, and either spec is saved to disk only if Forge
 * has already loaded it.
 */
package net.mcreator.smiley.injected;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

/**
 * All state is static and shared by every caller in the process. The spec objects below are what
 * Forge loads and saves, while the COMMON and CLIENT holders expose the live value handles read
 * from those specs.
 */
public final class InjectedConfig {
	/**
	 * These are the names under which register asks Forge to store each spec. Renaming one makes
	 * Forge use a fresh file, so values saved under the old name are no longer read.
	 */
	private static final String COMMON_FILE_NAME = "smiley-injected-common.toml";
	private static final String CLIENT_FILE_NAME = "smiley-injected-client.toml";

	/**
	 * Guards register so that a second call does nothing instead of handing Forge the same specs
	 * again.
	 */
	private static boolean registered;

	public static final Common COMMON;
	public static final ForgeConfigSpec COMMON_SPEC;
	public static final Client CLIENT;
	public static final ForgeConfigSpec CLIENT_SPEC;

	static {
		// configure runs the Common constructor with a fresh builder, builds the spec from
		// everything that constructor defined, and returns both. The holder's value handles read
		// through that spec, so each pair is split only into the two matching fields.
		Pair<Common, ForgeConfigSpec> commonPair = new ForgeConfigSpec.Builder().configure(Common::new);
		COMMON = commonPair.getLeft();
		COMMON_SPEC = commonPair.getRight();

		Pair<Client, ForgeConfigSpec> clientPair = new ForgeConfigSpec.Builder().configure(Client::new);
		CLIENT = clientPair.getLeft();
		CLIENT_SPEC = clientPair.getRight();
	}

	private InjectedConfig() {
	}

	/**
	 * The flag is set before the registerConfig calls, so any later call returns at once and both
	 * specs are registered exactly once per run.
	 */
	public static void register() {
		if (registered)
			return;
		registered = true;
		// Forge loads a COMMON config on both physical sides and a CLIENT config only on the
		// physical client. That is why the toggles are split across two specs.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, COMMON_SPEC, COMMON_FILE_NAME);
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, CLIENT_SPEC, CLIENT_FILE_NAME);
	}

	public static boolean areSpecialServerSoundsEnabled() {
		return COMMON.enableSpecialSoundEvents.get();
	}

	/**
	 * Both switches must be on. If the master switch is false and the sub-switch is true, the
	 * result is false, so turning off the master silences these sounds without changing the
	 * sub-switch.
	 */
	public static boolean areBlockBreakingSoundsEnabled() {
		return COMMON.enableSpecialSoundEvents.get() && COMMON.enableBlockBreakingSounds.get();
	}

	public static boolean isFirstMineScareEnabled() {
		return COMMON.enableFirstMineScare.get();
	}

	public static boolean isWraithCatNightScareEnabled() {
		return COMMON.enableWraithCatNightScare.get();
	}

	public static boolean isMobCollisionDarknessEnabled() {
		return COMMON.enableMobCollisionDarkness.get();
	}

	public static boolean isDayBasedSpawnsEnabled() {
		return COMMON.enableDayBasedSpawns.get();
	}

	/**
	 * Both tragic getters read the pair and reorder it on every call. A file holding min 7 and max
	 * 3 still yields the range 3 to 7, while the stored values themselves stay swapped.
	 */
	public static int getTragicEndingMinDay() {
		return Math.min(COMMON.tragicEndingMinDay.get(), COMMON.tragicEndingMaxDay.get());
	}

	public static int getTragicEndingMaxDay() {
		return Math.max(COMMON.tragicEndingMinDay.get(), COMMON.tragicEndingMaxDay.get());
	}

	public static int getTranquilityEndingDay() {
		return COMMON.tranquilityEndingDay.get();
	}

	public static int getDaySpawnIntervalTicks() {
		return COMMON.daySpawnIntervalTicks.get();
	}

	/**
	 * Returns the stored minimum unchanged; only the maximum below is adjusted against it.
	 */
	public static double getDaySpawnRadiusMin() {
		return COMMON.daySpawnRadiusMin.get();
	}

	/**
	 * The maximum is never below the minimum. With min 50 and max 30 this returns 50, so the spawn
	 * distance collapses to a single value instead of forming an inverted range.
	 */
	public static double getDaySpawnRadiusMax() {
		return Math.max(COMMON.daySpawnRadiusMin.get(), COMMON.daySpawnRadiusMax.get());
	}

	public static double getNearbyMonsterRadius() {
		return COMMON.nearbyMonsterRadius.get();
	}

	/**
	 * The three cap entries are returned exactly as stored. This class does not combine the base,
	 * the two-day bonus and the bonus ceiling into a single cap.
	 */
	public static int getPreTranquilityMonsterCapBase() {
		return COMMON.preTranquilityMonsterCapBase.get();
	}

	public static int getPreTranquilityMonsterCapBonusEveryTwoDays() {
		return COMMON.preTranquilityMonsterCapBonusEveryTwoDays.get();
	}

	public static int getPreTranquilityMonsterCapBonusMax() {
		return COMMON.preTranquilityMonsterCapBonusMax.get();
	}

	public static int getPostTranquilityMonsterCap() {
		return COMMON.postTranquilityMonsterCap.get();
	}

	/**
	 * The chance entries are bounded to 0.0 through 1.0 by their defined ranges. Unlike the radius
	 * pair, these getters do not force the maximum to be at least the base; only normalized does
	 * that when a snapshot is applied.
	 */
	public static double getPreTranquilitySpawnChanceBase() {
		return COMMON.preTranquilitySpawnChanceBase.get();
	}

	public static double getPreTranquilitySpawnChancePerDay() {
		return COMMON.preTranquilitySpawnChancePerDay.get();
	}

	public static double getPreTranquilitySpawnChanceMax() {
		return COMMON.preTranquilitySpawnChanceMax.get();
	}

	public static double getPostTranquilitySpawnChance() {
		return COMMON.postTranquilitySpawnChance.get();
	}

	/**
	 * The client getters read the CLIENT spec, which Forge fills from its file only on the
	 * physical client.
	 */
	public static boolean isSanityOverlayEnabled() {
		return CLIENT.enableSanityOverlay.get();
	}

	public static boolean isDayTimerOverlayEnabled() {
		return CLIENT.enableDayTimerOverlay.get();
	}

	public static boolean areSpecialClientSoundsEnabled() {
		return CLIENT.enableSpecialClientSounds.get();
	}

	/**
	 * Night music and the sanity whisper follow the same master-switch rule as block breaking
	 * sounds. When enableSpecialClientSounds is false, both return false no matter what their own
	 * entries hold.
	 */
	public static boolean isNightMusicEnabled() {
		return CLIENT.enableSpecialClientSounds.get() && CLIENT.enableNightMusic.get();
	}

	public static boolean isSanityWhisperEnabled() {
		return CLIENT.enableSpecialClientSounds.get() && CLIENT.enableSanityWhisper.get();
	}

	public static boolean isCustomStatusHudEnabled() {
		return CLIENT.enableCustomStatusHud.get();
	}

	public static boolean isTemperatureFeatureEnabled() {
		return CLIENT.enableTemperatureFeature.get();
	}

	public static boolean isScrapOverlayEnabled() {
		return CLIENT.enableScrapOverlay.get();
	}

	public static boolean isSprintBarEnabled() {
		return CLIENT.enableSprintBar.get();
	}

	/**
	 * Copies the raw stored values with no reordering or clamping, so a swapped tragic pair stays
	 * swapped in the snapshot. The argument order must match the CommonSnapshot constructor
	 * exactly, because many adjacent parameters share a type and a misplaced one would still
	 * compile.
	 */
	public static CommonSnapshot createCommonSnapshot() {
		return new CommonSnapshot(
				COMMON.enableSpecialSoundEvents.get(), COMMON.enableBlockBreakingSounds.get(),
				COMMON.enableFirstMineScare.get(), COMMON.enableWraithCatNightScare.get(),
				COMMON.enableMobCollisionDarkness.get(), COMMON.enableDayBasedSpawns.get(),
				COMMON.tragicEndingMinDay.get(), COMMON.tragicEndingMaxDay.get(), COMMON.tranquilityEndingDay.get(),
				COMMON.daySpawnIntervalTicks.get(), COMMON.daySpawnRadiusMin.get(), COMMON.daySpawnRadiusMax.get(),
				COMMON.nearbyMonsterRadius.get(), COMMON.preTranquilityMonsterCapBase.get(),
				COMMON.preTranquilityMonsterCapBonusEveryTwoDays.get(), COMMON.preTranquilityMonsterCapBonusMax.get(),
				COMMON.postTranquilityMonsterCap.get(), COMMON.preTranquilitySpawnChanceBase.get(),
				COMMON.preTranquilitySpawnChancePerDay.get(), COMMON.preTranquilitySpawnChanceMax.get(),
				COMMON.postTranquilitySpawnChance.get());
	}

	/**
	 * Copies the nine client booleans in constructor order. Since every parameter is a boolean,
	 * two swapped arguments would compile and silently exchange two toggles.
	 */
	public static ClientSnapshot createClientSnapshot() {
		return new ClientSnapshot(
				CLIENT.enableSanityOverlay.get(), CLIENT.enableDayTimerOverlay.get(),
				CLIENT.enableSpecialClientSounds.get(), CLIENT.enableNightMusic.get(),
				CLIENT.enableSanityWhisper.get(), CLIENT.enableCustomStatusHud.get(),
				CLIENT.enableTemperatureFeature.get(), CLIENT.enableScrapOverlay.get(),
				CLIENT.enableSprintBar.get());
	}

	/**
	 * A null snapshot is ignored. Otherwise every common entry is overwritten with the normalized
	 * values and the spec is saved once at the end.
	 */
	public static void applyCommonSnapshot(CommonSnapshot snapshot) {
		if (snapshot == null)
			return;
		// Normalizing first keeps each value inside the bounds declared by its defineInRange and
		// keeps the dependent pairs ordered before anything reaches the live config. For example,
		// a tragic pair of 12 and 5 is stored as 5 and 12.
		CommonSnapshot normalized = snapshot.normalized();
		COMMON.enableSpecialSoundEvents.set(normalized.enableSpecialSoundEvents);
		COMMON.enableBlockBreakingSounds.set(normalized.enableBlockBreakingSounds);
		COMMON.enableFirstMineScare.set(normalized.enableFirstMineScare);
		COMMON.enableWraithCatNightScare.set(normalized.enableWraithCatNightScare);
		COMMON.enableMobCollisionDarkness.set(normalized.enableMobCollisionDarkness);
		COMMON.enableDayBasedSpawns.set(normalized.enableDayBasedSpawns);
		COMMON.tragicEndingMinDay.set(normalized.tragicEndingMinDay);
		COMMON.tragicEndingMaxDay.set(normalized.tragicEndingMaxDay);
		COMMON.tranquilityEndingDay.set(normalized.tranquilityEndingDay);
		COMMON.daySpawnIntervalTicks.set(normalized.daySpawnIntervalTicks);
		COMMON.daySpawnRadiusMin.set(normalized.daySpawnRadiusMin);
		COMMON.daySpawnRadiusMax.set(normalized.daySpawnRadiusMax);
		COMMON.nearbyMonsterRadius.set(normalized.nearbyMonsterRadius);
		COMMON.preTranquilityMonsterCapBase.set(normalized.preTranquilityMonsterCapBase);
		COMMON.preTranquilityMonsterCapBonusEveryTwoDays.set(normalized.preTranquilityMonsterCapBonusEveryTwoDays);
		COMMON.preTranquilityMonsterCapBonusMax.set(normalized.preTranquilityMonsterCapBonusMax);
		COMMON.postTranquilityMonsterCap.set(normalized.postTranquilityMonsterCap);
		COMMON.preTranquilitySpawnChanceBase.set(normalized.preTranquilitySpawnChanceBase);
		COMMON.preTranquilitySpawnChancePerDay.set(normalized.preTranquilitySpawnChancePerDay);
		COMMON.preTranquilitySpawnChanceMax.set(normalized.preTranquilitySpawnChanceMax);
		COMMON.postTranquilitySpawnChance.set(normalized.postTranquilitySpawnChance);
		// The save runs after all the sets, so the file is written once with the whole snapshot
		// rather than once per entry.
		saveLoaded(COMMON_SPEC);
	}

	/**
	 * A null snapshot is ignored. No normalization is needed here because every client field is a
	 * boolean and any combination is a valid setting.
	 */
	public static void applyClientSnapshot(ClientSnapshot snapshot) {
		if (snapshot == null)
			return;
		CLIENT.enableSanityOverlay.set(snapshot.enableSanityOverlay);
		CLIENT.enableDayTimerOverlay.set(snapshot.enableDayTimerOverlay);
		CLIENT.enableSpecialClientSounds.set(snapshot.enableSpecialClientSounds);
		CLIENT.enableNightMusic.set(snapshot.enableNightMusic);
		CLIENT.enableSanityWhisper.set(snapshot.enableSanityWhisper);
		CLIENT.enableCustomStatusHud.set(snapshot.enableCustomStatusHud);
		CLIENT.enableTemperatureFeature.set(snapshot.enableTemperatureFeature);
		CLIENT.enableScrapOverlay.set(snapshot.enableScrapOverlay);
		CLIENT.enableSprintBar.set(snapshot.enableSprintBar);
		saveLoaded(CLIENT_SPEC);
	}

	/**
	 * Saving is skipped when Forge has not loaded the spec yet, because an unloaded spec has no
	 * backing file to write. In that case this call leaves the disk unchanged.
	 */
	private static void saveLoaded(ForgeConfigSpec spec) {
		if (spec.isLoaded())
			spec.save();
	}

	/**
	 * An immutable copy of every common entry that is detached from the live config. It can be
	 * held or passed around and later written back through applyCommonSnapshot.
	 */
	public static final class CommonSnapshot {
		public final boolean enableSpecialSoundEvents;
		public final boolean enableBlockBreakingSounds;
		public final boolean enableFirstMineScare;
		public final boolean enableWraithCatNightScare;
		public final boolean enableMobCollisionDarkness;
		public final boolean enableDayBasedSpawns;
		public final int tragicEndingMinDay;
		public final int tragicEndingMaxDay;
		public final int tranquilityEndingDay;
		public final int daySpawnIntervalTicks;
		public final double daySpawnRadiusMin;
		public final double daySpawnRadiusMax;
		public final double nearbyMonsterRadius;
		public final int preTranquilityMonsterCapBase;
		public final int preTranquilityMonsterCapBonusEveryTwoDays;
		public final int preTranquilityMonsterCapBonusMax;
		public final int postTranquilityMonsterCap;
		public final double preTranquilitySpawnChanceBase;
		public final double preTranquilitySpawnChancePerDay;
		public final double preTranquilitySpawnChanceMax;
		public final double postTranquilitySpawnChance;

		/**
		 * Stores the arguments exactly as given, with no range checks. Call normalized to get a
		 * copy that is clamped and ordered.
		 */
		public CommonSnapshot(boolean enableSpecialSoundEvents, boolean enableBlockBreakingSounds,
				boolean enableFirstMineScare, boolean enableWraithCatNightScare, boolean enableMobCollisionDarkness,
				boolean enableDayBasedSpawns, int tragicEndingMinDay, int tragicEndingMaxDay, int tranquilityEndingDay,
				int daySpawnIntervalTicks, double daySpawnRadiusMin, double daySpawnRadiusMax,
				double nearbyMonsterRadius, int preTranquilityMonsterCapBase,
				int preTranquilityMonsterCapBonusEveryTwoDays, int preTranquilityMonsterCapBonusMax,
				int postTranquilityMonsterCap, double preTranquilitySpawnChanceBase,
				double preTranquilitySpawnChancePerDay, double preTranquilitySpawnChanceMax,
				double postTranquilitySpawnChance) {
			this.enableSpecialSoundEvents = enableSpecialSoundEvents;
			this.enableBlockBreakingSounds = enableBlockBreakingSounds;
			this.enableFirstMineScare = enableFirstMineScare;
			this.enableWraithCatNightScare = enableWraithCatNightScare;
			this.enableMobCollisionDarkness = enableMobCollisionDarkness;
			this.enableDayBasedSpawns = enableDayBasedSpawns;
			this.tragicEndingMinDay = tragicEndingMinDay;
			this.tragicEndingMaxDay = tragicEndingMaxDay;
			this.tranquilityEndingDay = tranquilityEndingDay;
			this.daySpawnIntervalTicks = daySpawnIntervalTicks;
			this.daySpawnRadiusMin = daySpawnRadiusMin;
			this.daySpawnRadiusMax = daySpawnRadiusMax;
			this.nearbyMonsterRadius = nearbyMonsterRadius;
			this.preTranquilityMonsterCapBase = preTranquilityMonsterCapBase;
			this.preTranquilityMonsterCapBonusEveryTwoDays = preTranquilityMonsterCapBonusEveryTwoDays;
			this.preTranquilityMonsterCapBonusMax = preTranquilityMonsterCapBonusMax;
			this.postTranquilityMonsterCap = postTranquilityMonsterCap;
			this.preTranquilitySpawnChanceBase = preTranquilitySpawnChanceBase;
			this.preTranquilitySpawnChancePerDay = preTranquilitySpawnChancePerDay;
			this.preTranquilitySpawnChanceMax = preTranquilitySpawnChanceMax;
			this.postTranquilitySpawnChance = postTranquilitySpawnChance;
		}

		/**
		 * Returns a new snapshot and leaves this one unchanged. Each bound matches the
		 * defineInRange of the same entry, with two exceptions: the radius maximum and the chance
		 * maximum take their lower bound from the already-clamped minimum or base.
		 */
		public CommonSnapshot normalized() {
			// Both days are clamped to 0 through 9999 before the swap, so for inputs 12000 and 5
			// the clamp gives 9999 and 5, and since the first is larger the swap stores 5 and
			// 9999.
			int tragicMin = clampInt(tragicEndingMinDay, 0, 9999);
			int tragicMax = clampInt(tragicEndingMaxDay, 0, 9999);
			if (tragicMin > tragicMax) {
				int swap = tragicMin;
				tragicMin = tragicMax;
				tragicMax = swap;
			}
			// The minimum radius is clamped first because it becomes the floor for the maximum.
			// With a min of 200 and a max of 100, the min becomes 128 and the max is then clamped
			// into 128 to 192, giving 128. Because the min can never exceed 128, the bounds passed
			// for the max are always in order.
			double radiusMin = clampDouble(daySpawnRadiusMin, 4.0, 128.0);
			double radiusMax = clampDouble(daySpawnRadiusMax, radiusMin, 192.0);
			double preBase = clampDouble(preTranquilitySpawnChanceBase, 0.0, 1.0);
			double prePerDay = clampDouble(preTranquilitySpawnChancePerDay, 0.0, 1.0);
			// The base chance acts as the floor for the maximum. A base of 0.2 with a max of 0.1
			// gives a max of 0.2. The per-day chance is clamped on its own and has no link to the
			// maximum.
			double preMax = clampDouble(preTranquilitySpawnChanceMax, preBase, 1.0);
			// The argument order must match the constructor. Note that the tranquility day has a
			// floor of 1 rather than 0, so an input of 0 becomes 1, and the spawn interval is held
			// to 20 through 7200 ticks.
			return new CommonSnapshot(
					enableSpecialSoundEvents, enableBlockBreakingSounds, enableFirstMineScare,
					enableWraithCatNightScare, enableMobCollisionDarkness, enableDayBasedSpawns,
					tragicMin, tragicMax, clampInt(tranquilityEndingDay, 1, 9999),
					clampInt(daySpawnIntervalTicks, 20, 7200), radiusMin, radiusMax,
					clampDouble(nearbyMonsterRadius, 8.0, 192.0), clampInt(preTranquilityMonsterCapBase, 1, 64),
					clampInt(preTranquilityMonsterCapBonusEveryTwoDays, 0, 16),
					clampInt(preTranquilityMonsterCapBonusMax, 0, 32), clampInt(postTranquilityMonsterCap, 1, 64),
					preBase, prePerDay, preMax, clampDouble(postTranquilitySpawnChance, 0.0, 1.0));
		}
	}

	/**
	 * An immutable copy of the nine client toggles, in the same order used by createClientSnapshot
	 * and applyClientSnapshot. There is no normalized method because every value is a boolean.
	 */
	public static final class ClientSnapshot {
		public final boolean enableSanityOverlay;
		public final boolean enableDayTimerOverlay;
		public final boolean enableSpecialClientSounds;
		public final boolean enableNightMusic;
		public final boolean enableSanityWhisper;
		public final boolean enableCustomStatusHud;
		public final boolean enableTemperatureFeature;
		public final boolean enableScrapOverlay;
		public final boolean enableSprintBar;

		public ClientSnapshot(boolean enableSanityOverlay, boolean enableDayTimerOverlay,
				boolean enableSpecialClientSounds, boolean enableNightMusic, boolean enableSanityWhisper,
				boolean enableCustomStatusHud, boolean enableTemperatureFeature, boolean enableScrapOverlay,
				boolean enableSprintBar) {
			this.enableSanityOverlay = enableSanityOverlay;
			this.enableDayTimerOverlay = enableDayTimerOverlay;
			this.enableSpecialClientSounds = enableSpecialClientSounds;
			this.enableNightMusic = enableNightMusic;
			this.enableSanityWhisper = enableSanityWhisper;
			this.enableCustomStatusHud = enableCustomStatusHud;
			this.enableTemperatureFeature = enableTemperatureFeature;
			this.enableScrapOverlay = enableScrapOverlay;
			this.enableSprintBar = enableSprintBar;
		}
	}

	/**
	 * Math.min first caps the value at max, then Math.max lifts it to at least min. For example,
	 * clampInt(10000, 0, 9999) gives 9999 and clampInt(-3, 0, 9999) gives 0. If min were greater
	 * than max the result would be min, but every call in this class passes bounds that are in
	 * order.
	 */
	private static int clampInt(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * Works the same way for doubles. A NaN input comes back as NaN, because Math.min and Math.max
	 * both return NaN when either argument is NaN.
	 */
	private static double clampDouble(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * Live value handles for the common spec. The class is private, so outside code reaches these
	 * values only through the getters and snapshots.
	 */
	private static final class Common {
		private final ForgeConfigSpec.BooleanValue enableSpecialSoundEvents;
		private final ForgeConfigSpec.BooleanValue enableBlockBreakingSounds;
		private final ForgeConfigSpec.BooleanValue enableFirstMineScare;
		private final ForgeConfigSpec.BooleanValue enableWraithCatNightScare;
		private final ForgeConfigSpec.BooleanValue enableMobCollisionDarkness;
		private final ForgeConfigSpec.BooleanValue enableDayBasedSpawns;
		private final ForgeConfigSpec.IntValue tragicEndingMinDay;
		private final ForgeConfigSpec.IntValue tragicEndingMaxDay;
		private final ForgeConfigSpec.IntValue tranquilityEndingDay;
		private final ForgeConfigSpec.IntValue daySpawnIntervalTicks;
		private final ForgeConfigSpec.DoubleValue daySpawnRadiusMin;
		private final ForgeConfigSpec.DoubleValue daySpawnRadiusMax;
		private final ForgeConfigSpec.DoubleValue nearbyMonsterRadius;
		private final ForgeConfigSpec.IntValue preTranquilityMonsterCapBase;
		private final ForgeConfigSpec.IntValue preTranquilityMonsterCapBonusEveryTwoDays;
		private final ForgeConfigSpec.IntValue preTranquilityMonsterCapBonusMax;
		private final ForgeConfigSpec.IntValue postTranquilityMonsterCap;
		private final ForgeConfigSpec.DoubleValue preTranquilitySpawnChanceBase;
		private final ForgeConfigSpec.DoubleValue preTranquilitySpawnChancePerDay;
		private final ForgeConfigSpec.DoubleValue preTranquilitySpawnChanceMax;
		private final ForgeConfigSpec.DoubleValue postTranquilitySpawnChance;

		/**
		 * Each push opens a TOML section and the matching pop closes it, and every entry defined
		 * in between becomes a key in that section. Moving a define across a push or pop, or
		 * renaming its key string, changes its path in the file, so a value already saved under
		 * the old path is no longer read.
		 */
		private Common(ForgeConfigSpec.Builder builder) {
			builder.push("sounds");
			enableSpecialSoundEvents = builder
					.comment("Enables custom sounds injected by the patch, including jumpscares and scripted scare audio.")
					.define("enableSpecialSoundEvents", true);
			enableBlockBreakingSounds = builder
					.comment("Enables the custom block breaking start/break sounds used by smiley mobs.")
					.define("enableBlockBreakingSounds", true);
			builder.pop();

			builder.push("scares");
			enableFirstMineScare = builder.comment("Enables the first mining scare smiley apparition.")
					.define("enableFirstMineScare", true);
			enableWraithCatNightScare = builder.comment("Enables the one-time Wraith Cat night jumpscare event.")
					.define("enableWraithCatNightScare", true);
			enableMobCollisionDarkness = builder
					.comment("Allows smiley mob collision procedures to keep applying darkness-like screen effects.")
					.define("enableMobCollisionDarkness", true);
			builder.pop();

			// The defaults set a tragic window from day 0 to day 6 and award tranquility on day 8.
			// These ranges are the same ones normalized enforces.
			builder.push("endings");
			tragicEndingMinDay = builder.comment("First day that counts for the tragic ending.")
					.defineInRange("tragicEndingMinDay", 0, 0, 9999);
			tragicEndingMaxDay = builder.comment("Last day that counts for the tragic ending.")
					.defineInRange("tragicEndingMaxDay", 6, 0, 9999);
			tranquilityEndingDay = builder
					.comment("Day when tranquility ending is awarded if tragic ending never happened.")
					.defineInRange("tranquilityEndingDay", 8, 1, 9999);
			builder.pop();

			// The spawn switch is defined in this section, so its file path is
			// spawns.enableDayBasedSpawns even though its getter sits next to the scare switches.
			builder.push("spawns");
			enableDayBasedSpawns = builder
					.comment("Enables the extra smiley monster spawns that scale with the day counter.")
					.define("enableDayBasedSpawns", true);
			daySpawnIntervalTicks = builder.comment("How often the extra spawn system checks around players.")
					.defineInRange("daySpawnIntervalTicks", 360, 20, 7200);
			daySpawnRadiusMin = builder.comment("Minimum distance for extra day-based smiley spawns.")
					.defineInRange("daySpawnRadiusMin", 26.0, 4.0, 128.0);
			// The 4.0 floor applies only to the stored value. Both getDaySpawnRadiusMax and
			// normalized also keep the maximum at or above daySpawnRadiusMin, whose default is
			// 26.0 against this default of 44.0.
			daySpawnRadiusMax = builder.comment("Maximum distance for extra day-based smiley spawns.")
					.defineInRange("daySpawnRadiusMax", 44.0, 4.0, 192.0);
			nearbyMonsterRadius = builder.comment("Radius used to count nearby smiley monsters before new ones can spawn.")
					.defineInRange("nearbyMonsterRadius", 40.0, 8.0, 192.0);
			preTranquilityMonsterCapBase = builder.comment("Base nearby cap before tranquility ending day.")
					.defineInRange("preTranquilityMonsterCapBase", 2, 1, 64);
			preTranquilityMonsterCapBonusEveryTwoDays = builder
					.comment("Nearby cap bonus added every two days before tranquility ending day.")
					.defineInRange("preTranquilityMonsterCapBonusEveryTwoDays", 1, 0, 16);
			preTranquilityMonsterCapBonusMax = builder.comment("Maximum nearby cap bonus before tranquility ending day.")
					.defineInRange("preTranquilityMonsterCapBonusMax", 3, 0, 32);
			postTranquilityMonsterCap = builder.comment("Nearby cap after tranquility ending day.")
					.defineInRange("postTranquilityMonsterCap", 2, 1, 64);
			preTranquilitySpawnChanceBase = builder.comment("Base spawn chance before tranquility ending day.")
					.defineInRange("preTranquilitySpawnChanceBase", 0.014, 0.0, 1.0);
			preTranquilitySpawnChancePerDay = builder.comment("Extra spawn chance added per day before tranquility ending day.")
					.defineInRange("preTranquilitySpawnChancePerDay", 0.012, 0.0, 1.0);
			preTranquilitySpawnChanceMax = builder.comment("Maximum spawn chance before tranquility ending day.")
					.defineInRange("preTranquilitySpawnChanceMax", 0.095, 0.0, 1.0);
			postTranquilitySpawnChance = builder.comment("Spawn chance after tranquility ending day.")
					.defineInRange("postTranquilitySpawnChance", 0.012, 0.0, 1.0);
			builder.pop();
		}
	}

	/**
	 * Live value handles for the client spec. They are stored in a separate file from the common
	 * values and are loaded only on the client.
	 */
	private static final class Client {
		private final ForgeConfigSpec.BooleanValue enableSanityOverlay;
		private final ForgeConfigSpec.BooleanValue enableDayTimerOverlay;
		private final ForgeConfigSpec.BooleanValue enableCustomStatusHud;
		private final ForgeConfigSpec.BooleanValue enableTemperatureFeature;
		private final ForgeConfigSpec.BooleanValue enableScrapOverlay;
		private final ForgeConfigSpec.BooleanValue enableSprintBar;
		private final ForgeConfigSpec.BooleanValue enableSpecialClientSounds;
		private final ForgeConfigSpec.BooleanValue enableNightMusic;
		private final ForgeConfigSpec.BooleanValue enableSanityWhisper;

		/**
		 * The fields above are declared in a different order from their definitions here. The file
		 * layout follows the order of the define calls, not the field declarations.
		 */
		private Client(ForgeConfigSpec.Builder builder) {
			builder.push("hud");
			enableSanityOverlay = builder.comment("Shows the sanity HUD in the lower-left corner.")
					.define("enableSanityOverlay", true);
			enableDayTimerOverlay = builder.comment("Shows the day counter and play-time HUD in the upper-right corner.")
					.define("enableDayTimerOverlay", true);
			enableCustomStatusHud = builder.comment("Replaces vanilla health and hunger textures with the custom 7 DAYS TO LIVE HUD.")
					.define("enableCustomStatusHud", true);
			enableTemperatureFeature = builder.comment("Shows and updates the custom temperature bar.")
					.define("enableTemperatureFeature", true);
			enableScrapOverlay = builder.comment("Shows the scrap counter overlay in the lower-right corner.")
					.define("enableScrapOverlay", true);
			enableSprintBar = builder.comment("Shows the sprint bar while running.")
					.define("enableSprintBar", true);
			builder.pop();

			// The common spec also has a "sounds" section, but it lives in the other file, so the
			// two sections do not collide.
			builder.push("sounds");
			enableSpecialClientSounds = builder
					.comment("Master toggle for client-side custom sounds added by the patch.")
					.define("enableSpecialClientSounds", true);
			enableNightMusic = builder.comment("Plays passive_music_3.ogg at night.")
					.define("enableNightMusic", true);
			enableSanityWhisper = builder.comment("Plays i_can_see_you.ogg while sanity is at zero.")
					.define("enableSanityWhisper", true);
			builder.pop();
		}
	}
}
