// Stand-in for the game class net.minecraft.world.effect.MobEffects: the vanilla effects the mod applies.
package net.minecraft.world.effect;

/**
 * Unlike the game, creates plain unregistered effects, so slowness here carries no movement-speed
 * modifier.
 */
public class MobEffects {
	private MobEffects() {}
	/** MOVEMENT_SLOWDOWN */
	public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 5926017);
	public static final MobEffect MOVEMENT_SLOWDOWN = f_19597_;
	/** SLOW_FALLING */
	public static final MobEffect f_19591_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16773073);
	/** DIG_SLOWDOWN */
	public static final MobEffect f_19599_ = new MobEffect(MobEffectCategory.HARMFUL, 4866583);
	/** CONFUSION */
	public static final MobEffect f_19604_ = new MobEffect(MobEffectCategory.HARMFUL, 5578058);
	/** BLINDNESS */
	public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.HARMFUL, 2039587);
	/** POISON */
	public static final MobEffect f_19614_ = new MobEffect(MobEffectCategory.HARMFUL, 5149489);
	/** LEVITATION */
	public static final MobEffect f_19620_ = new MobEffect(MobEffectCategory.HARMFUL, 13565951);
	/** DARKNESS */
	public static final MobEffect f_216964_ = new MobEffect(MobEffectCategory.HARMFUL, 2696993);
}
