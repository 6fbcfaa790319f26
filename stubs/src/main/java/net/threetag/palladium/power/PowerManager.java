// Stand-in for Palladium's power manager: loaded power JSON, the powers each entity holds, and the per-tick ability update.
package net.threetag.palladium.power;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.condition.Condition;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladium.util.context.DataContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

public class PowerManager {

    private static final Object LOCK = new Object();
    private static final Map<ResourceLocation, Power> POWERS = new LinkedHashMap<>();
    private static final Map<LivingEntity, Map<ResourceLocation, PowerHolder>> HELD = new WeakHashMap<>();

    /** Parses and stores a power; replaces an earlier one with the same id. Holders pick it up on their next tick. */
    public static Power loadPower(ResourceLocation id, JsonObject json) {
        Power power = Power.fromJSON(id, json);
        synchronized (LOCK) {
            POWERS.put(id, power);
        }
        return power;
    }

    /** Forgets all loaded power JSON; held ids stay held, without abilities. */
    public static void clearPowers() {
        synchronized (LOCK) {
            POWERS.clear();
        }
    }

    public static Power getPower(ResourceLocation id) {
        synchronized (LOCK) {
            return POWERS.get(id);
        }
    }

    public static Map<ResourceLocation, Power> getPowers() {
        synchronized (LOCK) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(POWERS));
        }
    }

    /** The entity's power holders in the order the powers were added. */
    public static List<PowerHolder> getHolders(LivingEntity entity) {
        synchronized (LOCK) {
            Map<ResourceLocation, PowerHolder> held = HELD.get(entity);
            return held == null ? List.of() : new ArrayList<>(held.values());
        }
    }

    public static PowerHolder getHolder(LivingEntity entity, ResourceLocation powerId) {
        synchronized (LOCK) {
            Map<ResourceLocation, PowerHolder> held = HELD.get(entity);
            return held == null ? null : held.get(powerId);
        }
    }

    public static boolean hasPower(LivingEntity entity, ResourceLocation powerId) {
        synchronized (LOCK) {
            Map<ResourceLocation, PowerHolder> held = HELD.get(entity);
            return held != null && held.containsKey(powerId);
        }
    }

    public static List<ResourceLocation> getPowerIds(LivingEntity entity) {
        synchronized (LOCK) {
            Map<ResourceLocation, PowerHolder> held = HELD.get(entity);
            return held == null ? List.of() : List.copyOf(held.keySet());
        }
    }

    /** Returns false when the entity already holds the id. */
    public static boolean addPower(LivingEntity entity, ResourceLocation powerId) {
        PowerHolder holder;
        synchronized (LOCK) {
            Map<ResourceLocation, PowerHolder> held = HELD.computeIfAbsent(entity, e -> new LinkedHashMap<>());
            if (held.containsKey(powerId)) {
                return false;
            }
            holder = new PowerHolder(entity, powerId);
            holder.rebuild(POWERS.get(powerId));
            held.put(powerId, holder);
        }
        return true;
    }

    /** Removes every held power the predicate accepts; enabled instances of them get lastTick. Returns how many were removed. */
    public static int removePowers(LivingEntity entity, Predicate<Power> predicate) {
        List<PowerHolder> removed = new ArrayList<>();
        synchronized (LOCK) {
            Map<ResourceLocation, PowerHolder> held = HELD.get(entity);
            if (held == null) {
                return 0;
            }
            for (PowerHolder holder : new ArrayList<>(held.values())) {
                if (predicate.test(holder.getPower())) {
                    held.remove(holder.getId());
                    holder.removed = true;
                    removed.add(holder);
                }
            }
        }
        for (PowerHolder holder : removed) {
            endAll(holder);
        }
        return removed.size();
    }

    /**
     * Updates every ability instance of every power the entity holds; the host calls this once per tick per living
     * entity. A holder whose power JSON was loaded, replaced or cleared since it was made gets fresh instances first.
     */
    public static void tick(LivingEntity entity) {
        DataContext context = DataContext.forEntity(entity);
        tick(entity, instance -> conditionsMet(instance, context));
    }

    /**
     * The client's update of its own copy of a player (the client tick calls it): the copy holds the powers the
     * server's player holds, each ability enabled as it is there, and the abilities tick on the client.
     */
    public static void tickClient(LivingEntity local, LivingEntity server) {
        List<ResourceLocation> held = getPowerIds(server);
        removePowers(local, power -> !held.contains(power.getId()));
        held.forEach(id -> addPower(local, id));
        tick(local, instance -> AbilityUtil.isEnabled(server, instance.getHolder().getPower().getId(), instance.getKey()));
    }

    private static void tick(LivingEntity entity, Predicate<AbilityInstance> enabledState) {
        List<PowerHolder> holders = getHolders(entity);
        if (holders.isEmpty()) {
            return;
        }
        for (PowerHolder holder : holders) {
            if (holder.removed) {
                continue;
            }
            refresh(holder);
            for (AbilityInstance instance : new ArrayList<>(holder.getAbilities().values())) {
                if (holder.removed) {
                    break;
                }
                boolean enabled = enabledState.test(instance);
                Ability ability = instance.getAbility();
                if (enabled && !instance.isEnabled()) {
                    instance.setEnabled(true);
                    ability.firstTick(entity, instance, holder, true);
                } else if (!enabled && instance.isEnabled()) {
                    instance.setEnabled(false);
                    ability.lastTick(entity, instance, holder, true);
                }
                if (holder.removed) {
                    break;
                }
                ability.tick(entity, instance, holder, enabled);
            }
        }
    }

    private static boolean conditionsMet(AbilityInstance instance, DataContext context) {
        for (Condition condition : instance.getConfiguration().getEnablingConditions()) {
            if (!condition.active(context)) {
                return false;
            }
        }
        return true;
    }

    private static void refresh(PowerHolder holder) {
        Power current = getPower(holder.getId());
        if (!holder.needsRefresh(current)) {
            return;
        }
        endAll(holder);
        holder.rebuild(current);
    }

    private static void endAll(PowerHolder holder) {
        for (AbilityInstance instance : new ArrayList<>(holder.getAbilities().values())) {
            if (instance.isEnabled()) {
                instance.setEnabled(false);
                instance.getAbility().lastTick(holder.getEntity(), instance, holder, true);
            }
        }
    }
}
