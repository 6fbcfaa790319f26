package net.lanlemex.blazepack.event;

import java.util.List;
import java.util.StringJoiner;

import com.google.gson.JsonParser;

import host.Host;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.threetag.palladium.power.PowerManager;

/** Power JSON, players placed in the world, items by id, and what a player saw and heard. */
final class Fixtures {
    /** A condition enabling an ability while the entity has the speed effect. */
    static final String WITH_SPEED = ",'conditions':{'enabling':[{'type':'blazepack:has_effect','effect':'minecraft:speed'}]}";

    /** Loads the power from JSON written with single quotes, e.g. {'abilities':{...}}. */
    static ResourceLocation power(String id, String json) {
        ResourceLocation rl = new ResourceLocation(id);
        PowerManager.loadPower(rl, JsonParser.parseString(json.replace('\'', '"')).getAsJsonObject());
        return rl;
    }

    /** A power of animation timers (max 5) under the keys; a key ending in '?' is enabled only with speed. */
    static ResourceLocation timers(String id, String... keys) {
        StringJoiner abilities = new StringJoiner(",", "{'abilities':{", "}}");
        for (String key : keys) {
            abilities.add("'" + key.replace("?", "") + "':{'type':'palladium:animation_timer','max_value':5"
                    + (key.endsWith("?") ? WITH_SPEED : "") + "}");
        }
        return power(id, abilities.toString());
    }

    static ServerPlayer player(Host host, String name, double x, double z, float yRot) {
        ServerPlayer player = host.server.addPlayer(name, 2);
        player.m_6034_(x, 0, z);
        player.setYRot(yRot);
        return player;
    }

    static ItemStack stack(String id) {
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id)));
    }

    static String lastMessage(Player player) {
        return player.messages.isEmpty() ? null : player.messages.get(player.messages.size() - 1).getString();
    }

    static List<String> sounds(Level level) {
        return level.sounds.stream().map(s -> s.sound().getLocation().toString()).toList();
    }

    private Fixtures() {
    }
}
