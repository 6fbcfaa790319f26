/*
 * Keeps a rideable armor stand called the projector mounted on each server player who has the flux
 * superpower. On each player tick, a player with the power, no ride tag and no cooldown gets a new
 * tagged armor stand. The stand is named with the player's UUID and mounted on them. The stand's
 * own living tick reads that name back to find its owner, and removes itself once the owner is
 * missing, lacks the power, or the stand is no longer riding. The "Blazepack.Projector.Ride"
 * player tag and the "blazepack.projector_cooldown" integer are shared with ArmorStandMixin, which
 * sets the cooldown when a projector breaks.
 */
package net.lanlemex.blazepack.event;

import java.util.List;
import java.util.UUID;

import net.lanlemex.blazepack.BlazePack;
import net.lanlemex.blazepack.ability.ForcefieldAbility;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.threetag.palladium.client.model.animation.AnimationUtil;
import net.threetag.palladium.power.SuperpowerUtil;

@Mod.EventBusSubscriber(modid = "blazepack")
public class ProjectorEvents {

    /**
     * Used both as the superpower id checked on players and as the ability id whose goo_guard
     * animation timer guards the projector.
     */
    private static final ResourceLocation ABILITY = new ResourceLocation("blazepack", "flux");

    /**
     * Runs for every living entity, and only armor stands go further. Health regeneration is keyed
     * on the projector superpower, while the owner checks are keyed on the BlazePack.Projector
     * tag, so each part can apply to a stand the other skips.
     */
    @SubscribeEvent
    public static void projectorTicks(LivingEvent.LivingTickEvent event) {
        if(event.getEntity() instanceof ArmorStand armorStand) {

            if(SuperpowerUtil.hasSuperpower(armorStand, BlazePack.id("projector"))) {
                CompoundTag data = armorStand.getPersistentData();

                // A missing health entry starts at the cap of 50.
                if(!data.m_128441_("projector_health"))
                    data.m_128347_("projector_health", 50);

                double currentHealth = data.m_128459_("projector_health");
                // Regenerates 0.1 per tick, clamped at 50: for example, 49.95 becomes 50.05 and is
                // clamped to 50. From 0, a full refill takes 500 ticks.
                if(currentHealth < 50) {
                    currentHealth += 0.1;
                    if(currentHealth > 50) currentHealth = 50;
                    data.m_128347_("projector_health", currentHealth);
                }
            }
            // Owner checks run only on the server, where entities can be looked up by UUID.
            if(armorStand.m_9236_() instanceof ServerLevel level) {
                if (!armorStand.m_19880_().contains("BlazePack.Projector")) return;
                // The projector's custom name holds its owner's UUID
                String uuidString = armorStand.m_7770_() != null ? armorStand.m_7770_().getString() : null;

                // A projector without a name has no owner to find, so it is removed.
                if (uuidString == null) {
                    armorStand.m_146870_();
                    return;
                }

                UUID riderUUID;

                // A name that is not a UUID string also removes the stand.
                try {
                    riderUUID = UUID.fromString(uuidString);
                } catch (Exception e) {
                    armorStand.m_146870_();
                    return;
                }


                // The lookup searches only this level, so an owner who is in another level or
                // offline counts as missing and the projector is discarded.
                Entity riderEntity = level.m_8791_(riderUUID);


                if (riderEntity instanceof ServerPlayer player) {
                    // Clearing the ride tag together with the discard keeps the player's state
                    // consistent with having no projector.
                    if(!SuperpowerUtil.hasSuperpower(player, ABILITY)) {
                        player.m_20137_("Blazepack.Projector.Ride");
                        armorStand.m_146870_();
                        return;
                    }

                    // A dismounted projector is removed and the tag cleared. A player who still
                    // has the power then gets a new one on a later player tick, unless on
                    // cooldown.
                    if(!armorStand.m_20159_()) {
                        player.m_20137_("Blazepack.Projector.Ride");
                        armorStand.m_146870_();
                        return;
                    }
                } else {
                    armorStand.m_146870_();
                    return;
                }
            }
        }
    }

