/*
 * A subclass of ArachnoseekerEntity with its own attribute set, an experience reward of 3 and a
 * death sound looked up by key. It overrides the isMiniArachnoseeker hook to return true.
 */
package net.mcreator.smiley.entity;

import net.mcreator.smiley.init.SmileyExpansionContent;
import net.mcreator.smiley.util.SmileyResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class MiniArachnoseekerEntity extends ArachnoseekerEntity {

    public MiniArachnoseekerEntity(EntityType<? extends MiniArachnoseekerEntity> type, Level world) {
        super(type, world);
        // Set after the parent constructor runs, so this reward replaces whatever the parent
        // assigned.
        this.f_21364_ = 3;
    }

    /**
     * Health 15, speed 0.36, damage 2.5, follow range 28 and armor 1, built on the standard
     * monster attributes.
     */
    public static AttributeSupplier.Builder createMiniArachnoseekerAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 15.0D)
                .m_22268_(Attributes.f_22279_, 0.36D)
                .m_22268_(Attributes.f_22281_, 2.5D)
                .m_22268_(Attributes.f_22277_, 28.0D)
                .m_22268_(Attributes.f_22284_, 1.0D);
    }

    @Override
    protected boolean isMiniArachnoseeker() {
        return true;
    }

    @Override
    protected SoundEvent m_5592_() {
        // There is no null fallback here, so whatever the lookup returns is used as the death
        // sound.
        return SmileyExpansionContent.sound(SmileyResourceLocation.of("smiley", "entities_death"));
    }
}
