/*
 * Changes hurt events for players with the blazepack:crystalface superpower, whether they are hit
 * or are hitting. When the hurt server player has the power with shield_activate enabled, a trace
 * along a 6-block view line picks the nearest living entity in sight. If that entity is the source
 * entity, the hit is zeroed and canceled with a break sound. Separately, when the source entity is
 * a server player with the power, battle_mode on and shield_activate off, a sweep sound and one
 * particle play at the target. Both checks run on every hurt event.
 */
package net.lanlemex.blazepack.event;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.AbilityUtil;

@Mod.EventBusSubscriber
public class CrystalfaceEvents {

    private static final ResourceLocation CRYSTALFACE = new ResourceLocation("blazepack:crystalface");

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity instanceof ServerPlayer player && SuperpowerUtil.hasSuperpower(player, CRYSTALFACE)
                && AbilityUtil.isEnabled(player, CRYSTALFACE, "shield_activate")) {
            Entity attacker = event.getSource().m_7639_();

            // Manual ray trace from the eye along the look direction
            Vec3 eyePos = player.m_146892_();
            Vec3 look = player.m_20154_();
            // reach lies 6 blocks along the look vector; an eye at (0,65,0) looking along +x gives
            // (6,65,0), and the search box spans both points grown by 1 on each side.
            Vec3 reach = eyePos.m_82549_(look.m_82490_(6.0));
            AABB box = new AABB(eyePos, reach).m_82400_(1.0);
            List<Entity> entities = player.m_9236_().m_6249_(player, box, e -> e instanceof LivingEntity && e != player);
            Entity lookedAt = null;
            double closest = Double.MAX_VALUE;
            for (Entity e : entities) {
                // Each candidate's box is grown by 0.3 before the segment test, so aiming just
                // past an entity's edge still counts; among hits, the entity whose position is
                // nearest the eye wins.
                AABB entityBox = e.m_20191_().m_82400_(0.3);
                if (entityBox.m_82371_(eyePos, reach).isPresent()) {
                    double dist = eyePos.m_82554_(e.m_20182_());
                    if (dist < closest) {
                        closest = dist;
                        lookedAt = e;
                    }
                }
            }

            // The comparison is by identity, so the block applies only when the entity in view is
            // the one dealing the damage; facing a different mob than the one striking does not
            // block.
            if (lookedAt != null && attacker != null && lookedAt == attacker) {
                // Play amethyst break sound
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("minecraft:block.amethyst_block.break")),
                        SoundSource.AMBIENT, 2.0F, 1.0F);

                event.setAmount(0.0F);
                event.setCanceled(true);
                // f_19802_ is set to 20 after canceling too, so the blocking and non-blocking
                // branches leave the player with the same value.
                player.f_19802_ = 20;

                // Reset the attacker's invulnerability time
                attacker.f_19802_ = 0;
            } else {
                // Any hit that is not blocked, including hits with no source entity, leaves the
                // player the hit's usual 20 ticks of f_19802_.
                player.f_19802_ = 20;
            }
        }

        // Battle mode: when attacking, play sound and spawn a particle
        Entity sourceEntity = event.getSource().m_7639_();
        // The shield_activate check keeps battle mode effects off for an attacker whose shield is
        // on.
        if (sourceEntity instanceof ServerPlayer attackingPlayer && SuperpowerUtil.hasSuperpower(attackingPlayer, CRYSTALFACE)
                && AbilityUtil.isEnabled(attackingPlayer, CRYSTALFACE, "battle_mode")
                && !AbilityUtil.isEnabled(attackingPlayer, CRYSTALFACE, "shield_activate")) {
            LivingEntity target = event.getEntity();

            // Play sweep attack sound
            attackingPlayer.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("minecraft:entity.player.attack.sweep")),
                    SoundSource.AMBIENT, 2.0F, 1.0F);

            // Spawn a particle above the target
            if (attackingPlayer.m_9236_() instanceof ServerLevel serverLevel) {
                // One particle with zero spread and speed appears 1.7 blocks above the target's
                // position; when the attacker's level is not a ServerLevel no particle appears,
                // but the sound above has already played.
                serverLevel.m_8767_(ParticleTypes.f_123766_,
                        target.m_20185_(), target.m_20186_() + 1.7, target.m_20189_(),
                        1, 0, 0, 0, 0);
            }
        }
    }
}
