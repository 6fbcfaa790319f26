/*
 * Declares the mod's Palladium ability register and queues each ability factory under a string id
 * in the blazepack namespace. The RegistrySupplier fields resolve to ability instances only after
 * BlazePack's constructor calls ABILITIES.register() and registration has taken place.
 */
package net.lanlemex.blazepack.ability;

import net.lanlemex.blazepack.BlazePack;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladiumcore.registry.DeferredRegister;
import net.threetag.palladiumcore.registry.RegistrySupplier;

public class BlazepackAbilities {

    /**
     * Must stay declared above the suppliers. Static fields initialise in source order, so a
     * supplier placed above it would call register on a null field and the class would fail to
     * load.
     */
    public static final DeferredRegister<Ability> ABILITIES = DeferredRegister.create(BlazePack.MOD_ID, Ability.REGISTRY);

    /**
     * Empty; calling it only forces the class to load, which runs all the register calls in the
     * field initialisers.
     */
    public static void init() {}

    /**
     * Each id becomes blazepack:<id>, for example blazepack:transform, and the factory creates the
     * ability instance registered under that id.
     */
    public static final RegistrySupplier<Ability> TRANSFORM = ABILITIES.register("transform", TransformAbility::new);
    public static final RegistrySupplier<Ability> DETRANSFORM = ABILITIES.register("detransform", DetransformAbility::new);
    public static final RegistrySupplier<Ability> CYCLE_RIGHT = ABILITIES.register("cycle_right", CycleRightAbility::new);
    public static final RegistrySupplier<Ability> CYCLE_LEFT = ABILITIES.register("cycle_left", CycleLeftAbility::new);

    // Core Abilities
    public static final RegistrySupplier<Ability> CORE_INSERT = ABILITIES.register("core_insert", CoreInsertAbility::new);
    public static final RegistrySupplier<Ability> CORE_EXTRACT = ABILITIES.register("core_extract", CoreExtractAbility::new);

    public static final RegistrySupplier<Ability> COUPLE = ABILITIES.register("couple", CoupleAbility::new);
    public static final RegistrySupplier<Ability> DECOUPLE = ABILITIES.register("decouple", DecoupleAbility::new);

    public static final RegistrySupplier<Ability> STORE_ARMOR = ABILITIES.register("store_armor", StoreArmorAbility::new);
    public static final RegistrySupplier<Ability> RETRIEVE_ARMOR = ABILITIES.register("retrieve_armor", RetrieveArmorAbility::new);

    public static final RegistrySupplier<Ability> FORCEFIELD = ABILITIES.register("forcefield", ForcefieldAbility::new);
    public static final RegistrySupplier<Ability> LEAP = ABILITIES.register("leap", LeapAbility::new);
    public static final RegistrySupplier<Ability> REVERSE_ASSIST = ABILITIES.register("reverse_assist", ReverseAssistAbility::new);
    public static final RegistrySupplier<Ability> TORNADO = ABILITIES.register("tornado", TornadoAbility::new);
    public static final RegistrySupplier<Ability> LAVA_WALKING = ABILITIES.register("lava_walking", LavaWalkingAbility::new);
    /**
     * Registers AoeDamageAbility under blazepack:aoe_damage.
     */
    public static final RegistrySupplier<Ability> AOE_DAMAGE = ABILITIES.register("aoe_damage", AoeDamageAbility::new);

    public static final RegistrySupplier<Ability> BLOCK_PLACER = ABILITIES.register("block_placer", BlockPlacerAbility::new);
    public static final RegistrySupplier<Ability> CRYSTAL_PILLAR = ABILITIES.register("crystal_pillar", CrystalPillarAbility::new);
    public static final RegistrySupplier<Ability> CHARGE_LEAP = ABILITIES.register("charge_leap", ChargeLeapAbility::new);
    public static final RegistrySupplier<Ability> HIGH_JUMP = ABILITIES.register("high_jump", HighJumpAbility::new);
    /**
     * This is the registry entry blazepack:knockback, separate from AoeDamageAbility.KNOCKBACK,
     * which is a property key of that ability.
     */
    public static final RegistrySupplier<Ability> KNOCKBACK = ABILITIES.register("knockback", KnockbackAbility::new);
    public static final RegistrySupplier<Ability> MOTION_DASH = ABILITIES.register("motion_dash", MotionDashAbility::new);
    public static final RegistrySupplier<Ability> SOUNDWAVE = ABILITIES.register("soundwave", SoundwaveAbility::new);
    public static final RegistrySupplier<Ability> WALL_RUN = ABILITIES.register("wall_run", WallRunAbility::new);
    /**
     * The field name and the id differ: EXTINGUISHED is stored as blazepack:extinguish, so lookups
     * by id must use the string, not the field name.
     */
    public static final RegistrySupplier<Ability> EXTINGUISHED = ABILITIES.register("extinguish", ExtinguishedAbility::new);
    /**
     * Likewise, FIRE_OVERLAY is registered as blazepack:remove_fire_overlay.
     */
    public static final RegistrySupplier<Ability> FIRE_OVERLAY = ABILITIES.register("remove_fire_overlay", FireOverlayAbility::new);
    public static final RegistrySupplier<Ability> FIRE_PUNCH = ABILITIES.register("fire_punch", FirePunchAbility::new);
    public static final RegistrySupplier<Ability> THIRD_PERSON = ABILITIES.register("third_person", ThirdPersonAbility::new);
    public static final RegistrySupplier<Ability> NO_CROUCH = ABILITIES.register("no_crouch", NoCrouchAbility::new);
    public static final RegistrySupplier<Ability> HOVERBOARD = ABILITIES.register("hoverboard", HoverboardAbility::new);
    public static final RegistrySupplier<Ability> GROUND_POUND = ABILITIES.register("ground_pound", GroundPoundAbility::new);
    /**
     * New abilities are added with another register call here. Order among the suppliers does not
     * matter, as long as each one stays below ABILITIES.
     */
    public static final RegistrySupplier<Ability> DECAY = ABILITIES.register("decay", DecayAbility::new);
}
