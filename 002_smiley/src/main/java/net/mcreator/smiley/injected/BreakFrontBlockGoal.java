/*
 * Goal that makes a pathfinding mob chew through one block toward its living target when the mob
 * is blocked or cannot see the target. A scan looks at the column one step toward the target, and
 * its result is cached in fields shared by the start check and the per-tick method. The tick
 * counts progress on that block for 34 ticks with a repeating sound, then destroys it and removes
 * its tracker mark. Changing the block or failing any check resets the progress.
 */
package net.mcreator.smiley.injected;

import java.util.EnumSet;

import net.mcreator.smiley.init.ArachnoseekerPlacedBlockTracker;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Lets a mob chasing a target break wooden or tracked placed blocks in front of it.
 */
public class BreakFrontBlockGoal extends Goal {

	private static final ResourceLocation BREAKING_SOUND_ID = SmileyResourceLocation.of("smiley", "mod_entities_breaking_blocks");
	private static final ResourceLocation BREAK_SOUND_ID = SmileyResourceLocation.of("smiley", "mod_entities_block_break");

	private static final int BREAK_PROGRESS_TICKS = 34;
	private static final int BREAKING_SOUND_INTERVAL_TICKS = 9;

	private final PathfinderMob mob;
	/**
	 * Block being worked on now. breakProgress and soundCooldown belong to it and restart when it
	 * changes.
	 */
	private BlockPos breakingPos;
	/**
	 * Last scan hit, reused while it stays breakable so a scan does not run on every call.
	 */
	private BlockPos cachedBreakPos;
	private int breakProgress;
	private int soundCooldown;
	/**
	 * Counts calls, not ticks, because both the start check and the continue check pass through
	 * findBreakPosCached.
	 */
	private int scanCooldown;

	public BreakFrontBlockGoal(PathfinderMob mob) {
		this.mob = mob;
		// Claiming MOVE and LOOK keeps other goals that need those flags from running at the same
		// time.
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = this.mob.m_5448_();
		if (target == null || !target.m_6084_())
			return false;
		// Only break when blocked by a wall or when the target is out of sight.
		if (!this.mob.f_19862_ && this.mob.m_142582_(target))
			return false;
		return findBreakPosCached(this.mob.m_9236_(), target) != null;
	}

	@Override
	public boolean m_8045_() {
		// Repeats the start check, so the goal ends once the target dies, or comes into view while
		// the mob is unblocked, or no block is found.
		return this.m_8036_();
	}

	@Override
	public void m_8041_() {
		this.resetBreaking();
	}

	@Override
	public void m_8037_() {
		LivingEntity target = this.mob.m_5448_();
		Level level = this.mob.m_9236_();
		// Any failed guard clears progress, so a later attempt starts again from zero.
		if (level.f_46443_ || target == null || target.m_213877_() || !ForgeEventFactory.getMobGriefingEvent(level, this.mob)) {
			this.resetBreaking();
			return;
		}

		BlockPos breakPos = findBreakPosCached(level, target);
		if (breakPos == null) {
			this.resetBreaking();
			return;
		}
		if (!breakPos.equals(this.breakingPos)) {
			this.breakingPos = breakPos.m_7949_();
			this.breakProgress = 0;
			this.soundCooldown = 0;
		}

		BlockState state = level.m_8055_(breakPos);
		// The block is checked again because it may have changed since it was cached.
		if (!canBreak(level, breakPos, state)) {
			this.resetBreaking();
			return;
		}

		// Post-decrement makes the sound play on the first tick and then on every tenth tick.
		// After a reset to 9, nine ticks fail and the tenth reads 0.
		if (this.soundCooldown-- <= 0) {
			play(level, breakPos, BREAKING_SOUND_ID, 0.88F, 0.92F + this.mob.m_217043_().m_188501_() * 0.12F);
			this.soundCooldown = BREAKING_SOUND_INTERVAL_TICKS;
		}

		this.mob.m_21573_().m_26573_();
		this.mob.m_21563_().m_24950_(breakPos.m_123341_() + 0.5D, breakPos.m_123342_() + 0.5D, breakPos.m_123343_() + 0.5D, 30.0F, 30.0F);
		this.breakProgress++;
		// Progress only builds on an unchanged position, so the break lands on the 34th
		// consecutive tick at that block.
		if (this.breakProgress >= BREAK_PROGRESS_TICKS) {
			level.m_46953_(breakPos, true, this.mob);
			// The mark is removed after the break, so the empty position no longer counts as a
			// placed block.
			ArachnoseekerPlacedBlockTracker.unmark(level, breakPos);
			play(level, breakPos, BREAK_SOUND_ID, 1.0F, 0.97F + this.mob.m_217043_().m_188501_() * 0.10F);
			this.resetBreaking();
		}
	}