    /**
     * Guards only a projector that is mounted on a server player. The owner can never hit it.
     * Other attackers are blocked only while the owner's goo_guard timer value is positive and
     * they are not in ForcefieldAbility's protected list for the owner's UUID.
     */
    @SubscribeEvent
    public static void preventProjectorAttack(AttackEntityEvent event) {
        if(event.getTarget() instanceof ArmorStand projector) {
            if (!projector.m_19880_().contains("BlazePack.Projector")) return;

            if(projector.m_20159_() && projector.m_20202_() instanceof ServerPlayer playerOwner) {

                if(event.getEntity() == playerOwner) {
                    event.setCanceled(true);
                } else {
                    double value = AnimationUtil.getAnimationTimerAbilityValue(playerOwner, ABILITY, "goo_guard", 1F);
                    if(value > 0) {
                        List<Entity> allowedEntities = ForcefieldAbility.getProtectedEntities(playerOwner.m_20148_());
                        if(!allowedEntities.contains(event.getEntity()))
                            event.setCanceled(true);
                    }
                }
            }
        }
    }

    /**
     * Applies the same goo_guard rule to damage. Damage whose source names no causing entity is
     * always cancelled while the timer is positive.
     */
    @SubscribeEvent
    public static void preventProjectorDamage(LivingDamageEvent event) {
        if(event.getEntity() instanceof ArmorStand projector) {
            if (!projector.m_19880_().contains("BlazePack.Projector")) return;

            if(projector.m_20159_() && projector.m_20202_() instanceof ServerPlayer playerOwner) {
                double value = AnimationUtil.getAnimationTimerAbilityValue(playerOwner, ABILITY, "goo_guard", 1F);

                if(value > 0) {
                    Entity attacker = event.getSource().m_7639_();
                    if(attacker != null) {
                        List<Entity> allowedEntities = ForcefieldAbility.getProtectedEntities(playerOwner.m_20148_());
                        if(!allowedEntities.contains(attacker))
                            event.setCanceled(true);
                    } else {
                        event.setCanceled(true);
                    }
                }
            }
        }
    }


    /**
     * Acts only in the END phase, in this order: count down the cooldown, drop a stale ride tag,
     * spawn a projector if eligible, then clear the tag if the power is gone.
     */
    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        if(event.phase != TickEvent.Phase.END) return;

        if(event.player instanceof ServerPlayer player) {

            CompoundTag persistentData = player.getPersistentData();
            boolean hasSuperpower = SuperpowerUtil.hasSuperpower(player, ABILITY);

            // The cooldown counts down only while the player has the power, and at 0 the key is
            // removed. For example, the 300 set by the mixin reaches 0 after 300 ticks and is
            // deleted on the next tick.
            if (persistentData.m_128441_("blazepack.projector_cooldown")) {
                int cooldown = persistentData.m_128451_("blazepack.projector_cooldown");
                if (hasSuperpower) {
                    if (cooldown > 0) {
                        persistentData.m_128405_("blazepack.projector_cooldown", cooldown - 1);
                    } else {
                        persistentData.m_128473_("blazepack.projector_cooldown");
                    }
                }
            }

            boolean isRiding = player.m_19880_().contains("Blazepack.Projector.Ride");

            // A ride tag with no tagged armor stand among the player's passengers is stale. It is
            // cleared here, so a new projector can spawn on this same tick.
            if (isRiding && !player.m_20197_().stream().anyMatch(e -> e instanceof ArmorStand && e.m_19880_().contains("BlazePack.Projector"))) {
                player.m_20137_("Blazepack.Projector.Ride");
                isRiding = false;
            }

            // A missing key reads as 0, so it counts as not on cooldown.
            boolean isOnCooldown = persistentData.m_128451_("blazepack.projector_cooldown") > 0;
            if(hasSuperpower && !isRiding && !isOnCooldown) {

                ServerLevel level = player.m_284548_();

                // The stand gets three flags set, is named with the owner's UUID that
                // projectorTicks parses, is placed 1.1 above the player's feet, and rides the
                // player before being added to the level.
                ArmorStand projector = new ArmorStand(EntityType.f_20529_, level);

                projector.m_20049_("BlazePack.Projector");
                projector.m_20225_(true);
                projector.m_20242_(true);
                projector.m_6842_(true);
                projector.m_6593_(Component.m_237113_(player.m_20148_().toString()));
                projector.m_6034_(player.m_20185_(), player.m_20186_() + 1.1, player.m_20189_());
                projector.m_20329_(player);
                level.m_47205_(projector);
                // The tag is set only after the stand rides the player, so the stale check on
                // later ticks finds it among the passengers.
                player.m_20049_("Blazepack.Projector.Ride");
            }

            if(!hasSuperpower && isRiding) {
                player.m_20137_("Blazepack.Projector.Ride");
            }
        }

    }



}
