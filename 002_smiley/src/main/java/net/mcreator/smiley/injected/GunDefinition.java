/*
 * Defines each gun's fixed stats, prices and sounds as enum constants and derives level-dependent
 * values from them. Each per-level getter passes the raw level through sanitizeLevel, then adds or
 * subtracts a per-level step from a base value, with floors on cooldown and reload ticks. Prices
 * are halved through halfRoundedUp. byOrdinal and byId fall back to GLOCK_17 on unknown input, and
 * declaration order fixes the ordinals that GunClientState uses as array indexes and mask bits.
 */
package net.mcreator.smiley.injected;

import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Stats, prices and sounds of every gun.
 */
public enum GunDefinition {
    /**
     * Arguments are id, name, description, stored unlock cost, damage, range, magazine, cooldown
     * and reload ticks each as base then per-level step, sniper flag, fire and reload sound, then
     * fire volume and pitch and reload volume and pitch. Reordering or inserting constants shifts
     * ordinals.
     */
    GLOCK_17("glock_17", "Glock-17", "A basic pistol for self defence.", 0, 4.8F, 0.70F, 26.0F, 2.5F, 14, 2, 8, 1, 24, 2, false, sound("gun_pistol_fire"), sound("gun_pistol_reload"), 1.00F, 1.08F, 0.95F, 1.00F),
    DESERT_EAGLE("desert_eagle", "Desert Eagle", "A famous pistol that packs a punch.", 26, 9.0F, 0.95F, 30.0F, 2.5F, 8, 1, 12, 1, 28, 2, false, sound("gun_heavy_pistol_fire"), sound("gun_pistol_reload"), 1.12F, 0.94F, 1.00F, 0.96F),
    BIZON_SMG("bizon_smg", "Bizon SMG", "The perfect SMG for a small budget.", 42, 3.9F, 0.45F, 24.0F, 1.5F, 34, 4, 4, 0, 30, 2, false, sound("gun_smg_fire"), sound("gun_smg_reload"), 0.95F, 1.08F, 0.92F, 1.00F),
    REMINGTON_870("remington_870", "Remington 870", "A basic shotgun for self defence.", 59, 13.5F, 1.25F, 16.0F, 1.0F, 7, 1, 18, 1, 34, 2, false, sound("gun_shotgun_fire"), sound("gun_shotgun_reload"), 1.18F, 0.96F, 0.98F, 1.00F),
    MP7_SMG("mp7_smg", "MP7 SMG", "A decently made SMG.", 78, 4.6F, 0.52F, 26.0F, 1.5F, 26, 3, 3, 0, 26, 2, false, sound("gun_smg_fire"), sound("gun_smg_reload"), 0.96F, 1.14F, 0.92F, 1.00F),
    P90_SMG("p90_smg", "P90 SMG", "The best military grade SMG on the market.", 99, 5.0F, 0.52F, 27.0F, 1.5F, 42, 4, 3, 0, 30, 2, false, sound("gun_smg_fire"), sound("gun_smg_reload"), 1.00F, 1.10F, 0.92F, 1.00F),
    AK_47("ak_47", "AK-47", "A crude but cheap rifle. Great for desert warfare.", 126, 6.9F, 0.70F, 33.0F, 2.0F, 32, 3, 5, 1, 32, 2, false, sound("gun_rifle_fire"), sound("gun_rifle_reload"), 1.05F, 0.96F, 0.96F, 1.00F),
    M4A1_ASSAULT_RIFLE("m4a1_assault_rifle", "M4A1 Assault Rifle", "A military grade rifle that is highly accurate.", 150, 6.5F, 0.65F, 36.0F, 2.0F, 32, 3, 4, 1, 28, 2, false, sound("gun_rifle_fire"), sound("gun_rifle_reload"), 1.00F, 1.02F, 0.95F, 1.02F),
    AUG_A1("aug_a1", "AUG A1", "The best military grade rifle with a scope on the market.", 178, 7.2F, 0.72F, 38.0F, 2.0F, 30, 2, 4, 1, 30, 2, false, sound("gun_rifle_fire"), sound("gun_rifle_reload"), 1.02F, 1.00F, 0.95F, 1.00F),
    STEYR_SCOUT("steyr_scout", "Steyr Scout", "A crudely made sniper rifle that suits the deserts.", 213, 14.5F, 1.25F, 52.0F, 3.0F, 6, 1, 24, 2, 44, 3, true, sound("gun_sniper_fire"), sound("gun_sniper_reload"), 1.16F, 0.94F, 0.98F, 1.00F),
    AWP("awp", "AWP", "\"One shot, one kill.\" The perfect weapon for a sniper.", 256, 19.5F, 1.50F, 64.0F, 3.0F, 6, 1, 30, 2, 48, 3, true, sound("gun_sniper_fire"), sound("gun_sniper_reload"), 1.22F, 0.90F, 1.00F, 0.98F);

    /**
     * Highest level any getter uses; upgradeCostForLevel returns -1 once a gun is here.
     */
    public static final int MAX_LEVEL = 3;
    private final String id;
    private final String displayName;
    private final String description;
    private final int unlockCost;
    private final float baseDamage;
    private final float damagePerLevel;
    private final float baseRange;
    private final float rangePerLevel;
    private final int baseMagazine;
    private final int magazinePerLevel;
    private final int baseCooldown;
    private final int cooldownReductionPerLevel;
    private final int baseReloadTicks;
    private final int reloadReductionPerLevel;
    private final boolean sniper;
    private final ResourceLocation fireSound;
    private final ResourceLocation reloadSound;
    private final float fireVolume;
    private final float firePitch;
    private final float reloadVolume;
    private final float reloadPitch;

