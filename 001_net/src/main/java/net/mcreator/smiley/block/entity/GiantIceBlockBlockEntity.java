/*
 * Block entity holding hit points for a giant ice block that players crack with repeated hits. On
 * a ServerLevel, damage applies a per-player cooldown and 25-point hits. At zero it calls shatter,
 * which removes the block and may spawn a dormant AgentPeterEntity in its place. Health persists
 * through the Health tag handled by the two overrides.
 */
package net.mcreator.smiley.block.entity;

import java.util.List;

import net.mcreator.smiley.config.SmileyExpansionConfig;
import net.mcreator.smiley.entity.AgentPeterEntity;
import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.PlayerPersistedData;
import net.mcreator.smiley.world.AgentPeterWorldData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class GiantIceBlockBlockEntity extends BlockEntity {
    /**
     * At 25 damage per hit, a full-health block takes 14 accepted hits (350 / 25) to shatter.
     */
    public static final float MAX_HEALTH = 350.0F;

    private static final String ICE_HIT_COOLDOWN = "smiley_ice_hit_cooldown";
    private static final long ICE_HIT_COOLDOWN_TICKS = 40L;

    private float health = MAX_HEALTH;

    public GiantIceBlockBlockEntity(BlockPos pos, BlockState state) {
        super(SmileyExpansionContent.GIANT_ICE_BLOCK_ENTITY, pos, state);
    }

    public float getHealth() {
        return health;
    }

    /**
     * Returns true only on the hit that shatters the block. Refused hits, hits during the cooldown
     * and ordinary hits all return false.
     */
    public boolean damage(Player player, ItemStack tool) {
        if (!(this.f_58857_ instanceof ServerLevel level)) return false;

        // With the flag set, a tool that fails either the PickaxeItem check or the m_150930_ test
        // against Items.f_42385_ gets a message and no cooldown is spent.
        if (SmileyExpansionConfig.COMMON.onlyIronPickaxeCanDamage.get()
                && (!(tool.m_41720_() instanceof PickaxeItem) || !tool.m_150930_(Items.f_42385_))) {
            player.m_5661_(Component.m_237113_("Only an iron pickaxe can crack this ice."), true);
            return false;
        }

        long gameTime = level.m_46467_();
        // The cooldown key lives in the player's data, not on the block, so one player lands at
        // most one hit per 40 ticks across all ice blocks.
        if (gameTime < PlayerPersistedData.get(player).m_128454_(ICE_HIT_COOLDOWN)) return false;

        PlayerPersistedData.get(player).m_128356_(ICE_HIT_COOLDOWN, gameTime + ICE_HIT_COOLDOWN_TICKS);
        health = Math.max(0.0F, health - 25.0F);
        this.m_6596_();

        player.m_5661_(Component.m_237113_("Giant Ice Block: " + Math.round(health) + " / " + Math.round(MAX_HEALTH)), true);
        level.m_5594_(null, this.f_58858_,
                SmileyExpansionContent.sound(SmileyExpansionContent.ICE_BLOCK_MINING_ID),
                SoundSource.BLOCKS, 1.0F, 0.92F + level.f_46441_.m_188501_() * 0.14F);

        if (health <= 0.0F) {
            shatter(level, player);
            return true;
        }
        return false;
    }

    private void shatter(ServerLevel level, Player player) {
        BlockPos pos = this.f_58858_;
        level.m_7471_(pos, false);
        level.m_5594_(null, pos,
                SmileyExpansionContent.sound(SmileyExpansionContent.ICE_BLOCK_BROKE_ID),
                SoundSource.BLOCKS, 1.35F, 1.0F);
        level.m_8767_(ParticleTypes.f_175821_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.6D, pos.m_123343_() + 0.5D, 60, 0.6D, 0.8D, 0.6D, 0.02D);

        // Any AgentPeterEntity within a box inflated by 16 around the block stops a new spawn, so
        // shattering nearby blocks does not stack them.
        List<AgentPeterEntity> nearby = level.m_6443_(AgentPeterEntity.class, new AABB(pos).m_82400_(16.0D), entity -> true);
        if (!nearby.isEmpty()) return;

        AgentPeterEntity peter = (AgentPeterEntity) SmileyExpansionContent.AGENT_PETER.m_20615_(level);
        if (peter == null) return;

        peter.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        peter.setDormant(true);
        level.m_7967_(peter);
        AgentPeterWorldData peterData = AgentPeterWorldData.get(level);
        peterData.setSpawnPos(pos);
        // The flag is kept in world data, so the tip goes out only on the first spawn in that
        // level.
        if (!peterData.isPeterBattleTipShown()) {
            peterData.setPeterBattleTipShown(true);
            for (Player p : level.m_6907_()) {
                p.m_213846_(Component.m_237113_("[TIP]: Press F to Start Battle"));
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128350_("Health", health);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without Health loads as full health.
        health = tag.m_128441_("Health") ? tag.m_128457_("Health") : MAX_HEALTH;
    }
}
