/*
 * While the ability is held, the tick method charges a per-player scoreboard score by one each
 * tick up to a cap of 100. lastTick then spends that charge as a launch along the player's view.
 * The objective name, the divisor that turns score into speed and a floor on the score are all
 * configurable. Both methods share the scoreboard score as their only state, and lastTick clears
 * it to 0 so the next charge starts from zero.
 */
package net.lanlemex.blazepack.ability;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Score;
import net.minecraft.world.scores.Scoreboard;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.IntegerProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.StringProperty;

public class ChargeLeapAbility extends Ability {

    /**
     * This must name an existing scoreboard objective; if it does not, charging does nothing and
     * releasing gives no leap.
     */
    public static final PalladiumProperty<String> SCORE = new StringProperty("score_value").configurable("Score");
    /**
     * The score is divided by this value to get the launch speed, so it must be non-zero; with 0
     * the float quotient becomes infinite.
     */
    public static final PalladiumProperty<Float> DIVISION = new FloatProperty("division_amount").configurable("Division");
    /**
     * This is the least score used for the launch, so even a quick tap still leaps.
     */
    public static final PalladiumProperty<Integer> MIN = new IntegerProperty("minimum_score").configurable("Minimum");

    public ChargeLeapAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
        this.withProperty(SCORE, "Blaze.Leap");
        this.withProperty(DIVISION, 1.0F);
        this.withProperty(MIN, 35);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || entity.m_9236_().f_46443_) return;

        if (!(entity instanceof ServerPlayer player)) return;

        String scoreName = entry.getProperty(SCORE);
        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        Scoreboard scoreboard = server.m_129896_();
        Objective obj = scoreboard.m_83477_(scoreName);
        if (obj != null) {
            Score score = scoreboard.m_83471_(player.m_6302_(), obj);
            // Scores below 100 grow by one per tick, so a full charge takes 100 ticks; a score
            // already at or above 100 is left as it is.
            if (score.m_83400_() < 100) {
                score.m_83402_(score.m_83400_() + 1);
            }
        }
    }

    @Override
    public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || entity.m_9236_().f_46443_) return;

        if (!(entity instanceof ServerPlayer player)) return;

        String scoreName = entry.getProperty(SCORE);
        float division = entry.getProperty(DIVISION);
        int min = entry.getProperty(MIN);
        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        Scoreboard scoreboard = server.m_129896_();
        Objective obj = scoreboard.m_83477_(scoreName);
        if (obj == null) return;

        Score score = scoreboard.m_83471_(player.m_6302_(), obj);
        int value = score.m_83400_();
        // With the default floor of 35, releasing after 10 ticks still launches as if the score
        // were 35.
        if (value < min) value = min;

        // For a score of 100 and a division of 20, the speed along the look direction is 5.0; the
        // default division of 1.0 uses the raw score as the speed.
        double motionScale = value / division;
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 motion = look.m_82490_(motionScale);

        player.m_20256_(motion);
        // The new velocity is sent straight to the player's own client, so the launch takes effect
        // there and not only on the server.
        player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));

        // Players carrying the Crystalface tag hear three layered crystal and glass sounds, played
        // just above their feet, in addition to the leap.
        if (player.m_19880_().contains("Crystalface")) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_() + 0.6, player.m_20189_(),
                    BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("minecraft:block.amethyst_block.chime")),
                    SoundSource.PLAYERS, 0.8F, 1.8F);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_() + 0.6, player.m_20189_(),
                    BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("minecraft:block.amethyst_cluster.break")),
                    SoundSource.PLAYERS, 0.6F, 1.6F);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_() + 0.6, player.m_20189_(),
                    BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("minecraft:block.glass.break")),
                    SoundSource.PLAYERS, 0.3F, 2.0F);
        }

        // Resetting after the launch keeps one charge from being spent twice.
        score.m_83402_(0);
    }
}
