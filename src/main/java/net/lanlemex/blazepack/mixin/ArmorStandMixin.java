/*
 * Replaces server-side hurt handling for armor stands with the projector superpower by a health
 * value kept in persistent data. Two damage types are refused outright. Other damage is subtracted
 * from projector_health, which ProjectorEvents regenerates each tick. At zero, the owner named in
 * the stand's custom name gets a 300-tick projector cooldown and loses the ride tag, and the stand
 * is killed.
 */
package net.lanlemex.blazepack.mixin;

import java.util.UUID;

import net.lanlemex.blazepack.BlazePack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.threetag.palladium.power.SuperpowerUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ArmorStand.class)
public abstract class ArmorStandMixin {

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void projectorHealthSystem(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        ArmorStand self = (ArmorStand) (Object) this;

        // On the client, the original hurt logic runs unchanged.
        if (self.m_9236_().f_46443_) return;

        if (!SuperpowerUtil.hasSuperpower(self, BlazePack.id("projector"))) {
            return;
        }

        // Returning false rejects hits of these two damage types without touching health.
        if (source.m_276093_(DamageTypes.f_268671_) || source.m_276093_(DamageTypes.f_268612_)) {
            cir.setReturnValue(false);
            return;
        }

        CompoundTag persistentData = self.getPersistentData();

        // Without a health entry of tag type 6, health starts at 20, lower than the 50
        // ProjectorEvents uses.
        if(!persistentData.m_128425_("projector_health", 6)) {
            persistentData.m_128347_("projector_health", 20);
        }

        double currentHealth = persistentData.m_128459_("projector_health");
        // For example, a hit of 7 at health 20 leaves 13 and the stand survives, while a hit of 25
        // leaves -5 and breaks it. Every path below sets a return value, so the original hurt body
        // never runs for projectors.
        double newHealth = currentHealth - amount;

        persistentData.m_128347_("projector_health", newHealth);

        if(newHealth > 0) {
            cir.setReturnValue(true);
        } else {
            if (self.m_7770_() != null && self.m_9236_() instanceof ServerLevel serverLevel) {
                // A name that is not a UUID only skips the owner update, and the stand is still
                // killed.
                try {
                    UUID riderUUID = UUID.fromString(self.m_7770_().getString());
                    Entity riderEntity = serverLevel.m_8791_(riderUUID);

                    if (riderEntity instanceof ServerPlayer player) {
                        // 6 * 50 = 300 ticks, counted down by ProjectorEvents.playerTick.
                        player.getPersistentData().m_128405_("blazepack.projector_cooldown", 6 * 50);

                        player.m_20137_("Blazepack.Projector.Ride");
                    }
                } catch (Exception ignored) {
                }
            }
            self.m_6074_();
            cir.setReturnValue(true);
        }
    }
}
