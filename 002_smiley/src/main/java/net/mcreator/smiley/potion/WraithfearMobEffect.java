/*
 * Defines a neutral mob effect that no item cures. Its m_6386_ override runs
 * WraithfearEffectExpiresProcedure using the affected entity's level and coordinates, and both
 * boolean overrides return true whatever their input.
 */
package net.mcreator.smiley.potion;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.smiley.procedures.WraithfearEffectExpiresProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.item.ItemStack;

public class WraithfearMobEffect extends MobEffect {

    public WraithfearMobEffect() {
        super(MobEffectCategory.NEUTRAL, -16777216);
    }

    @Override
    public boolean m_8093_() {
        // Returns true unconditionally.
        return true;
    }

    /**
     * Builds a new empty list on each call, so no item counts as a cure for this effect.
     */
    public List<ItemStack> getCurativeItems() {
        ArrayList<ItemStack> cures = new ArrayList<>();
        return cures;
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // The superclass logic runs first, then the procedure, which receives the entity's level
        // and its three coordinates.
        super.m_6386_(entity, attributeMap, amplifier);
        WraithfearEffectExpiresProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returns true for any duration and amplifier.
        return true;
    }
}
