// Stand-in for the game interface net.minecraft.world.level.LevelAccessor: what procedures reach a level through.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * In this stub the interface extends only BlockGetter and declares these methods itself, while the
 * game's LevelAccessor receives most of them through its parent interfaces, such as LevelReader
 * and EntityGetter.
 */
public interface LevelAccessor extends BlockGetter {
	boolean m_5776_();
	long m_46467_();
	long m_46468_();
	MinecraftServer m_7654_();
	boolean m_7731_(BlockPos pos, BlockState state, int flags);
	boolean m_7471_(BlockPos pos, boolean moving);
	boolean m_46953_(BlockPos pos, boolean drop, Entity breaker);
	boolean m_46859_(BlockPos pos);
	boolean m_45527_(BlockPos pos);
	boolean m_46805_(BlockPos pos);
	void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
	boolean m_7967_(Entity entity);
	<T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);
	<T extends Entity> List<T> m_45976_(Class<T> type, AABB box);
	List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);
	List<? extends Player> m_6907_();
	Player m_45930_(Entity entity, double distance);
	Player m_45924_(double x, double y, double z, double distance, boolean creativeToo);
	WorldBorder m_6857_();
	DifficultyInstance m_6436_(BlockPos pos);
	BlockPos m_5452_(Heightmap.Types type, BlockPos pos);
	int m_6924_(Heightmap.Types type, int x, int z);
	boolean m_45786_(Entity entity);
	boolean m_45784_(Entity entity);
	int m_141937_();
	int m_151558_();
}
