/*
 * A SmileyStalkerEntity subtype that runs the parent update, then applies fixed settings, zeroes
 * motion and fall distance, and forces the synced animation to idle.
 */
package net.mcreator.smiley.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TheSmilingEndEntity extends SmileyStalkerEntity {
    public TheSmilingEndEntity(EntityType<? extends TheSmilingEndEntity> entityType, Level level) {
        super((EntityType<SmileyStalkerEntity>) (EntityType) entityType, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        this.m_21557_(true);
        this.m_20331_(true);
        this.m_21530_();
        this.m_20225_(true);
        this.m_20242_(true);
        this.m_20256_(Vec3.f_82478_);
        this.f_19789_ = 0.0F;

        // Calls setAnimation only when the synced name is not already "idle". A null synced name
        // also triggers it.
        if (!"idle".equals(this.getSyncedAnimation())) {
            this.setAnimation("idle");
        }
    }
}
