// Stand-in for Minecraft's ArmorStand: a living entity that breaks when hurt.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
    }

    public ArmorStand(Level level, double x, double y, double z) {
        this(net.minecraft.world.entity.EntityType.f_20529_, level);
        m_6034_(x, y, z);
    }

    /** Any damage that gets through breaks the stand at once. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || isRemoved() || isInvulnerable()) return false;
        m_6074_();
        return true;
    }

    @Override
    public void m_6074_() {
        remove();
    }
}
