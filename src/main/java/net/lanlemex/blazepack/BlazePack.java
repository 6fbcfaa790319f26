/*
 * Bootstraps the mod when Forge constructs it. The constructor attaches the content registries to
 * the mod event bus, starts the alien, property and network setup, registers Palladium abilities
 * and conditions, and hooks command and player-event handlers onto the Forge game bus. The nested
 * client subscriber runs only on the client during client setup. It binds the resequencer menu to
 * its screen and hands Palladium the table of named animation instances. Every animation key is
 * built by the id helper, so all of them share this mod's namespace.
 */
package net.lanlemex.blazepack;

import com.mojang.logging.LogUtils;

import net.lanlemex.blazepack.ability.BlazepackAbilities;
import net.lanlemex.blazepack.block.ModBlocks;
import net.lanlemex.blazepack.block.custom.TaydeniteBlocks;
import net.lanlemex.blazepack.block.entity.ModBlockEntities;
import net.lanlemex.blazepack.client.animation.BlazefootAnimations;
import net.lanlemex.blazepack.client.animation.CrystalfaceAnimations;
import net.lanlemex.blazepack.client.animation.FluxAnimations;
import net.lanlemex.blazepack.client.animation.NormalWatchAnimations;
import net.lanlemex.blazepack.client.animation.RismutrixAnimations;
import net.lanlemex.blazepack.client.animation.SoundbyteAnimations;
import net.lanlemex.blazepack.client.animation.TvtrixAnimations;
import net.lanlemex.blazepack.client.animation.YoshmuAnimations;
import net.lanlemex.blazepack.command.BlazepackCommands;
import net.lanlemex.blazepack.condition.BlazepackConditions;
import net.lanlemex.blazepack.event.BlazepackPlayerEvents;
import net.lanlemex.blazepack.item.ModItems;
import net.lanlemex.blazepack.network.BlazepackNetwork;
import net.lanlemex.blazepack.property.BlazepackProperties;
import net.lanlemex.blazepack.recipe.ModRecipes;
import net.lanlemex.blazepack.registry.BlazepackAliens;
import net.lanlemex.blazepack.registry.BlazepackSounds;
import net.lanlemex.blazepack.screen.ModMenuTypes;
import net.lanlemex.blazepack.screen.OmnitrixResequencerScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.threetag.palladium.event.PalladiumClientEvents;
import net.threetag.palladiumcore.forge.PalladiumCoreForge;

import org.slf4j.Logger;

