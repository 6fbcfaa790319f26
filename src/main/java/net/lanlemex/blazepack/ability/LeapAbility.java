package net.lanlemex.blazepack.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;

public class LeapAbility extends Ability {

    /**
     * Charge is keyed by UUID in a static map, so every instance of this ability shares it. Each side
     * has its own map, so a client ticking in the same process as the server adds no second charge.
     */
    private static final Map<UUID, Double> LEAP_CHARGES = new HashMap<>();
    private static final Map<UUID, Double> CLIENT_LEAP_CHARGES = new HashMap<>();

    private static Map<UUID, Double> charges(LivingEntity entity) {
        return entity.m_9236_().f_46443_ ? CLIENT_LEAP_CHARGES : LEAP_CHARGES;
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance abilityInstance, IPowerHolder iPowerHolder, boolean enabled) {
        // Each enabled tick cancels the current velocity and adds one charge.
        if(enabled && entity instanceof Player player) {
            UUID id = player.m_20148_();
            double charge = charges(player).getOrDefault(id, 0.0);

            // Cancel current motion while charging
            Vec3 velocity = player.m_20184_();
            Vec3 invertedVelocity = velocity.m_82490_(-1.0);

            player.m_246865_(invertedVelocity);
            player.f_19864_ = true;
            player.m_6853_(true);

            // Charge stops at 100, which is 5 seconds at 20 ticks per second.
            if (charge < 100) {
                charges(player).put(id, charge + 1);
            }
        } else if(entity instanceof Player player) {
            charges(player).put(player.m_20148_(), 0.0);
        }
    }

    @Override
    public void lastTick(LivingEntity entity, AbilityInstance abilityInstance, IPowerHolder iPowerHolder, boolean enabled) {
        double charge = entity instanceof Player player ? charges(player).getOrDefault(player.m_20148_(), 0.0) : 0.0;

        // Leap speed scales linearly with charge. 100 charge gives 4 along the look vector, and 50
        // gives 2. Non-players always leap with zero.
        Vec3 leap = entity.m_20154_().m_82490_(4 * (charge / 100.0));
        entity.m_20256_(leap);
        entity.f_19864_ = true;
    }
}
