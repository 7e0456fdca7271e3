/*
 * Breaks one block in the mob's way toward its current target, when m_142582_ is false for the
 * target or mob.f_19862_ is set. m_8036_ and m_8045_ both run hasBreakableAhead, which checks
 * three stacked positions one step along the horizontal direction to the target. m_8037_ repeats
 * that check on a cooldown and breaks the first position canBreak accepts, then removes it from
 * ArachnoseekerPlacedBlockTracker. canBreak is shared by the start test and the break step, so
 * both agree on which blocks qualify.
 */
package net.mcreator.smiley.entity;

import java.util.EnumSet;

import net.mcreator.smiley.init.ArachnoseekerPlacedBlockTracker;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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

public class ArachnoseekerBreakBlockGoal extends Goal {
	private final PathfinderMob mob;
	/**
	 * Counts m_8037_ calls; while it is above 0, m_8037_ does nothing.
	 */
	private int cooldown;

	public ArachnoseekerBreakBlockGoal(PathfinderMob mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = mob.m_5448_();
		if (target == null || !target.m_6084_())
			return false;

		// Needs a live target, then either mob.f_19862_ or a false m_142582_ result; the block
		// scan runs last, only when those cheaper checks pass.
		return (mob.f_19862_ || !mob.m_142582_(target)) && hasBreakableAhead(target);
	}

	private boolean hasBreakableAhead(LivingEntity target) {
		Level level = mob.m_9236_();
		// Direction.m_122366_ picks one Direction from the horizontal offset to the target, with y
		// passed as 0. base is one step from the mob's own block along that direction's x and z
		// steps.
		Direction direction = Direction.m_122366_(target.m_20185_() - mob.m_20185_(), 0, target.m_20189_() - mob.m_20189_());
		BlockPos base = mob.m_20183_().m_7918_(direction.m_122429_(), 0, direction.m_122431_());
		// Checks three positions, y = 0, 1 and 2 from base; the first one canBreak accepts makes
		// the answer true.
		for (int y = 0; y <= 2; y++) {
			BlockPos pos = base.m_6630_(y);
			if (canBreak(level, pos, level.m_8055_(pos)))
				return true;
		}
		return false;
	}

	@Override
	public boolean m_8045_() {
		// Uses the same test as m_8036_, so both give the same answer for the same state.
		return this.m_8036_();
	}

	@Override
	public void m_8037_() {
		// Post-decrement: from 10 it skips ten calls (10 down to 1) and acts on the eleventh, when
		// the value read is 0. The reset to 10 comes before the later guards, so an early return
		// still starts a new wait.
		if (cooldown-- > 0)
			return;
		cooldown = 10;

		LivingEntity target = mob.m_5448_();
		Level level = mob.m_9236_();
		// Returns when level.f_46443_ is true or when Forge's mob-griefing event refuses this mob.
		if (level.f_46443_ || !ForgeEventFactory.getMobGriefingEvent(level, mob))
			return;

		if (target == null || target.m_213877_()
				|| mob.m_142582_(target))
			return;

		Direction direction = Direction.m_122366_(target.m_20185_() - mob.m_20185_(), 0, target.m_20189_() - mob.m_20189_());
		int dx = direction.m_122429_();
		int dz = direction.m_122431_();

		BlockPos base = mob.m_20183_().m_7918_(dx, 0, dz);

		// Same three-position scan as hasBreakableAhead, but it returns after the first break, so
		// at most one block goes per action.
		for (int y = 0; y <= 2; y++) {
			BlockPos pos = base.m_6630_(y);
			BlockState state = level.m_8055_(pos);

			if (canBreak(level, pos, state)) {
				SoundEvent destroy = SmileyExpansionContent.sound(SmileyResourceLocation.of("smiley", "entities_breaking_block"));
				// Pitch is 0.95 plus 0.12 times the m_188501_() value from m_217043_(), so breaks
				// vary slightly in pitch.
				level.m_5594_(null, pos, destroy, SoundSource.HOSTILE, 0.9F, 0.95F + mob.m_217043_().m_188501_() * 0.12F);
				level.m_46953_(pos, true, mob);
				// Drops the mark after the break, because canBreak looks marks up by position.
				ArachnoseekerPlacedBlockTracker.unmark(level, pos);
				return;
			}
		}
	}

	/**
	 * The exclusions run first: states where m_60795_ or m_155947_ is true, the four listed
	 * blocks, and hardness outside 0..50 are refused even when the tracker marks the position.
	 * Only after that does a wood tag or a mark allow the break.
	 */
	private static boolean canBreak(Level level, BlockPos pos, BlockState state) {
		if (state.m_60795_() || state.m_155947_())
			return false;

		if (state.m_60713_(Blocks.f_50752_) || state.m_60713_(Blocks.f_50258_) || state.m_60713_(Blocks.f_50257_) || state.m_60713_(Blocks.f_50142_))
			return false;

		float hardness = state.m_60800_(level, pos);
		// Example: a hardness of -1 or 60 is rejected; 2.0 goes on to the wood-or-mark test.
		if (hardness < 0.0F || hardness > 50.0F)
			return false;

		return isWooden(state) || ArachnoseekerPlacedBlockTracker.isMarked(level, pos);
	}

	/**
	 * True if the state is in any one of the seven BlockTags checked here.
	 */
	private static boolean isWooden(BlockState state) {
		return state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13090_) || state.m_204336_(BlockTags.f_13095_) || state.m_204336_(BlockTags.f_13102_) || state.m_204336_(BlockTags.f_13092_) || state.m_204336_(BlockTags.f_13100_) || state.m_204336_(BlockTags.f_13098_);
	}

}
