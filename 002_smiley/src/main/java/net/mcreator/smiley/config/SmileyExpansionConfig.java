/*
 * Declares the mod's common settings as one Forge config spec, grouped into seven TOML sections:
 * agent_peter, giant_ice_block, agent_david, broken_leg, arachnoseeker, smiling_titan and
 * world_creation. The static initializer runs the Common constructor against a single builder and
 * only then builds the spec, so every value defined there ends up in COMMON_SPEC. Callers read
 * settings through the value handles held on COMMON. register() hands the spec to Forge's mod
 * loading context as a common config file. The class cannot be instantiated, and all of its state
 * is static.
 */
package net.mcreator.smiley.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public final class SmileyExpansionConfig {
    /**
     * Guards register() so that repeated calls register the spec only once. Nothing resets it, so
     * it stays true for the life of the class.
     */
    private static boolean registered;

    /**
     * Its fields are filled while the builder is still open, before COMMON_SPEC exists.
     */
    public static final Common COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        // Order matters here: Common must define all of its values on this builder before build()
        // is called. A value defined after build() would not be part of COMMON_SPEC.
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    private SmileyExpansionConfig() {
    }

    /**
     * The first call sets registered and registers COMMON_SPEC as a COMMON config under the file
     * name smiley-expansion-common.toml. Every later call returns at once without touching
     * ModLoadingContext.
     */
    public static void register() {
        if (registered) {
            return;
        }

        registered = true;
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, COMMON_SPEC, "smiley-expansion-common.toml");
    }

    /**
     * Defines every setting in a fixed order. Each push opens a TOML section and the matching pop
     * closes it, so a missing pop would nest every later key under the wrong section. The private
     * constructor means only the outer static initializer creates an instance.
     */
    public static final class Common {
        public final ForgeConfigSpec.IntValue agentPeterSpawnDistance;
        public final ForgeConfigSpec.IntValue mapDetectionRange;
        public final ForgeConfigSpec.IntValue dashCooldownSeconds;
        public final ForgeConfigSpec.DoubleValue lightningDamageHearts;
        public final ForgeConfigSpec.IntValue auxiliarySpawnIntervalSeconds;
        public final ForgeConfigSpec.IntValue auxiliarySpawnWaves;
        public final ForgeConfigSpec.IntValue armCannonBossCooldownSeconds;
        public final ForgeConfigSpec.IntValue dynamiteCooldownSeconds;
        public final ForgeConfigSpec.BooleanValue canSpawnOnlyOncePerWorld;
        public final ForgeConfigSpec.BooleanValue onlyIronPickaxeCanDamage;
        /**
         * A free string with default F and no range or format check.
         */
        public final ForgeConfigSpec.ConfigValue<String> activationKey;
        public final ForgeConfigSpec.IntValue agentDavidScrapCost;
        public final ForgeConfigSpec.IntValue agentDavidFlightSeconds;
        public final ForgeConfigSpec.IntValue agentDavidArmCannonPlayerCooldownSeconds;
        public final ForgeConfigSpec.DoubleValue agentDavidHungerModifier;
        public final ForgeConfigSpec.DoubleValue agentDavidSanityMultiplier;
        public final ForgeConfigSpec.IntValue brokenLegFallsNeeded;
        public final ForgeConfigSpec.DoubleValue brokenLegMinimumFallDistance;
        public final ForgeConfigSpec.DoubleValue arachnoseekerSizeMultiplier;
        public final ForgeConfigSpec.BooleanValue smilingTitanFinalFormEnabled;
        public final ForgeConfigSpec.BooleanValue retroTerminalWorldCreationEnabled;

        private Common(final ForgeConfigSpec.Builder builder) {
            builder.push("agent_peter");
            // defineInRange takes the key, the default, then the inclusive minimum and maximum.
            // Here the default spawn distance is 50 within 8 to 512.
            agentPeterSpawnDistance = builder
                    .comment("Distance in blocks for the day 3 Agent Peter event spawn point.")
                    .defineInRange("spawnDistance", 50, 8, 512);
            mapDetectionRange = builder
                    .comment("Maximum distance in blocks for locator map markers.")
                    .defineInRange("mapDetectionRange", 250, 32, 1024);
            dashCooldownSeconds = builder
                    .comment("Cooldown in seconds between Agent Peter dashes.")
                    .defineInRange("dashCooldownSeconds", 20, 1, 300);
            lightningDamageHearts = builder
                    .comment("Damage in hearts dealt by Agent Peter sky lightning.")
                    .defineInRange("lightningDamageHearts", 2.0D, 0.5D, 20.0D);
            auxiliarySpawnIntervalSeconds = builder
                    .comment("Seconds between auxiliary spawn waves during the Agent Peter event.")
                    .defineInRange("auxiliarySpawnIntervalSeconds", 10, 1, 300);
            auxiliarySpawnWaves = builder
                    .comment("Number of auxiliary spawn waves during the Agent Peter event.")
                    .defineInRange("auxiliarySpawnWaves", 2, 1, 16);
            // The TOML key is armCannonCooldownSeconds, not the field name. Changing the key
            // string changes which entry in existing config files this field maps to.
            armCannonBossCooldownSeconds = builder
                    .comment("Cooldown in seconds for Agent Peter cannon phases.")
                    .defineInRange("armCannonCooldownSeconds", 18, 1, 300);
            dynamiteCooldownSeconds = builder
                    .comment("Cooldown in seconds for Agent Peter dynamite throws.")
                    .defineInRange("dynamiteCooldownSeconds", 14, 1, 300);
            // Boolean entries use define with a default and have no range.
            canSpawnOnlyOncePerWorld = builder
                    .comment("Whether the Agent Peter event can only happen once per world.")
                    .define("canSpawnOnlyOncePerWorld", true);
            builder.pop();

            builder.push("giant_ice_block");
            onlyIronPickaxeCanDamage = builder
                    .comment("If true, only iron pickaxes can damage the Giant Ice Block.")
                    .define("onlyIronPickaxeCanDamage", true);
            activationKey = builder
                    .comment("Display-only config for the activation key used by the frozen Agent Peter event.")
                    .define("activationKey", "F");
            builder.pop();

            builder.push("agent_david");
            // Scrap cost is the only integer setting here whose lower bound allows 0; it defaults
            // to 1000 with an upper bound of 100000.
            agentDavidScrapCost = builder
                    .comment("Scrap cost to purchase Agent David.")
                    .defineInRange("scrapCost", 1000, 0, 100_000);
            agentDavidFlightSeconds = builder
                    .comment("Maximum air-flight duration in seconds for Agent David.")
                    .defineInRange("flightSeconds", 5, 1, 60);
            agentDavidArmCannonPlayerCooldownSeconds = builder
                    .comment("Cooldown in seconds for the Agent David arm cannon.")
                    .defineInRange("armCannonPlayerCooldownSeconds", 60, 1, 600);
            // Both Agent David multipliers accept 0.0, so any code reading them has to cope with a
            // zero factor.
            agentDavidHungerModifier = builder
                    .comment("Additional hunger drain multiplier applied while Agent David is equipped.")
                    .defineInRange("hungerModifier", 0.6D, 0.0D, 10.0D);
            agentDavidSanityMultiplier = builder
                    .comment("Sanity loss multiplier applied while Agent David is equipped.")
                    .defineInRange("sanityMultiplier", 2.0D, 0.0D, 20.0D);
            builder.pop();

            builder.push("broken_leg");
            brokenLegFallsNeeded = builder
                    .comment("How many heavy falls are required before the player's leg breaks.")
                    .defineInRange("fallsNeededForBrokenLeg", 3, 1, 32);
            // A double setting bounded from 1.0 to 100.0, with default 8.0.
            brokenLegMinimumFallDistance = builder
                    .comment("Minimum fall distance that counts toward a broken leg.")
                    .defineInRange("minimumFallDistanceToCount", 8.0D, 1.0D, 100.0D);
            builder.pop();

            builder.push("arachnoseeker");
            // The 0.1 minimum keeps the scale strictly positive.
            arachnoseekerSizeMultiplier = builder
                    .comment("Scale multiplier for Arachnoseeker.")
                    .defineInRange("sizeMultiplier", 2.0D, 0.1D, 10.0D);
            builder.pop();

            builder.push("smiling_titan");
            smilingTitanFinalFormEnabled = builder
                    .comment("If true, Smiling Titan Final Form can appear on day 6 and through its event command.")
                    .define("finalFormEnabled", true);
            builder.pop();

            builder.push("world_creation");
            // The key is retroTerminalComputerEnabled, while the field is
            // retroTerminalWorldCreationEnabled.
            retroTerminalWorldCreationEnabled = builder
                    .comment("If true, the title screen Start Game button opens the custom computer world creation flow.")
                    .define("retroTerminalComputerEnabled", true);
            builder.pop();
        }
    }
}