	private BlockPos findBreakPosCached(Level level, LivingEntity target) {
		if (this.cachedBreakPos != null) {
			BlockState state = level.m_8055_(this.cachedBreakPos);
			if (canBreak(level, this.cachedBreakPos, state))
				return this.cachedBreakPos;
			this.cachedBreakPos = null;
		}
		if (this.scanCooldown > 0) {
			this.scanCooldown--;
			return null;
		}
		this.cachedBreakPos = findBreakPos(level, target);
		// A miss waits 10 further calls before the next scan and a hit waits 4. A cached block
		// that is still valid skips the wait entirely.
		this.scanCooldown = this.cachedBreakPos == null ? 10 : 4;
		return this.cachedBreakPos;
	}

	/**
	 * Takes a Direction from the horizontal offset to the target, with y passed as 0. It then
	 * steps one block that way from the mob and tests six heights, from one below to four above,
	 * lowest first. The first breakable block wins.
	 */
	private BlockPos findBreakPos(Level level, LivingEntity target) {
		// Prefer the block in the horizontal direction where the target likely is.
		Direction horizontal = Direction.m_122366_(target.m_20185_() - this.mob.m_20185_(), 0.0D, target.m_20189_() - this.mob.m_20189_());
		BlockPos center = this.mob.m_20183_().m_7918_(horizontal.m_122429_(), 0, horizontal.m_122431_());
		for (int y = -1; y <= 4; y++) {
			BlockPos candidate = center.m_6630_(y);
			BlockState state = level.m_8055_(candidate);
			if (canBreak(level, candidate, state))
				return candidate;
		}
		return null;
	}

	private void resetBreaking() {
		this.breakingPos = null;
		this.breakProgress = 0;
		this.soundCooldown = 0;
	}

	/**
	 * Rules out several state checks and four specific blocks. It then requires a hardness between
	 * 0 and 50 inclusive, so negative, unbreakable values fail. The block must also carry a wooden
	 * tag or a tracker mark.
	 */
	private static boolean canBreak(Level level, BlockPos pos, BlockState state) {
		if (state.m_60795_()
				|| state.m_155947_()
				|| state.m_60713_(Blocks.f_50752_)
				|| state.m_60713_(Blocks.f_50258_)
				|| state.m_60713_(Blocks.f_50257_)
				|| state.m_60713_(Blocks.f_50142_))
			return false;
		float hardness = state.m_60800_(level, pos);
		return hardness >= 0.0F
				&& hardness <= 50.0F
				&& (isWooden(state) || ArachnoseekerPlacedBlockTracker.isMarked(level, pos));
	}

	/**
	 * True when the state carries any of nine block tags.
	 */
	private static boolean isWooden(BlockState state) {
		return state.m_204336_(BlockTags.f_13106_)
				|| state.m_204336_(BlockTags.f_13090_)
				|| state.m_204336_(BlockTags.f_13095_)
				|| state.m_204336_(BlockTags.f_13102_)
				|| state.m_204336_(BlockTags.f_13092_)
				|| state.m_204336_(BlockTags.f_13100_)
				|| state.m_204336_(BlockTags.f_13098_)
				|| state.m_204336_(BlockTags.f_13097_)
				|| state.m_204336_(BlockTags.f_13096_);
	}

	private static void play(Level level, BlockPos pos, ResourceLocation soundId, float volume, float pitch) {
		SoundEvent sound = SmileyExpansionContent.sound(soundId);
		// Passing no player means no listener is excluded. The sound is filed under HOSTILE.
		level.m_5594_(null, pos, sound, SoundSource.HOSTILE, volume, pitch);
	}
}
