/*
 * Lets a server player with the blazepack:crystalface superpower break taydenite blocks on
 * left-click: the block becomes air and an amethyst break sound plays at its position. Other
 * blocks, and players without the power, go through normal handling.
 */
package net.lanlemex.blazepack.event;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.threetag.palladium.power.SuperpowerUtil;

@Mod.EventBusSubscriber
public class BlazepackBlockEvents {

    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        // Only the server-side player is handled, so the block change is made on the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (!SuperpowerUtil.hasSuperpower(player, new ResourceLocation("blazepack:crystalface"))) return;

        BlockPos pos = event.getPos();
        Level level = player.m_9236_();

        // get block state
        BlockState state = level.m_8055_(pos);
        // The block's registry id as text, e.g. blazepack:taydenite_block, so it can be compared
        // with the two ids below.
        String id = state.m_60734_().m_204297_().m_205785_().m_135782_().toString();

        // remove block if matches ID
        if (id.equals("blazepack:taydenite_block") || id.equals("blazepack:taydenite_block_2")) {
            level.m_46597_(pos, Blocks.f_50016_.m_49966_()); // replaces with air
            // Plays the vanilla amethyst break sound at volume and pitch 1.
            level.m_5594_(null, pos, BuiltInRegistries.f_256894_.m_7745_(
                    new ResourceLocation("minecraft:block.amethyst_block.break")),
                SoundSource.BLOCKS, 1.0f, 1.0f);
        }
    }
}