@Mod(BlazePack.MOD_ID)
public class BlazePack {
    public static final String MOD_ID = "blazepack";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Forge calls this once while loading the mod. The deferred registers only attach here; their
     * entries are created later, when the mod bus fires its registry events.
     */
    public BlazePack() {
        IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Links the mod bus to Palladium Core under this mod id. The Palladium registers below
        // that take no bus argument (abilities and conditions) depend on this link, so it has to
        // stay ahead of them.
        PalladiumCoreForge.registerModEventBus(BlazePack.MOD_ID, FMLJavaModLoadingContext.get().getModEventBus());

        // Forge deferred registers must be attached to the mod bus during construction, before
        // registry events fire, or their entries are never created.
        ModBlocks.register(eventBus);
        ModItems.register(eventBus);
        ModBlockEntities.register(eventBus);
        ModMenuTypes.register(eventBus);
        ModRecipes.register(eventBus);

        TaydeniteBlocks.register(eventBus);

        BlazepackAliens.init();
        BlazepackProperties.init();

        BlazepackNetwork.register();

        // Touching ABILITIES loads BlazepackAbilities. Its static initialisers queue every ability
        // entry before this register call runs.
        BlazepackAbilities.ABILITIES.register();
        BlazepackConditions.CONDITIONS.register();
        BlazepackSounds.SOUND_EVENTS.register(eventBus);

        // Commands are added whenever the server builds its command dispatcher; this listener goes
        // on the Forge game bus rather than the mod bus.
        MinecraftForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> BlazepackCommands.register(event.getDispatcher()));
        // Registering the class rather than an instance subscribes only its static @SubscribeEvent
        // methods.
        MinecraftForge.EVENT_BUS.register(BlazepackPlayerEvents.class);
    }

    /**
     * Builds a key in this mod's namespace, for example id("yoshmu_tailspin") gives
     * blazepack:yoshmu_tailspin; every animation key below is made this way.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(BlazePack.MOD_ID, path);
    }

    /**
     * Subscribed to the mod bus and only on the physical client, so a dedicated server never
     * reaches the screen and animation classes through this path.
     */
    @Mod.EventBusSubscriber(modid = BlazePack.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientStartup(final FMLClientSetupEvent event) {
            // enqueueWork defers the binding to the main thread after parallel setup. It pairs the
            // resequencer menu type with the screen constructor, so opening that menu on the
            // client builds an OmnitrixResequencerScreen.
            event.enqueueWork(() -> {
                MenuScreens.m_96206_(
                    ModMenuTypes.OMNITRIX_RESEQUENCER_MENU.get(),
                    OmnitrixResequencerScreen::new
                );
            });

            // Adds a listener instead of registering directly: Palladium calls it with its
            // registry when animations are collected, and each accept maps a blazepack id to a
            // singleton animation instance. Each id string is the key its animation is registered
            // under, so renaming one changes the key that lookups must use.
            PalladiumClientEvents.REGISTER_ANIMATIONS.register(registry -> {
                registry.accept(BlazePack.id("tvtrix_activation"), TvtrixAnimations.Activation.INSTANCE);
                registry.accept(BlazePack.id("tvtrix_spin_left"), TvtrixAnimations.SpinLeft.INSTANCE);
                registry.accept(BlazePack.id("tvtrix_spin_right"), TvtrixAnimations.SpinRight.INSTANCE);
                registry.accept(BlazePack.id("tvtrix_transform"), TvtrixAnimations.Transform.INSTANCE);
                registry.accept(BlazePack.id("tvtrix_transform_slam"), TvtrixAnimations.TransformSlam.INSTANCE);
                registry.accept(BlazePack.id("tvtrix_transform_slam2"), TvtrixAnimations.TransformSlam2.INSTANCE);

                registry.accept(BlazePack.id("rismutrix_activation"), RismutrixAnimations.Activation.INSTANCE);
                registry.accept(BlazePack.id("rismutrix_spin_left"), RismutrixAnimations.SpinLeft.INSTANCE);
                registry.accept(BlazePack.id("rismutrix_spin_right"), RismutrixAnimations.SpinRight.INSTANCE);
                registry.accept(BlazePack.id("rismutrix_transform"), RismutrixAnimations.Transform.INSTANCE);
                registry.accept(BlazePack.id("rismutrix_transform_slam"), RismutrixAnimations.TransformSlam.INSTANCE);
                registry.accept(BlazePack.id("rismutrix_transform_slam2"), RismutrixAnimations.TransformSlam2.INSTANCE);

                registry.accept(BlazePack.id("normal_watch_activation"), NormalWatchAnimations.Activation.INSTANCE);
                registry.accept(BlazePack.id("normal_watch_funny"), NormalWatchAnimations.Funny.INSTANCE);
                registry.accept(BlazePack.id("normal_watch_slam2"), NormalWatchAnimations.Slam2.INSTANCE);

                registry.accept(BlazePack.id("crystalface_limbs"), CrystalfaceAnimations.Limbs.INSTANCE);
                registry.accept(BlazePack.id("crystalface_pillar"), CrystalfaceAnimations.Pillar.INSTANCE);
                registry.accept(BlazePack.id("crystalface_spikes"), CrystalfaceAnimations.Spikes.INSTANCE);
                registry.accept(BlazePack.id("crystalface_shield"), CrystalfaceAnimations.Shield.INSTANCE);
                registry.accept(BlazePack.id("crystalface_hover"), CrystalfaceAnimations.Hover.INSTANCE);

                registry.accept(BlazePack.id("blazefoot_skate"), BlazefootAnimations.Skate.INSTANCE);
                registry.accept(BlazePack.id("blazefoot_kick_dash"), BlazefootAnimations.KickDash.INSTANCE);
                registry.accept(BlazePack.id("blazefoot_wall_run"), BlazefootAnimations.WallRun.INSTANCE);
                registry.accept(BlazePack.id("blazefoot_wall_run_1"), BlazefootAnimations.WallRun1.INSTANCE);
                registry.accept(BlazePack.id("blazefoot_wall_run_2"), BlazefootAnimations.WallRun2.INSTANCE);
                registry.accept(BlazePack.id("blazefoot_wall_run_down"), BlazefootAnimations.WallRunDown.INSTANCE);
                registry.accept(BlazePack.id("blazefoot_barrage_1"), BlazefootAnimations.Barrage1.INSTANCE);
                registry.accept(BlazePack.id("blazefoot_barrage_2"), BlazefootAnimations.Barrage2.INSTANCE);
                registry.accept(BlazePack.id("blazefoot_barrage_3"), BlazefootAnimations.Barrage3.INSTANCE);
                registry.accept(BlazePack.id("blazefoot_barrage_4"), BlazefootAnimations.Barrage4.INSTANCE);

                registry.accept(BlazePack.id("soundbyte_limbs"), SoundbyteAnimations.Limbs.INSTANCE);
                registry.accept(BlazePack.id("soundbyte_flightsafe_limbs"), SoundbyteAnimations.FlightSafeLimbs.INSTANCE);
                registry.accept(BlazePack.id("soundbyte_slowerswing"), SoundbyteAnimations.SlowerSwing.INSTANCE);

                registry.accept(BlazePack.id("yoshmu_limbs"), YoshmuAnimations.Limbs.INSTANCE);
                registry.accept(BlazePack.id("yoshmu_tailspin"), YoshmuAnimations.TailSpin.INSTANCE);

                registry.accept(BlazePack.id("flux_liquify"), FluxAnimations.Liquify.INSTANCE);
                registry.accept(BlazePack.id("flux_guard"), FluxAnimations.Guard.INSTANCE);
                registry.accept(BlazePack.id("flux_splat"), FluxAnimations.Splat.INSTANCE);
                registry.accept(BlazePack.id("flux_punch_lock"), FluxAnimations.PunchLock.INSTANCE);
            });
        }
    }
}
