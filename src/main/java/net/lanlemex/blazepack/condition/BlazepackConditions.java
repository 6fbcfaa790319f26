/*
 * Registers seven condition serializers under the blazepack namespace, one for each condition
 * class in this package. Each condition's getSerializer returns the matching supplier's value, so
 * ids such as blazepack:has_effect are the names data files use to pick a condition.
 */
package net.lanlemex.blazepack.condition;

import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladiumcore.registry.DeferredRegister;
import net.threetag.palladiumcore.registry.RegistrySupplier;

public class BlazepackConditions {

    public static final DeferredRegister<ConditionSerializer> CONDITIONS = DeferredRegister.create("blazepack", ConditionSerializer.REGISTRY);

    public static final RegistrySupplier<ConditionSerializer> NO_PROJECTOR = CONDITIONS.register("no_projector", NoProjectorCondition.Serializer::new);
    public static final RegistrySupplier<ConditionSerializer> FORWARD = CONDITIONS.register("forward", ForwardCondition.Serializer::new);
    public static final RegistrySupplier<ConditionSerializer> FIRST_PERSON = CONDITIONS.register("first_person", FirstPersonCondition.Serializer::new);
    public static final RegistrySupplier<ConditionSerializer> WALL_RUN_UP = CONDITIONS.register("wall_run_up", WallRunUpCondition.Serializer::new);
    public static final RegistrySupplier<ConditionSerializer> WALL_RUN_DOWN = CONDITIONS.register("wall_run_down", WallRunDownCondition.Serializer::new);
    public static final RegistrySupplier<ConditionSerializer> EXTINGUISHED = CONDITIONS.register("extinguished", ExtinguishedCondition.Serializer::new);
    public static final RegistrySupplier<ConditionSerializer> HAS_EFFECT = CONDITIONS.register("has_effect", HasEffectCondition.Serializer::new);

    /**
     * The body is empty; calling it only forces this class to load, which runs the static register
     * calls above.
     */
    public static void init() {
    }
}