    GunDefinition(String id, String displayName, String description, int unlockCost, float baseDamage, float damagePerLevel, float baseRange, float rangePerLevel, int baseMagazine, int magazinePerLevel, int baseCooldown, int cooldownReductionPerLevel, int baseReloadTicks, int reloadReductionPerLevel, boolean sniper, ResourceLocation fireSound, ResourceLocation reloadSound, float fireVolume, float firePitch, float reloadVolume, float reloadPitch) {
        this.id = id; this.displayName = displayName; this.description = description; this.unlockCost = unlockCost; this.baseDamage = baseDamage; this.damagePerLevel = damagePerLevel; this.baseRange = baseRange; this.rangePerLevel = rangePerLevel; this.baseMagazine = baseMagazine; this.magazinePerLevel = magazinePerLevel; this.baseCooldown = baseCooldown; this.cooldownReductionPerLevel = cooldownReductionPerLevel; this.baseReloadTicks = baseReloadTicks; this.reloadReductionPerLevel = reloadReductionPerLevel; this.sniper = sniper; this.fireSound = fireSound; this.reloadSound = reloadSound; this.fireVolume = fireVolume; this.firePitch = firePitch; this.reloadVolume = reloadVolume; this.reloadPitch = reloadPitch;
    }

    public String id() { return id; }
    public String displayName() { return displayName; }
    public String description() { return description; }
    // Gun and upgrade prices are half of the stored values, rounded up.
    public int unlockCost() { return halfRoundedUp(unlockCost); }
    public boolean isSniper() { return sniper; }
    /**
     * Builds a new id in the "smiley" namespace from the gun id on each call.
     */
    public ResourceLocation registryId() { return SmileyResourceLocation.of("smiley", id); }
    public ResourceLocation fireSound() { return fireSound; }
    public ResourceLocation reloadSound() { return reloadSound; }
    public float fireVolume() { return fireVolume; }
    public float firePitch() { return firePitch; }
    public float reloadVolume() { return reloadVolume; }
    public float reloadPitch() { return reloadPitch; }
    /**
     * Grows linearly with level: DESERT_EAGLE at level 2 gives 9.0 + 0.95 * 2 = 10.9.
     */
    public float damageAt(int level) { return baseDamage + damagePerLevel * sanitizeLevel(level); }
    public float rangeAt(int level) { return baseRange + rangePerLevel * sanitizeLevel(level); }
    public int magazineAt(int level) { return baseMagazine + magazinePerLevel * sanitizeLevel(level); }
    /**
     * Never drops below 2 ticks; AWP at level 3 gives 30 - 2 * 3 = 24, while BIZON_SMG has no
     * reduction and stays at 4.
     */
    public int cooldownAt(int level) { return Math.max(2, baseCooldown - cooldownReductionPerLevel * sanitizeLevel(level)); }
    /**
     * Floor of 28 ticks: GLOCK_17's base of 24 is already below it, so it always returns 28, while
     * AWP at level 3 gives 48 - 9 = 39.
     */
    public int reloadTicksAt(int level) { return Math.max(28, baseReloadTicks - reloadReductionPerLevel * sanitizeLevel(level)); }
    /**
     * Base is half the stored unlock cost, or 12 when that is zero or less, and at least 8; each
     * current level adds max(8, base / 2), and the sum is halved rounding up. AK_47 at level 1:
     * base 63, step 31, sum 94, returns 47. GLOCK_17 at level 0: base 12, returns 6.
     */
    public int upgradeCostForLevel(int currentLevel) { int level = sanitizeLevel(currentLevel); if (level >= MAX_LEVEL) return -1; int base = Math.max(8, unlockCost <= 0 ? 12 : unlockCost / 2); int oldCost = base + level * Math.max(8, base / 2); return halfRoundedUp(oldCost); }
    /**
     * Gives the same result as unlockCost().
     */
    public int nextGunUnlockCost() { return halfRoundedUp(unlockCost); }
    /**
     * Forwards the level to Mth.m_14045_ with bounds 0 and MAX_LEVEL; the level getters, upgrade
     * pricing and GunClientState.apply all rely on it.
     */
    public int sanitizeLevel(int level) { return Mth.m_14045_(level, 0, MAX_LEVEL); }

    /**
     * Integer halving that rounds up for non-negative input: 7 gives 4, 8 gives 4, 0 gives 0.
     */
    private static int halfRoundedUp(int oldCost) {
        return (oldCost + 1) / 2;
    }
    /**
     * Any ordinal outside the constants gives GLOCK_17, so this never returns null.
     */
    public static GunDefinition byOrdinal(int ordinal) { GunDefinition[] values = values(); return ordinal < 0 || ordinal >= values.length ? GLOCK_17 : values[ordinal]; }
    /**
     * Null, blank or unmatched ids give GLOCK_17; matching uses exact, case-sensitive equals.
     */
    public static GunDefinition byId(String id) { if (id == null || id.isBlank()) return GLOCK_17; for (GunDefinition definition : values()) if (definition.id.equals(id)) return definition; return GLOCK_17; }
    /**
     * Returns the constant declared just before this one, or null for the first constant.
     */
    public GunDefinition previous() { int o = ordinal(); return o <= 0 ? null : values()[o - 1]; }
    /**
     * Sound ids share the "smiley" namespace used by registryId.
     */
    private static ResourceLocation sound(String path) { return SmileyResourceLocation.of("smiley", path); }
}
